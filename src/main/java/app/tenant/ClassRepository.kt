package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import app.messages.DateQueryParams
import app.reserve.ScheduleFilter
import app.reserve.SelectedLocations
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ClassesPage
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.ScheduledClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger
import java.util.Date

/**
 * The class schedule, as the signed-in member sees it (with their own reservations marked).
 */
class ClassRepository(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi
) {
    init {
        Logger.trace()
    }

    /** The page count of the last fetchScheduledClasses page. */
    private var totalPages = 0

    /** The last schedule query and the page it reached; the same query again asks for the next page. */
    private var scheduleQuery: Triple<SelectedLocations, Date, ScheduleFilter>? = null
    private var schedulePage = 0
    private var schedulePages = 0

    fun totalPages(): Int = totalPages

    private fun classes(
        startDate: Date,
        endDate: Date,
        locations: Collection<Location>,
        regionId: String?,
        instructors: List<Instructor>,
        classTypes: List<ClassType>,
        classRoomIds: List<String>,
        page: Int
    ): Flow<ApiState<PaginatedScheduledClasses>> = customerApi.classes(
        startDate = DateQueryParams.dateParam(startDate),
        startDateTime = DateQueryParams.dateTimeParam(startDate),
        endDate = DateQueryParam(endDate),
        regionId = regionId,
        locationIds = locations.map { it.id },
        instructorIds = instructors.map { it.id },
        classTypeIds = classTypes.map { it.id },
        classRoomIds = classRoomIds,
        page = page
    ).map { state -> state.mapModel { it.toPaginatedScheduledClasses() } }

    private fun ClassesPage.toPaginatedScheduledClasses() =
        PaginatedScheduledClasses(classes.map { it.toScheduledClass() }, pagination)

    /**
     * The classes of one day at the chosen locations (or anywhere in the chosen region), filtered.
     * Asked again for the same day, locations and filter, it gives the next page, and page 1 again
     * after the last one.
     */
    fun scheduledClasses(
        selectedLocations: SelectedLocations,
        date: Date,
        filter: ScheduleFilter
    ): Flow<ApiState<PaginatedScheduledClasses>> {
        val query = Triple(selectedLocations, date, filter)
        val page = if (query == scheduleQuery && schedulePage < schedulePages) schedulePage + 1 else 1
        Logger.trace { "date=$date, page=$page" }
        scheduleQuery = query
        return classes(
            startDate = date,
            endDate = date,
            locations = selectedLocations.locations,
            regionId = selectedLocations.regionId.takeIf { selectedLocations.locations.isEmpty() },
            instructors = filter.instructors,
            classTypes = filter.classTypes,
            classRoomIds = filter.rooms.map { it.id },
            page = page
        ).onEach { state ->
            if (state is ApiState.Success && scheduleQuery == query) {
                schedulePage = page
                schedulePages = state.model.pagination?.pages ?: 0
            }
        }
    }

    /** The instructors, class types and rooms the schedule of a region can be filtered by. */
    fun filterOptionsFor(regionId: String): Flow<ApiState<ScheduleFilterOptions>> {
        Logger.trace { "regionId=$regionId" }
        return marianaApi.filterOptions(regionId)
    }

    /**
     * One page of classes between two dates. The API has no live-stream or saved-class filter, so
     * zoom and userSavedClassIds are not sent (every caller passes none).
     */
    fun getPaginatedClasses(
        startDate: Date,
        endDate: Date,
        locations: List<Location>,
        zoom: Boolean?,
        classTypes: List<ClassType>,
        instructors: List<Instructor>,
        userSavedClassIds: List<String>,
        page: Int
    ): Flow<ApiState<PaginatedScheduledClasses>> {
        Logger.trace { "page=$page" }
        return classes(startDate, endDate, locations, null, instructors, classTypes, emptyList(), page)
    }

    /**
     * One page of classes between two dates; its page count becomes totalPages(). The API has no
     * duration or reservation-status filter, so minClassDurationMins, reservationStatuses and
     * waitlistStatuses are not sent (every caller passes none).
     */
    fun fetchScheduledClasses(
        startDate: Date,
        endDate: Date,
        locations: List<Location>,
        minClassDurationMins: Int?,
        reservationStatuses: List<String>,
        instructors: List<Instructor>,
        waitlistStatuses: List<String>,
        page: Int
    ): Flow<ApiState<PaginatedScheduledClasses>> {
        Logger.trace { "page=$page" }
        return classes(startDate, endDate, locations, null, instructors, emptyList(), emptyList(), page)
            .onEach { state ->
                if (state is ApiState.Success) {
                    totalPages = state.model.pagination?.pages ?: 0
                }
            }
    }

    /** One class, with its room's spots. */
    fun observeClass(classId: String): Flow<ApiState<ScheduledClass>> {
        Logger.trace { "classId=$classId" }
        return customerApi.scheduledClass(classId).map { state -> state.mapModel { it.toScheduledClass() } }
    }
}
