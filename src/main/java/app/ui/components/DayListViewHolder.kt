/*
 * Binds one week of the schedule's week strip. bind hands the week's days to the strip view and
 * gives each of the seven cells a click listener for the day at the same position. A tap goes
 * through onDayClick, which does three things in order: it tracks the tap, sends the date to the
 * date state machine, and then asks for the page of that same date.
 */
package app.ui.components

import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import app.chat.Consumer
import app.reserve.DateStateMachine
import app.reserve.ScheduleAction
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.ui.util.DayListView
import logging.Logger
import recycler.BaseViewHolder

/**
 * One week of the schedule's week strip. A tap on a day selects it and turns the schedule to its
 * page.
 */
class DayListViewHolder(
    view: View,
    private val dateEventRelay: DateStateMachine,
    private val updatePageEventSender: Consumer<ScheduleAction.ReserveItem>,
    private val eventAnalytics: EventAnalytics
) : BaseViewHolder<WeekDayItem>(view) {

    init {
        Logger.create()
    }

    /**
     * Looked up on first use and then kept for the life of the holder.
     */
    private val dayListView: DayListView by lazy { view.findViewById(R.id.day_list_view) }

    /** The seven day cells, in the order of the week's days. */
    private val rows: List<View> by lazy {
        listOf(R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5, R.id.row_6, R.id.row_7)
            .map { view.findViewById<View>(it) }
    }

    override fun bind(previous: WeekDayItem?, current: WeekDayItem) {
        Logger.trace { "current=$current" }
        val daysOfWeek = current.daysOfWeek
        dayListView.daysOfWeek = daysOfWeek
        // Index 0 is day1, so rows[0] (row_1) opens day1 and rows[6] (row_7) opens day7.
        // forEachIndexed reads days by each row's index, so both lists must keep seven entries.
        val days = with(daysOfWeek) { listOf(day1, day2, day3, day4, day5, day6, day7) }
        rows.forEachIndexed { index, row ->
            val day = days[index]
            // The listener captures the DayWeek itself, not the index. Each bind replaces it, so a
            // recycled row opens the newly bound week's day.
            row.setOnClickListener { onDayClick(day) }
        }
    }

    private fun onDayClick(day: DayWeek) {
        Logger.trace { "CLICK: day ${day.date}" }
        eventAnalytics.track(TapEvent.SCHEDULE_SELECT_DAY_TAPPED)
        dateEventRelay.accept(ScheduleAction.DateSelectedAction(day.date))
        updatePageEventSender.accept(ScheduleAction.ReserveItem(day.date))
    }
}
