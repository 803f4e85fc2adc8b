package app.tenant

import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * The studio's branding, settings and the oldest app version it accepts.
 */
class TenantRepository(private val marianaApi: MarianaApi) {
    init {
        Logger.trace()
    }

    fun fetchTheme(): Flow<ApiState<Theme>> {
        Logger.trace()
        return marianaApi.theme()
    }

    fun fetchTenantConfig(): Flow<ApiState<TenantConfig>> {
        Logger.trace()
        return marianaApi.tenantConfig()
    }

    /** The mandatory version, e.g. "1.30.0"; null when the studio accepts any version. */
    fun fetchMandatoryAppVersion(): Flow<ApiState<String?>> {
        Logger.trace()
        return marianaApi.mandatoryAppVersion().map { state -> state.mapModel { it.mandatoryAppVersion } }
    }
}
