/*
 * Passes the member's attendance figures straight through from the customer API and logs each
 * request; nothing is cached between calls, so every collection reads them anew.
 */
package app.tenant

import app.api.CustomerApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Achievements
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * The member's attendance figures.
 */
class AchievementsRepository(private val customerApi: CustomerApi) {
    init {
        Logger.trace()
    }

    fun achievements(): Flow<ApiState<Achievements>> {
        Logger.trace()
        return customerApi.achievements()
    }
}
