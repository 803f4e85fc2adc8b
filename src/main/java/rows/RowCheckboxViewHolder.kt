/*
 * Shows one filter option as a check-box row and reports taps on it. bind copies the item's text,
 * text style and selected flag into the views. A tap sends RowLabelSelected with the item's id to
 * the relay and never flips the box itself, so a new checked state shows only once a changed item
 * is bound.
 */
package rows

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.chat.DeviceMetrics
import com.caldano.gfxfit.R
import events.RowLabelEventRelay
import logging.Logger
import recycler.BaseViewHolder
import rowitems.FilterOptionItem

/**
 * A row with a check box: its text and whether it is checked. A tap reports the row's id.
 */
class RowCheckboxViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventRelay: PriceFormatter
) : BaseViewHolder<FilterOptionItem>(view) {

    init {
        Logger.create()
    }

    private val text: TextView by lazy { view.findViewById(R.id.text_row_checkbox) }
    private val checkBox: CheckBox by lazy { view.findViewById(R.id.checkbox_row) }

    override fun bind(previous: FilterOptionItem?, current: FilterOptionItem) {
        Logger.trace { "current=$current, density=${screenMetrics.density}" }
        text.text = current.value
        TextViewCompat.setTextAppearance(text, current.textStyle)
        checkBox.isChecked = current.selected
        // Set on every bind, so a recycled row reports the id it now shows.
        itemView.setOnClickListener {
            Logger.trace { "CLICK: row ${current.id}" }
            rowLabelEventRelay.accept(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
        }
    }
}
