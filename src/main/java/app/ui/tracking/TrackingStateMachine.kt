package app.ui.tracking

import android.content.res.Resources
import app.chat.Consumer
import app.chat.ShowMode
import app.chat.StateListener
import app.messages.DispatcherProvider
import app.tenant.TenantRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TrackingConsentCopy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.joda.time.DateTime
import preferences.CookieSettings
import preferences.MarianaSettings

/**
 * Runs the tracking consent dialog: INIT loads the studio's config for the consent copy, OPT_IN
 * stores the consent, MANAGE_SETTINGS leaves it unchanged. Both answers store when the prompt was
 * answered, so it comes back only after some days (HomeStateMachine).
 */
class TrackingStateMachine(
    private val stateListener: StateListener<TrackingInformationState>,
    private val tenantRepository: TenantRepository,
    private val marianaSettings: MarianaSettings,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val queueEventSender: Consumer<ShowMode>,
) {
    init {
        Logger.traceConstructor()
    }

    private var copyJob: Job? = null

    fun send(event: TrackingDialogEvent) {
        Logger.trace { "event=$event" }
        when (event) {
            TrackingDialogEvent.INIT -> loadConsentCopy()
            TrackingDialogEvent.OPT_IN -> optIn()
            TrackingDialogEvent.MANAGE_SETTINGS -> manageSettings()
        }
    }

    private fun loadConsentCopy() {
        Logger.trace()
        copyJob?.cancel()
        copyJob = tenantRepository.fetchTenantConfig()
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> stateListener.onState(TrackingInformationState.Loading)
                    is ApiState.Success -> {
                        val banner = resources.getString(R.string.tracking_consent_banner, state.model.brandName)
                        stateListener.onState(TrackingInformationState.Success(TrackingConsentCopy(banner)))
                    }
                    is ApiState.Error -> {
                        Logger.warn { "tenant config failed: ${state.throwable}" }
                        stateListener.onState(TrackingInformationState.Error)
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    private fun optIn() {
        Logger.trace()
        stateListener.onState(TrackingInformationState.Loading)
        runCatching {
            marianaSettings.appSettings.cookieSettings = CookieSettings(true)
            marianaSettings.appSettings.trackingTimestampMillis = DateTime.now().millis
        }.onSuccess {
            stateListener.onState(TrackingInformationState.OptInSuccess)
        }.onFailure { error ->
            stateListener.onState(TrackingInformationState.OptInError(error))
        }
    }

    /**
     * The tracking settings are kept as they are; the prompt counts as answered and the home
     * screen's queue moves on, since the dialog closes without a result.
     */
    private fun manageSettings() {
        Logger.trace()
        marianaSettings.appSettings.trackingTimestampMillis = DateTime.now().millis
        queueEventSender.accept(ShowMode.SHOW_NEXT)
    }
}
