/*
 * Binds an AddonComponent. It sizes the row to a fraction of the screen width taken from
 * widthType, shows the add-on's name, and on tap records the event and opens the product page in
 * the buy flow.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import app.buy.otherpayments.BuyFlowPage
import app.buy.otherpayments.TorraTroAction
import app.chat.DeviceMetrics
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import recycler.BaseViewHolder

/**
 * A suggested add-on of a reservation, as wide as its share of the screen. A tap opens the add-on
 * in the buy flow, to be bought for that reservation.
 */
class AddonViewHolder(
    view: View,
    private val deviceMetrics: DeviceMetrics,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<AddonComponent>(view) {
    private val nameView: TextView = view.findViewById(R.id.addon_name)

    init {
        Logger.created()
    }

    override fun bind(previous: AddonComponent?, current: AddonComponent) {
        Logger.trace { "addon=${current.addon.id}" }
        // The divisor for the screen width. For example, on a 1080-pixel screen ThirdWidth gives
        // 360 and FullWidth gives 1080. Integer division drops the remainder.
        val share = when (current.widthType) {
            AddonComponent.Companion.WidthType.PartialWidth.HalfWidth -> 2
            AddonComponent.Companion.WidthType.PartialWidth.ThirdWidth -> 3
            AddonComponent.Companion.WidthType.PartialWidth.QuarterWidth -> 4
            AddonComponent.Companion.WidthType.FullWidth -> 1
        }
        // The width is changed only on existing layout params; the height and other params stay as
        // the layout set them.
        itemView.layoutParams = itemView.layoutParams?.apply { width = deviceMetrics.screenWidth / share }
        nameView.text = current.addon.name
        itemView.setOnClickListener {
            Logger.info { "CLICK: addon ${current.addon.id}" }
            eventAnalytics.track(TapEvent.RESERVATION_SUCCESS_BUY_ADDON_TAPPED)
            // The Addons action carries the row's own location and reservation, so the purchase is
            // tied to that reservation.
            navigator.openLink(
                BuyFlowPage.ProductPage(
                    current.addon,
                    current.isSinglePurchaseProduct,
                    TorraTroAction.Addons(current.locationId, current.reservationId)
                )
            )
        }
    }
}
