/*
 * Binds one location of a location dialog: the name, a check mark, and a click listener that
 * reports the opposite of the bound state to the selection presenter. The holder keeps no state of
 * its own. The check mark only changes when an item with a different selected flag is bound.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialogs.SelectionEvent
import app.dialogs.SelectionPresenter
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * A location of a location dialog. A tap chooses it, or lets it go when it is chosen.
 */
class LocationSelectViewHolder(
    view: View,
    private val locationEventRelay: SelectionPresenter
) : BaseViewHolder<LocationItem>(view) {

    init {
        Logger.create()
    }

    private val locationName: TextView by lazy { view.findViewById(R.id.text_location_name) }
    private val checkMark: ImageView by lazy { view.findViewById(R.id.image_location_check) }

    override fun bind(previous: LocationItem?, current: LocationItem) {
        Logger.trace { "current=$current" }
        locationName.text = current.location.name
        // INVISIBLE keeps the mark's space, unlike GONE, so the row's layout does not shift when
        // the mark appears.
        checkMark.visibility = if (current.selected) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener {
            Logger.trace { "CLICK: location ${current.location.id}" }
            // The event follows the bound item's flag. A selected location sends
            // LocationDeselected, and an unselected one sends LocationSelected.
            locationEventRelay.accept(
                if (current.selected) {
                    SelectionEvent.LocationDeselected(current.location)
                } else {
                    SelectionEvent.LocationSelected(current.location)
                }
            )
        }
    }
}
