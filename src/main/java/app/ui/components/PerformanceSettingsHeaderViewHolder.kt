/*
 * Binds the performance tracking header. The title, the arrow's rotation and the switch state come
 * from the component, and the arrow and the switch report through two separate consumers. The
 * arrow sends the opposite of the bound expanded flag, COLLAPSED when expanded and EXPANDED
 * otherwise. The switch first updates analytics tracking and then sends SELECTED or UNSELECTED.
 */
package app.ui.components

import analytics.EventAnalytics
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.chat.Consumer
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/**
 * The header of the performance tracking section: its switch turns performance tracking on or off,
 * its arrow opens and closes the section.
 */
class PerformanceSettingsHeaderViewHolder(
    view: View,
    private val eventAnalytics: EventAnalytics,
    private val performanceTrackingEventSender: Consumer<SelectionState>,
    private val performanceExpandedEventSender: Consumer<BookingResponseMapper>
) : BaseViewHolder<PerformanceTrackingSettingsHeaderComponent>(view) {

    init {
        Logger.created()
    }

    private val titleView: TextView = view.findViewById(R.id.text_view_settings_header_title)
    private val expandIcon: ImageView = view.findViewById(R.id.image_view_settings_header_expand)
    private val switchView: CompoundButton = view.findViewById(R.id.switch_settings_header)

    override fun bind(
        previous: PerformanceTrackingSettingsHeaderComponent?,
        current: PerformanceTrackingSettingsHeaderComponent
    ) {
        Logger.trace { "title=${current.title}, checked=${current.isChecked}, expanded=${current.isIconExpanded}" }
        titleView.text = current.title
        // 90 degrees marks the open section; 0 marks the closed one.
        expandIcon.rotation = if (current.isIconExpanded) 90f else 0f
        expandIcon.setOnClickListener {
            Logger.verbose { "CLICK: performance header expand" }
            performanceExpandedEventSender.accept(
                if (current.isIconExpanded) BookingResponseMapper.COLLAPSED else BookingResponseMapper.EXPANDED
            )
        }
        // The old listener is removed before isChecked is set. Otherwise restoring the bound state
        // would fire it, changing analytics and sending an event with no user toggle behind it.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = current.isChecked
        // Attached only after the state is restored, so only later changes reach it.
        switchView.setOnCheckedChangeListener { _, isChecked ->
            Logger.verbose { "CHECK: performance tracking=$isChecked" }
            eventAnalytics.setTrackingEnabled(isChecked)
            performanceTrackingEventSender.accept(
                if (isChecked) SelectionState.SELECTED else SelectionState.UNSELECTED
            )
        }
    }
}
