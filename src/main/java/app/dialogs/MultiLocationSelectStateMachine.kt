/*
 * Turns region data from the region repository and the user's selection events into the list of
 * components the multi-location picker dialog shows, and remembers the chosen region or locations
 * until Done is tapped. stateFlow restarts on every refresh event and combines the latest
 * repository state with the latest selection event, then calls buildComponents for each pair on
 * the IO dispatcher. buildComponents first applies the event to selectedRegion and
 * selectedLocations, then lays out the rows, with the expanded region's check row and locations
 * under its header. onDoneTapped reads the same two fields under the same lock and turns them into
 * a LocationFilter.
 */
package app.dialogs

import app.ui.adapter.ComponentItem
import analytics.EventAnalytics
import analytics.TapEvent
import app.chat.LoadStateStore
import app.chat.MessageSource
import app.messages.DispatcherProvider
import app.messages.getIo
import app.tenant.RegionRepository
import app.ui.components.LoadingComponent
import app.ui.components.LocationItemComponent
import app.ui.components.RegionCheckComponent
import app.ui.components.RegionHeaderComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import items.ErrorItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import logging.Logger

class MultiLocationSelectStateMachine(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: MessageSource<SelectionEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: LoadStateStore,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger.info()
    }

    /**
     * The current [Region] selected via region-check
     */
    private var selectedRegion: Region? = null

    /**
     * The current [Location]s selected
     */
    private val selectedLocations = mutableSetOf<Location>()

    /**
     * Applies the selection event to the current selection and builds the dialog's components,
     * appended after the given [components].
     */
    @Synchronized
    fun buildComponents(
        regionSelectedState: SelectionEvent,
        regionLocations: List<RegionLocations>,
        components: ArrayList<ComponentItem> = arrayListOf(),
    ): ArrayList<ComponentItem> {
        Logger.debug()

        // Copying into a new list leaves the caller's list unmodified, and the prefix items
        // (loading or error) stay at the head.
        val componentItems = arrayListOf<ComponentItem>()
        componentItems.addAll(components)

        // Only one region is expanded per build. The check row shows as checked only when the
        // current event is RegionCheckSelected, not from the stored selectedRegion.
        var expandedRegion: Region? = null
        var isRegionChecked = false

        when (regionSelectedState) {
            is SelectionEvent.Idle -> {
                Logger.verbose { "RegionDialogSelectionState.RegionDeSelected" }
                // Idle clears the locations but leaves selectedRegion as it was.
                selectedLocations.clear()
            }
            is SelectionEvent.RegionSelected -> {
                Logger.verbose { "RegionDialogSelectionState.RegionSelected" }
                expandedRegion = regionSelectedState.region
                selectedLocations.clear()
            }
            is SelectionEvent.LocationSelected -> {
                Logger.verbose { "RegionDialogSelectionState.LocationSelected" }
                val selectedLocation = regionSelectedState.location

                // The expanded region is the one whose list contains the tapped location. If no
                // list contains it, nothing is expanded.
                val selectedRegion = regionLocations.find { regionsLocations ->
                    Logger.verbose { "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation" }
                    regionsLocations.locations.contains(selectedLocation)
                }?.region
                expandedRegion = selectedRegion
                // Choosing a single location cancels any whole-region choice, so onDoneTapped then
                // reports locations instead of a region.
                this.selectedRegion = null

                val locationCopy = selectedLocation.copy(
                    id = selectedLocation.id,
                    name = selectedLocation.name,
                    regionId = selectedLocation.regionId,
                    address1 = selectedLocation.address1,
                    address2 = selectedLocation.address2,
                    city = selectedLocation.city,
                    stateProvince = selectedLocation.stateProvince,
                    email = selectedLocation.email,
                    phoneNumber = selectedLocation.phoneNumber,
                    description = selectedLocation.description,
                    postalCode = selectedLocation.postalCode
                )
                selectedLocations.add(selectedLocation)
            }
            is SelectionEvent.LocationDeselected -> {
                Logger.verbose { "RegionDialogSelectionState.LocationDeSelected" }
                val selectedLocation = regionSelectedState.location
                // Unlike LocationSelected, deselecting a location does not reset selectedRegion.
                val selectedRegion = regionLocations.find { regionsLocations ->
                    Logger.verbose { "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation" }
                    regionsLocations.locations.contains(selectedLocation)
                }?.region
                expandedRegion = selectedRegion

                val locationCopy = selectedLocation.copy(
                    id = selectedLocation.id,
                    name = selectedLocation.name,
                    regionId = selectedLocation.regionId,
                    address1 = selectedLocation.address1,
                    address2 = selectedLocation.address2,
                    city = selectedLocation.city,
                    stateProvince = selectedLocation.stateProvince,
                    email = selectedLocation.email,
                    phoneNumber = selectedLocation.phoneNumber,
                    description = selectedLocation.description,
                    postalCode = selectedLocation.postalCode
                )
                this.selectedLocations.remove(selectedLocation)
            }
            is SelectionEvent.RegionCheckSelected -> {
                Logger.verbose { "RegionDialogSelectionState.RegionCheckSelected" }
                // Checking a region replaces any individual location picks with the whole region.
                expandedRegion = regionSelectedState.region
                selectedRegion = regionSelectedState.region
                selectedLocations.clear()
                isRegionChecked = true
            }
            is SelectionEvent.RegionCheckDeselected -> {
                Logger.verbose { "RegionDialogSelectionState.RegionCheckDeSelected" }
                expandedRegion = regionSelectedState.region
                selectedRegion = null
                selectedLocations.clear()
            }
        }

        // Regions with no locations get no header. The remaining regions are ordered by name, and
        // compareValues puts null names first.
        val finalItems = regionLocations.filter { regionLocations ->
            Logger.verbose { "filter: RegionLocations=$regionLocations" }
            regionLocations.locations.isNotEmpty()
        }.sortedWith { regionLocations1, regionLocations2 ->
            compareValues(regionLocations1.region.name, regionLocations2.region.name)
        }

        // Example: North has [A, B], South has [], East has [C], and the event is
        // LocationSelected(C). South is dropped and East is expanded. The output is the prefix
        // items, then Header(East, expanded), RegionCheck(East, false), Location(C, selected),
        // Header(North, collapsed).
        finalItems.forEach { regionLocations ->
            componentItems.add(RegionHeaderComponent(regionLocations.region, expandedRegion?.id == regionLocations.region.id))

            // The header's expanded flag compares ids, but this branch compares full Region
            // equality, so both must agree for the region's rows to appear.
            if (expandedRegion != null && expandedRegion == regionLocations.region) {

                val region = regionLocations.region

                componentItems.add(
                    RegionCheckComponent(
                        region,
                        isRegionChecked
                    )
                )

                // Locations inside the expanded region are sorted by name, the same way as the
                // regions.
                regionLocations.locations.sortedWith { location1, location2 ->
                    compareValues(location1.name, location2.name)
                }.forEach { city ->
                    val mappedSelectedLocations = selectedLocations.map { locationId ->
                        Logger.verbose { "map: locationId=$locationId" }
                        locationId.id
                    }
                    componentItems.add(
                        LocationItemComponent(
                            city,
                            mappedSelectedLocations.contains(city.id)
                        )
                    )
                }
            }
        }

        Logger.verbose { "resultComponents=$componentItems" }
        return componentItems
    }

    /**
     * The completion block is called exactly once, with the first filter that applies: the checked
     * region, then the non-empty location set, then NoFilter.
     */
    fun onDoneTapped(completionBlock: (LocationFilter) -> Unit) {
        Logger.debug()

        eventAnalytics.track(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)
        // Locks the same monitor as buildComponents and copies the set, so the filter passed on is
        // not changed by later events.
        val (selectedRegion, selectedLocations) = synchronized(this) {
            this.selectedRegion to this.selectedLocations.toMutableSet()
        }
        // If both were set, the region filter wins. The event handlers clear the locations
        // whenever a region is checked.
        selectedRegion?.let {
            completionBlock(LocationFilter.RegionFilter(it))
        } ?: run {
            if (selectedLocations.isNotEmpty()) {
                completionBlock(LocationFilter.Locations(selectedLocations))
            } else {
                completionBlock(LocationFilter.NoFilter)
            }
        }
    }

    /**
     * Rebuilds the dialog state from the region repository and the selection events on every refresh event.
     */
    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger.debug()

        // flatMapLatest cancels the previous combine each time a refresh event arrives, so only
        // the newest repository subscription produces states.
        val componentStateFlow =
            refreshEventRelay.getMessageFlow().flatMapLatest { currentRefreshEvent ->
                Logger.verbose { "flatMapLatest: RefreshEvent=$currentRefreshEvent" }

                // combine emits only after both the repository and the selection source have
                // emitted once. After that it emits on each new value from either, always using
                // the latest of the other.
                combine(
                    regionRepository.getRegionsState(),
                    selectionEventReceiver.getMessageFlow()
                ) { currentApiState: ApiState<List<RegionLocations>>, selectionEvents: SelectionEvent ->

                    Logger.verbose { "combine/transform regionRepoState=$currentApiState, regionSelectedState=$selectionEvents" }

                    when (currentApiState) {
                        is ApiState.Loading -> {
                            Logger.verbose { "ApiState.Loading" }

                            val resultComponentItems = arrayListOf<ComponentItem>()
                            // The loading row goes first. Any data the loading state already
                            // carries is still laid out below it, so the list stays visible while
                            // reloading.
                            resultComponentItems.add(LoadingComponent("0"))
                            val buildComponents = buildComponents(
                                selectionEvents,
                                currentApiState.model ?: emptyList(),
                                resultComponentItems
                            )
                            LocationSelectDialogState.Loading(buildComponents)
                        }
                        is ApiState.Error -> {
                            Logger.verbose { "ApiState.Error" }
                            // The error row is placed above whatever data the error state carries,
                            // with an empty list when it carries none.
                            val errorTitle =
                                GrittyApplication.getInstance().resources.getString(R.string.ex_uh_oh_locations)
                            val resultComponentItems = arrayListOf<ComponentItem>()
                            resultComponentItems.add(
                                ErrorItem(
                                    "0",
                                    title = errorTitle
                                )
                            )

                            val componentItemsWithErrorItemInserted =
                                buildComponents(
                                    selectionEvents,
                                    currentApiState.model ?: emptyList(),
                                    resultComponentItems
                                )

                            LocationSelectDialogState.Error(
                                componentItemsWithErrorItemInserted
                            )
                        }
                        is ApiState.Success -> {
                            Logger.verbose { "ApiState.Success" }

                            // No prefix list is passed, so the default empty list gives only the
                            // region rows.
                            val componentItemsWithListItems =
                                buildComponents(selectionEvents, currentApiState.model)

                            LocationSelectDialogState.Valid(
                                componentItemsWithListItems
                            )
                        }
                    }
                }
            }.flowOn(dispatcher.getIo())

        return componentStateFlow
    }
}
