/*
 * Shows one advertisement image in a list row and reports taps on it. bind sizes the image from
 * the screen width, loads it through the Picasso wrapper and sets a click listener. That listener
 * calls handleClick, which may send a Mixpanel event, always logs a tap event and passes the
 * advertisement to the consumer supplied by the factory.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import android.view.View
import android.widget.ImageView

import app.messages.MixpanelApiWrapper
import app.messages.PicassoWrapper

import analytics.EventAnalytics
import analytics.TapEvent
import analytics.TrackingEvent

import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Advertisement

import java.util.Locale

import logging.Logger
import recycler.BaseViewHolder
import app.chat.Consumer
import util.toPx

class AdvertisementViewHolder(view: View,
                              private val eventAnalytics: EventAnalytics,
                              private val picassoWrapper: PicassoWrapper,
                              private val advertisementEventSender: Consumer<Advertisement>,
                              private val mixpanelAPIWrapper: MixpanelApiWrapper)
    : BaseViewHolder<Fragment2>(view) {

    init {
        Logger.created()
    }

    /**
     * Lazy, so findViewById runs only on first access and the same ImageView is reused on every
     * later bind of this holder.
     */
    private val advertisingImageHolder = lazy {
        view.findViewById<ImageView>(R.id.image_advertisement)
    }

    private val advertisingImage: ImageView
        get() = advertisingImageHolder.value

    /**
     * The Mixpanel tap is tracked only when the image URL or the redirect URL contains
     * yearinreview. The else-if keeps it to one event when both URLs match.
     */
    private fun handleClick(currentItem: Fragment2, holder: AdvertisementViewHolder, view: View) {
        Logger.verbose { "CLICK: advertisingImage" }

        // Locale.ROOT keeps the lowercasing the same whatever the device language is.
        if (currentItem.advertisement.imageUrl.toString().toLowerCase(Locale.ROOT).contains("yearinreview")) {
            holder.trackAdTap()
        } else if (currentItem.advertisement.redirectUrl.toString().toLowerCase(Locale.ROOT).contains("yearinreview")) {
            holder.trackAdTap()
        }
        holder.eventAnalytics.logEvent(TapEvent.ADVERTISEMENT_TAPPED)
        Logger.verbose {"event to open redirectUrl=${currentItem.advertisement.redirectUrl}"}
        holder.advertisementEventSender.accept(currentItem.advertisement)
    }

    private fun trackAdTap() {
        Logger.entered()
        mixpanelAPIWrapper.track(TrackingEvent.ANDROID_AD_TAP_AD)
    }

    override fun bind(previousItem: Fragment2?, currentItem: Fragment2) {
        Logger.entered {"imageUrl=${currentItem.advertisement.imageUrl}, redirectUrl=${currentItem.advertisement.redirectUrl}"}

        currentItem.advertisement.imageUrl

        //Image size from the available width and a fixed aspect ratio.
        val widthForImageSpace = currentItem.screenMetrics.width.toFloat() - 8.toPx * 4
        // Example: a screen 1080 px wide where 8.toPx gives 24 leaves 984 px of width, and 984 /
        // 1.8808777 gives about 523 px of height after toInt.
        val heightForImageSpace = widthForImageSpace / 1.8808777f


        Logger.verbose {"picassoWrapper.load(${currentItem.advertisement.imageUrl}) width=${widthForImageSpace}, height=${heightForImageSpace}"}

        // If load returns null, the safe-call chain skips resize and into, but the image is still
        // made visible below.
        picassoWrapper.load(currentItem.advertisement.imageUrl)
                ?.resize(widthForImageSpace.toInt(),heightForImageSpace.toInt())
                ?.into(advertisingImage)

        advertisingImage.visibility = View.VISIBLE

        // Each bind replaces the listener, so a recycled row reports the item it was last bound
        // to.
        advertisingImage.setOnClickListener { view ->
            handleClick(currentItem, this, view)
        }
    }
}
