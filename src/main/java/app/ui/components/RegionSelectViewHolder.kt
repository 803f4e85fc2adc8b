/*
 * Binds a RegionHeaderComponent row: it shows the region name, turns the chevron to match whether
 * the region is open, and on a tap sends a SelectionEvent to the shared SelectionPresenter, which
 * decides what the list shows next.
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
 * A region of a location dialog. A tap opens the region, or closes it when it is open.
 */
class RegionSelectViewHolder(
    view: View,
    private val locationEventRelay: SelectionPresenter
) : BaseViewHolder<RegionHeaderComponent>(view) {

    init {
        Logger.create()
    }

    /**
     * These views are looked up lazily, on first use.
     */
    private val regionName: TextView by lazy { view.findViewById(R.id.text_region_name) }
    private val chevron: ImageView by lazy { view.findViewById(R.id.image_region_chevron) }

    override fun bind(previous: RegionHeaderComponent?, current: RegionHeaderComponent) {
        Logger.trace { "current=$current" }
        regionName.text = current.region.name
        chevron.rotation = if (current.isSelected()) 90f else 0f
        itemView.setOnClickListener {
            Logger.trace { "CLICK: region ${current.region.id}" }
            // Tapping an open region sends Idle; tapping a closed one sends RegionSelected with
            // that region.
            locationEventRelay.accept(
                if (current.isSelected()) SelectionEvent.Idle else SelectionEvent.RegionSelected(current.region)
            )
        }
    }
}
