/*
 * Binds the all-locations-of-the-region check of a location dialog: its text, a check box copied
 * from isSelected, and a row click that reports the opposite state for the item's region to the
 * selection presenter.
 */
package app.ui.components

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dialogs.SelectionEvent
import app.dialogs.SelectionPresenter
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * The "all locations of the region" check of a location dialog. A tap checks or unchecks it.
 */
class PlaceCheckViewHolder(
    view: View,
    private val locationEventRelay: SelectionPresenter
) : BaseViewHolder<RegionCheckComponent>(view) {

    init {
        Logger.create()
    }

    private val text: TextView by lazy { view.findViewById(R.id.text_place_check) }
    private val checkBox: CheckBox by lazy { view.findViewById(R.id.checkbox_place_check) }

    override fun bind(previous: RegionCheckComponent?, current: RegionCheckComponent) {
        Logger.trace { "current=$current" }
        text.text = current.text
        // isChecked is set from the item on every bind, so a recycled row shows the state of the
        // item bound last.
        checkBox.isChecked = current.isSelected
        itemView.setOnClickListener {
            Logger.trace { "CLICK: region check ${current.region.id}" }
            // A selected check sends RegionCheckDeselected and an unselected one sends
            // RegionCheckSelected, both with the item's region.
            locationEventRelay.accept(
                if (current.isSelected) {
                    SelectionEvent.RegionCheckDeselected(current.region)
                } else {
                    SelectionEvent.RegionCheckSelected(current.region)
                }
            )
        }
    }
}
