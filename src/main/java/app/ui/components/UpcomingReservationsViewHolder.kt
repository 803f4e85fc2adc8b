package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.reserve.UpcomingReservationsListFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger
import recycler.BaseViewHolder

/**
 * Shows the number of upcoming reservations above the classes on Home. Home shows two classes at
 * most; when there are more, "View all" opens the list of all upcoming reservations.
 */
class UpcomingReservationsViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<ReservationCountComponent>(view) {

    init {
        Logger.created()
    }

    private val titleView: TextView = view.findViewById(R.id.text_view_upcoming_reservations_title)
    private val viewAllLink: TextView = view.findViewById(R.id.text_view_upcoming_reservations_view_all)

    override fun bind(previous: ReservationCountComponent?, current: ReservationCountComponent) {
        Logger.trace { "count=${current.count}" }
        titleView.text = titleView.resources.getString(R.string.upcoming_classes_count, current.count)
        viewAllLink.isVisible = current.count > 2
        viewAllLink.setOnClickListener {
            Logger.verbose { "CLICK: viewAllLink" }
            eventAnalytics.track(TapEvent.HOME_VIEW_ALL_TAPPED)
            navigator.push(UpcomingReservationsListFragment())
        }
    }
}
