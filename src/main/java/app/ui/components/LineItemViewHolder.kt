/*
 * bind fills a checkout row from a LineItemUi: the variant's name, a formatted quantity, an
 * agreement line and a divider. The agreement line is decided in two steps through
 * PurchaseAgreement. First, rows that need no agreement hide the line. Otherwise the line shows
 * either the signed text or the required text. Every view's visibility is set on both branches,
 * because a recycled row may still carry the previous row's state.
 */
package app.ui.components

import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import components.LineItemUi
import components.PurchaseAgreement
import logging.Logger
import payments.LineItemEventRelay
import recycler.BaseViewHolder

/**
 * Shows a checkout row: the variant bought and how many, whether its purchase agreement waits to be
 * signed, and the divider under every row but the last.
 */
class LineItemViewHolder(
    view: View,
    lineItemEventRelay: LineItemEventRelay,
    navigator: Navigator,
    eventAnalytics: EventAnalytics
) : BaseViewHolder<LineItemUi>(view) {
    private val nameView: TextView = view.findViewById(R.id.text_line_item_name)
    private val quantityView: TextView = view.findViewById(R.id.text_line_item_quantity)
    private val agreementView: TextView = view.findViewById(R.id.text_line_item_agreement)
    private val divider: View = view.findViewById(R.id.divider_line_item)

    init {
        Logger.trace()
    }

    override fun bind(previous: LineItemUi?, current: LineItemUi) {
        Logger.trace { "lineItem=${current.lineItem}" }
        val context = itemView.context
        // A line item with no variant shows an empty name instead of null.
        nameView.text = current.lineItem.variant?.name.orEmpty()
        // The quantity fills the placeholder of line_item_quantity, so the wording around the
        // number comes from the string resource.
        quantityView.text = context.getString(R.string.line_item_quantity, current.lineItem.quantity)
        if (PurchaseAgreement.requiresAgreement(current.agreement)) {
            agreementView.visibility = View.VISIBLE
            agreementView.text = context.getString(
                if (PurchaseAgreement.isMobileAgreementSigned(current.agreement)) R.string.line_item_agreement_signed
                else R.string.line_item_agreement_required
            )
        } else {
            agreementView.visibility = View.GONE
        }
        // The divider is shown or hidden on every bind, so a row that was last in the list does
        // not keep GONE when it is reused in the middle.
        divider.visibility = if (current.shouldHideItemDivider) View.GONE else View.VISIBLE
    }
}
