/*
 * Single-method callback that receives each ScheduleEvent and can be given as a lambda.
 */
package app.reserve

fun interface ScheduleEventListener {
    fun onScheduleEvent(event: ScheduleEvent)
}
