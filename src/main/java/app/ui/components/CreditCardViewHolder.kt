/*
 * Binds a CreditCardComponent: one line with the formatted card and optional expiry, a second line
 * with the usage text. A tap sends the card's id and editable flag to creditCardSelectSender.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.buy.otherpayments.CreditCardSelectEvent
import app.buy.otherpayments.DialogHelper
import app.chat.CreditCardFormatter
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a [CreditCardComponent]: the card, its expiry and where it can be used. A tap sends
 * CardSelected to [creditCardSelectSender].
 */
class CreditCardViewHolder(
    view: View,
    private val creditCardSelectSender: DialogHelper
) : BaseViewHolder<CreditCardComponent>(view) {
    private val cardView: TextView = view.findViewById(R.id.text_credit_card)
    private val usageView: TextView = view.findViewById(R.id.text_credit_card_usage)

    init {
        Logger.created()
    }

    override fun bind(previous: CreditCardComponent?, current: CreditCardComponent) {
        Logger.trace { "current=${current.id}" }
        val card = current.creditCard
        // Becomes null when the card has no expiration, which drops the expiry from the line
        // below.
        val expiration = card.expiration?.let { itemView.context.getString(R.string.credit_card_expires, it) }
        // Parts are joined with " · ". With an expiration the line reads "card · expiry text";
        // without one only the formatted card shows, with no separator.
        cardView.text = listOfNotNull(CreditCardFormatter.formatCreditCard(card), expiration).joinToString(" · ")
        usageView.text = current.usage
        itemView.setOnClickListener {
            Logger.info { "CLICK: card ${card.id} - CreditCardSelectEvent.CardSelected" }
            // isEditable defaults to true in the component, so CardSelected carries true unless
            // the list that built the row turned it off.
            creditCardSelectSender.accept(CreditCardSelectEvent.CardSelected(card.id, current.isEditable))
        }
    }
}
