/*
 * Binds the row shown when there is no upcoming reservation. Its only view is the book-class
 * button. A click logs the tap, tracks it and then navigates to ScheduleActivity.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shown on Home when the member has no upcoming reservation; "Book a class" opens the schedule.
 */
class EmptyReservationsViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<EmptyReservationsComponent>(view) {

    init {
        Logger.created()
    }

    private val bookClassButton: View = view.findViewById(R.id.button_book_class)

    override fun bind(previous: EmptyReservationsComponent?, current: EmptyReservationsComponent) {
        Logger.trace()
        // The item's fields are never read, so every binding sets the same listener.
        bookClassButton.setOnClickListener {
            Logger.verbose { "CLICK: bookClassButton" }
            eventAnalytics.track(TapEvent.HOME_BOOK_CLASS_TAPPED)
            navigator.navigateTo(ScheduleActivity::class.java)
        }
    }
}
