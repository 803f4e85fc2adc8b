/*
 * Renders one selectable quantity option. Bind sets the text, shows a check mark on the right when
 * selected, and routes clicks back to the component's own onClick callback.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import logging.Logger.logInit
import logging.Logger.logv
import recycler.BaseViewHolder
import com.caldano.gfxfit.R

class QuantityViewHolder(view: View) : BaseViewHolder<QuantityComponent>(view) {

    init {
        logInit()
    }

    private val quantityTextView: TextView by lazy {
        view.findViewById(R.id.component_quantity_text) as TextView
    }

    override fun bind(previous: QuantityComponent, current: QuantityComponent) {
        logv()
        quantityTextView.text = current.text
        // A resource id of zero means no drawable, so an unselected row clears a check mark left
        // from an earlier bind.
        val res = if (current.isSelected) R.drawable.ic_check_mark else 0
        quantityTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0) // Always apply to right side of component
        quantityTextView.setOnClickListener {
            view -> onQuantityClicked(current, view)
        }
    }

    private fun onQuantityClicked(current: QuantityComponent, view: View) {
        logv { "CLICK: quantityTextView" }
        // Hands the callback the displayed text, not a position or index.
        current.onClick(current.text)
    }

}
