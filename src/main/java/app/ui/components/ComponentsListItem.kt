package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A horizontal list of [components] in one row of the home list: the advertisement carousel.
 */
@LayoutComponent(R.layout.component_advertisement_list)
data class ComponentsListItem(
    val components: List<ComponentItem>,
    override val id: String = ComponentsListItem::class.java.name
) : ComponentItem {
    init {
        Logger.traceCreate { "components.size=${components.size}" }
    }
}

/** AdvertisingViewHolder's name of [ComponentsListItem]. */
typealias AdvertisingComponent = ComponentsListItem

/** The component factory's name of [AdvertisingViewHolder], the holder of the carousel. */
typealias AdvertisementListViewHolder = AdvertisingViewHolder
