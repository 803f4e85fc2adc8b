/*
 * Callback that receives a changed ClassListState, either a page or Empty.
 */
package app.reserve

interface ScheduleListener {
    fun onClassListChanged(classListState: ClassListState)
}
