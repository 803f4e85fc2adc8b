package app.reserve

/**
 * The view of one day's class list, which its state machine hands each new list.
 */
interface ClassListCallback : ScheduleListener
