package app.reserve

/**
 * The relay of the schedule's filter: the filter screen sends the filter it applies, the
 * schedule loads its classes with it.
 */
typealias ScheduleFilterEventRelay = ScheduleFilterViewModel2
