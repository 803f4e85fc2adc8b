/*
 * Binds a TrackingSettingsHeaderComponent: it shows the title, rotates the arrow 90 degrees while
 * the section is open, and on a tap of the arrow sends the opposite state to the strictly
 * necessary consumer.
 */
package app.ui.components

import analytics.EventAnalytics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.Consumer
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * The header of the strictly necessary section of the tracking settings; its arrow opens and
 * closes the section.
 */
class TrackingSettingsHeaderViewHolder(
    view: View,
    eventAnalytics: EventAnalytics,
    private val strictlyNecessaryExpandedEventSender: Consumer<CheckoutViewModel>
) : BaseViewHolder<TrackingSettingsHeaderComponent>(view) {

    init {
        Logger.created { "eventAnalytics=$eventAnalytics" }
    }

    private val titleView: TextView = view.findViewById(R.id.text_view_settings_header_title)
    private val expandIcon: ImageView = view.findViewById(R.id.image_view_settings_header_expand)

    override fun bind(previous: TrackingSettingsHeaderComponent?, current: TrackingSettingsHeaderComponent) {
        Logger.trace { "title=${current.title}, expanded=${current.isIconExpanded}" }
        titleView.text = current.title
        expandIcon.rotation = if (current.isIconExpanded) 90f else 0f
        expandIcon.setOnClickListener {
            Logger.verbose { "CLICK: strictly necessary header expand" }
            // An open header sends COLLAPSED and a closed one EXPANDED; the tap itself does not
            // turn the arrow, which only changes when a new component is bound.
            strictlyNecessaryExpandedEventSender.accept(
                if (current.isIconExpanded) CheckoutViewModel.COLLAPSED else CheckoutViewModel.EXPANDED
            )
        }
    }
}
