/*
 * Single-method callback that receives each ComponentsAction of the filter state and can be given
 * as a lambda.
 */
package app.reserve

fun interface ScheduleFilterStateListener {
    fun onFilterState(componentsAction: ComponentsAction)
}
