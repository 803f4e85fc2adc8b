/*
 * Shows an add-on's chosen quantity in a label and lets the user change it through a dialog.
 * Tapping the label logs a tap event and opens a quantity dialog seeded with the current text. A
 * selection sends a copy of the component's variant selection, with the new quantity, to the
 * consumer.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import app.buy.otherpayments.VariantSelection
import app.chat.Consumer
import app.dialogs.QuantityDialogFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import recycler.BaseViewHolder

class AddonQuantityViewHolder(
    view: View,
    private val navigator: Navigator,
    private val variantSelectionEventSender: Consumer<VariantSelection>,
    private val eventAnalytics: EventAnalytics,
) : BaseViewHolder<AddonQuantityComponent>(view) {

    init {
        Logger.logConstructor()
    }

    private val qtyAmount by lazy {
        view.findViewById<TextView>(R.id.label_qty_amount)
    }

    override fun bind(
        oldComponent: AddonQuantityComponent?,
        current: AddonQuantityComponent
    ) {
        Logger.logMethod()

        val quantityLabel = current.variantSelection.quantity.toString()

        qtyAmount.apply {
            text = quantityLabel
            // The listener captures this bind's component and label, so each rebind replaces it
            // with one tied to the newest data.
            setOnClickListener {
                onQtyAmountClicked(quantityLabel, current)
            }
        }
    }

    private fun onQtyAmountClicked(quantityLabel: String, current: AddonQuantityComponent) {
        Logger.v { "CLICK: qtyAmount" }

        eventAnalytics.logEvent(TapEvent.ADDONS_QUANTITY_TAPPED)

        val quantityDialog = QuantityDialogFragment.newInstance(quantityLabel)
            .apply {
                // Here qtyAmount is the dialog's selected value, which shadows the TextView field
                // of the same name.
                setOnQuantitySelected { qtyAmount ->
                    val newVariantSelection = current.variantSelection.copy(quantity = qtyAmount.toInt())
                    Logger.v { "postEvent newVariantSelection=$newVariantSelection" }
                    variantSelectionEventSender.accept(newVariantSelection)
                }
            }

        Logger.v { "navigator.show(quantityDialog)" }

            navigator.show(quantityDialog)
    }
}
