package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.DaysOfWeek
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One week of the schedule's week strip.
 */
@LayoutComponent(R.layout.view_day_list)
data class WeekDayItem(val daysOfWeek: DaysOfWeek) : ComponentItem {
    init {
        Logger.create()
    }

    /** Weeks are told apart by their first day. */
    override val id: String =
        "Week of " + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysOfWeek.day1.date)
}
