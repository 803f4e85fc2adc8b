package app.tenant

import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * The studio's locations, page by page. The pages read are kept.
 */
class LocationRepository(private val marianaApi: MarianaApi) {
    init {
        Logger.trace()
    }

    private val pages = mutableMapOf<Int, List<Location>>()

    fun locations(page: Int): Flow<ApiState<List<Location>>> {
        Logger.trace { "page=$page" }
        return marianaApi.locations(page)
            .map { state -> state.mapModel { it.locations } }
            .onEach { state ->
                if (state is ApiState.Success) {
                    pages[page] = state.model
                }
            }
    }

    /** How many locations the pages read so far hold. */
    fun cachedCount(): Int = pages.values.sumOf { it.size }
}
