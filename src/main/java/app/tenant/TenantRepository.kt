package app.tenant

import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger
import preferences.ThemePersistence

/**
 * The studio's branding, settings and the oldest app version it accepts. A fetched theme is saved,
 * so that every screen takes its colours and logos.
 */
class TenantRepository(
    private val marianaApi: MarianaApi,
    private val themePersistence: ThemePersistence,
) {
    init {
        Logger.trace()
    }

    fun fetchTheme(): Flow<ApiState<Theme>> {
        Logger.trace()
        return marianaApi.theme().onEach { state ->
            if (state is ApiState.Success) themePersistence.saveTheme(state.model)
        }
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
