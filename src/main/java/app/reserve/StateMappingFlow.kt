/*
 * A cold flow that, on each collect, collects the source through a StateMappingCollector built
 * from the downstream collector and the fixed filters pair.
 */
package app.reserve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMappingFlow(
    val source: Flow<ScheduleAction.DateSelectedAction>,
    val filters: Pair<SelectedLocations, ScheduleFilter>
) :
    Flow<Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelectedAction>> {

    override suspend fun collect(collector: FlowCollector<Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelectedAction>>) {
        source.collect(StateMappingCollector(collector, filters))
    }
}
