/*
 * Rebuilds a radio group from a SelectVariantComponent on each bind. Buttons for options outside
 * availableOptions are disabled, and the one equal to the current variant starts checked. Checking
 * a button logs a tap and sends the current VariantSelection copied with that option.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.chat.Consumer
import app.buy.otherpayments.VariantSelection
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows a product's variants to choose from; the ones not available are disabled. Choosing one
 * sends a copy of the current selection with that variant.
 */
class SelectionVariantViewHolder(
    view: View,
    private val navigator: Navigator,
    private val variantSelectionEventSender: Consumer<VariantSelection>,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<SelectVariantComponent>(view) {
    private val options: RadioGroup = view.findViewById(R.id.group_variant_options)

    init {
        Logger.trace()
    }

    override fun bind(previous: SelectVariantComponent?, current: SelectVariantComponent) {
        Logger.trace { "options=${current.options}" }
        // The listener is removed before the buttons are rebuilt, so that adding a pre-checked
        // button does not send a selection.
        options.setOnCheckedChangeListener(null)
        options.removeAllViews()
        current.options.forEachIndexed { index, option ->
            options.addView(RadioButton(itemView.context).apply {
                // Fresh ids let the group find the checked button by id.
                id = View.generateViewId()
                text = option
                isEnabled = option in current.availableOptions
                isChecked = option == current.variantSelections.variant
                tag = index
            })
        }
        options.setOnCheckedChangeListener { group, checkedId ->
            val option = group.findViewById<RadioButton>(checkedId)?.text?.toString() ?: return@setOnCheckedChangeListener
            Logger.v { "CLICK: variant $option" }
            eventAnalytics.logTap(TapEvent.ADDONS_SELECT_PRODUCT_TAPPED)
            variantSelectionEventSender.accept(current.variantSelections.copy(variant = option))
        }
    }
}
