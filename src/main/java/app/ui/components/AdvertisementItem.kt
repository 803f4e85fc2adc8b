package app.ui.components

import app.chat.DeviceMetrics
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Advertisement
import logging.Logger

/**
 * One advertisement of the home carousel; [screenMetrics] sizes its image to the screen.
 */
@LayoutComponent(R.layout.advertisement_item)
data class AdvertisementItem(
    val advertisement: Advertisement,
    val screenMetrics: DeviceMetrics
) : ComponentItem {
    init {
        Logger.traceCreate { "redirectUrl=${advertisement.redirectUrl}" }
    }

    override val id: String
        get() = "${advertisement.imageUrl}|${advertisement.redirectUrl}"
}

/** AdvertisementViewHolder's name of [AdvertisementItem]. */
typealias Fragment2 = AdvertisementItem

/** The screen width in pixels, as the advertisement holder reads it. */
internal val DeviceMetrics.width: Int
    get() = screenWidth
