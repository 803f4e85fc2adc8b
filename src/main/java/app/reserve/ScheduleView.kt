package app.reserve

/**
 * The schedule screen as its state machine sees it: each state rendered becomes the screen's
 * [scheduleState].
 */
interface ScheduleView {
    var scheduleState: ScheduleState

    /** Shows [state]. */
    fun render(state: ScheduleState) {
        scheduleState = state
    }
}
