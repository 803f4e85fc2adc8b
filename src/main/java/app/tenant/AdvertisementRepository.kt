/*
 * Fetches the Home ads for one member by user id from the advertising API and logs that id; the
 * flow is returned unchanged and nothing is kept.
 */
package app.tenant

import app.api.AdvertisingApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Advertisement
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * The ads shown on Home to one member.
 */
class AdvertisementRepository(private val advertisingApi: AdvertisingApi) {
    init {
        Logger.trace()
    }

    fun getAdvertisements(userId: String): Flow<ApiState<List<Advertisement>>> {
        Logger.trace { "userId=$userId" }
        return advertisingApi.advertisements(userId)
    }
}
