/*
 * Binds one payment card entry in a selectable list. It shows the formatted card name, the
 * expiration, an optional legacy-usage note, a check mark and a chevron. Selection state and
 * chevron visibility come from the bound InstructorBioAction item. The selected row has no click
 * listener. An unselected row sends CreditCardSelectEvent.CardSelected, carrying the card's id and
 * editable flag, to the injected consumer when its select area is tapped.
 */
package app.ui.components

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import recycler.BaseViewHolder
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.buy.otherpayments.CreditCardSelectEvent
import app.chat.Consumer
import app.chat.CreditCardFormatter
import com.caldano.gfxfit.R
import logging.Logger

class PaymentOptionViewHolder(
    view: View,
    private val cardSelectSender: Consumer<in CreditCardSelectEvent>
) : BaseViewHolder<InstructorBioAction>(view) {

    private val paymentOptionName: TextView by lazy {
        view.findViewById(R.id.text_item_payment)
    }
    private val paymentOptionExpiration: TextView by lazy {
        view.findViewById(R.id.text_item_payment_expiration)
    }
    private val paymentSelectArea: FrameLayout by lazy {
        view.findViewById(R.id.payment_select_click_area)
    }
    private val chevron: ImageView by lazy {
        view.findViewById(R.id.icon_chevron)
    }
    private val checkMarkIcon: ImageView by lazy {
        view.findViewById(R.id.icon_check_mark)
    }
    private val paymentLegacyUsageLocations: TextView by lazy {
        view.findViewById(R.id.text_item_legacy_usage_locations)
    }

    init {
        Logger.logInit()
    }

    override fun bind(old: InstructorBioAction?, current: InstructorBioAction) {
        Logger.logCall()

        // A blank or whitespace-only legacy usage label hides the note entirely; otherwise the
        // label text is shown as given.
        val legacyUsagesExistsForThisCard = (current.creditCard()).legacyUsagesLabel.isNotBlank()
        if (legacyUsagesExistsForThisCard) {
            paymentLegacyUsageLocations.isVisible = true
            paymentLegacyUsageLocations.text = current.creditCard().legacyUsagesLabel
        } else {
            paymentLegacyUsageLocations.isGone = true
        }

        paymentOptionName.text = CreditCardFormatter.formatCreditCard(current.creditCard())
        paymentOptionExpiration.text = current.creditCard().expiration
        // Tapping the card that is already selected does nothing because its listener is removed.
        // An unselected row gets a fresh listener that captures this item, so a recycled holder
        // does not send the id of a card it showed earlier.
        if (current.isSelected()) {
            paymentSelectArea.setOnClickListener(null)
            checkMarkIcon.visibility = View.VISIBLE
        } else {
            paymentSelectArea.setOnClickListener {
                onPaymentSelectClick(current, it)
            }
            checkMarkIcon.visibility = View.GONE
        }
        // Chevron visibility is read straight from the item and does not depend on whether the
        // card is selected.
        chevron.isVisible = current.isChevronVisible()
    }

    /**
     * The id and editable flag are read from the item captured when bind set the listener, which
     * is the item the row currently shows.
     */
    private fun onPaymentSelectClick(new: InstructorBioAction, it: View?) {
        Logger.v {
            "CLICK: paymentSelectArea - postEvent CreditCardSelectEvent.CardSelected(${new.creditCard().id}, ${new.creditCard().isEditable})"
        }
        cardSelectSender.accept(
            CreditCardSelectEvent.CardSelected(
                new.creditCard().id,
                new.creditCard().isEditable
            )
        )
    }
}
