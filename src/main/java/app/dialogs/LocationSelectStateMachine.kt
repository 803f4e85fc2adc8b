/*
 * Builds the component list for a location-picker dialog from region data and the user's current
 * selection, and exposes it as a stream of dialog states. stateFlow restarts on each refresh
 * signal, subscribes to the repository's regions and to selection events, and passes every
 * combination through buildComponents, wrapping the result as Loading, Error or Valid.
 * buildComponents also records the chosen location in a shared field, which onDoneTapped later
 * hands to its callback, so the confirmed value is whatever the most recently built state
 * selected.
 */
package app.dialogs

import app.ui.adapter.ComponentItem
import analytics.EventAnalytics
import analytics.TapEvent
import app.chat.LoadStateStore
import app.chat.MessageSource
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import app.ui.components.LoadingComponent
import app.ui.components.LocationItem
import app.ui.components.RegionHeaderComponent
import items.ErrorItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import app.messages.DispatcherProvider
import app.tenant.RegionRepository

class LocationSelectStateMachine(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: MessageSource<SelectionEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: LoadStateStore,
    private val eventAnalytics: EventAnalytics,
) {
    @Volatile
    private var selectedLocation: Location? = null

    init {
        Logger.d()
    }

    /**
     * Returns a new list: the passed components first (a loading or error placeholder), then one
     * header per non-empty region sorted by name, with that region's locations, also sorted by
     * name, listed under it only when it is the selected region. The passed list itself is not
     * modified.
     */
    fun buildComponents(
        regionSelectedState: SelectionEvent,
        regionLocations: List<RegionLocations>,
        components: ArrayList<ComponentItem> = ArrayList(),
    ): ArrayList<ComponentItem> {
        Logger.i()

        val resultComponents = ArrayList<ComponentItem>()
        resultComponents.addAll(components)

        val selectedRegion: Region?
        var llSelectedLocation: Location? = null

        // Every event other than RegionSelected and LocationSelected clears the stored location
        // and leaves all regions collapsed.
        when (regionSelectedState) {
            is SelectionEvent.RegionCheckSelected,
            is SelectionEvent.RegionCheckDeselected,
            is SelectionEvent.LocationDeselected,
            SelectionEvent.Idle -> {
                Logger.v{ "regionSelectedState=$regionSelectedState" }
                selectedLocation = null
                selectedRegion = null
            }
            is SelectionEvent.RegionSelected -> {
                Logger.v{ "RegionDialogSelectionState.RegionSelected" }
                selectedLocation = null
                selectedRegion = regionSelectedState.region
            }
            is SelectionEvent.LocationSelected -> {
                Logger.v{ "RegionDialogSelectionState.LocationSelected" }

                // First region whose locations contain the selected location
                val selectedLocationTemp = regionLocations.find { regionsLocations ->
                    Logger.v{ "find regionsLocations=$regionsLocations, selectedLocation=${regionSelectedState.location}" }

                    regionsLocations.locations.contains(regionSelectedState.location)
                }
                selectedRegion = selectedLocationTemp?.region
                selectedLocation = regionSelectedState.location
                llSelectedLocation = selectedLocation?.copy()
            }
        }

        // Regions without locations get no header at all; for regions named B, A and C with C
        // empty, the output is header A, then header B.
        regionLocations.filter { regionsLocations ->
            Logger.v{ "filter: RegionLocations=$regionsLocations" }

            regionsLocations.locations.isNotEmpty()
        }.sortedWith(
            Comparator<RegionLocations> {
                    regionLocations, otherRegionLocations ->
                compareValues(regionLocations.region.name, otherRegionLocations.region.name)
            }
        ).forEach { regionLocations ->
            resultComponents.add(RegionHeaderComponent(regionLocations.region, selectedRegion?.id == regionLocations.region.id))

            // Expansion compares whole Region values, while the header's selected flag above
            // compares only ids.
            if (selectedRegion != null && selectedRegion == regionLocations.region) {
                regionLocations.locations.sortedWith(
                    Comparator {
                            dataLocation, otherDataLocation ->
                        compareValues(dataLocation.name, otherDataLocation.name)
                    }
                ).forEach { dataLocation ->
                    resultComponents.add(LocationItem(dataLocation, llSelectedLocation?.id == dataLocation.id))
                }
            }
        }

        Logger.v{ "resultComponents=$resultComponents" }
        return resultComponents
    }

    /**
     * The analytics tap is tracked before the callback runs; the callback receives null when
     * nothing is selected or the last event cleared the selection.
     */
    fun onDoneTapped(completionBlock: (LocationSelectDialogState.ConfirmedLocation) -> Unit) {
        Logger.i()

        eventAnalytics.trackTap(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)

        completionBlock(LocationSelectDialogState.ConfirmedLocation(selectedLocation))
    }

    fun stateFlow(): Flow<LocationSelectDialogState> {
        Logger.i()

        // flatMapLatest cancels the previous region and selection subscription whenever the
        // refresh relay emits, so each refresh starts a new observeRegions call.
        return refreshEventRelay.observe().flatMapLatest {
            Logger.v{ "flatMapLatest: RefreshEvent=$it" }

            val repoState = regionRepository.observeRegions()

            // combine emits nothing until both flows have produced a value, then rebuilds the
            // components on any later emission from either one.
            combine(repoState, selectionEventReceiver.messageFlow) { regionRepoState, regionSelectedState ->
                Logger.v{ "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$regionSelectedState" }

                when (regionRepoState) {
                    is ApiState.Loading -> {
                        Logger.v{ "ApiState.Loading" }
                        // A placeholder with id "0" goes first, and any partial model is still
                        // rendered below it; a null model yields only the placeholder.
                        val listOfComponents: ArrayList<ComponentItem> = arrayListOf(LoadingComponent("0"))
                        val newComponents = buildComponents(regionSelectedState, regionRepoState.model ?: emptyList(), listOfComponents)
                        LocationSelectDialogState.Loading(newComponents)
                    }
                    is ApiState.Error -> {
                        Logger.v{ "ApiState.Error" }
                        val uhOhString = GrittyApplication.getInstance().resources.getString(R.string.ex_uh_oh_locations)
                        val listOfComponents: ArrayList<ComponentItem> = arrayListOf(ErrorItem("0", uhOhString))
                        val newComponents = buildComponents(regionSelectedState, regionRepoState.model ?: emptyList(), listOfComponents)
                        LocationSelectDialogState.Error(newComponents)
                    }
                    is ApiState.Success -> {
                        Logger.v{ "ApiState.Success" }
                        val newComponents = buildComponents(regionSelectedState, regionRepoState.model)
                        LocationSelectDialogState.Valid(newComponents)
                    }
                }
            }
        }.flowOn(dispatcher.io)
    }
}
