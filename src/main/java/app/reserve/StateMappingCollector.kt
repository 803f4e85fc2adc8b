package app.reserve

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each selected date on to [collector], paired with [filters].
 */
class StateMappingCollector(
    private val collector: FlowCollector<Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelectedAction>>,
    private val filters: Pair<SelectedLocations, ScheduleFilter>
) : FlowCollector<ScheduleAction.DateSelectedAction> {

    override suspend fun emit(value: ScheduleAction.DateSelectedAction) {
        collector.emit(filters to value)
    }
}
