package app.tenant

import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.RegionLocations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * The studio's regions with their locations. The last list read is kept, so Loading and Error
 * states still carry it.
 */
class RegionRepository(private val marianaApi: MarianaApi) {
    init {
        Logger.trace()
    }

    private var regions: List<RegionLocations>? = null

    fun observeRegions(): Flow<ApiState<List<RegionLocations>>> {
        Logger.trace()
        return marianaApi.regions().map { state ->
            when (state) {
                is ApiState.Loading -> ApiState.Loading(regions)
                is ApiState.Success -> state.also { regions = it.model }
                is ApiState.Error -> ApiState.Error(regions, state.throwable)
            }
        }
    }

    fun getRegionsState(): Flow<ApiState<List<RegionLocations>>> = observeRegions()
}
