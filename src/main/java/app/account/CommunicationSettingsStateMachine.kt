/*
 * Turns toggle changes and submitted actions into repository requests and reports each resulting
 * ApiState to the single stateCallback as a CommunicationSettingsState. Every public method gets a
 * flow from AccountRepository or TenantRepository, maps its Loading, Success and Error emissions
 * to callback states inside onEach, and starts collecting it in the injected coroutineScope.
 * Because flowOn comes after onEach, the callback calls run in the dispatcher.io() context, not on
 * the caller's thread. No state is kept between calls: each call launches its own collection, so
 * overlapping calls can deliver interleaved states, and cancelling coroutineScope stops all of
 * them.
 */
package app.account

import logging.Logger
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import app.tenant.TenantRepository
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.account.ClassesCompletedOutcome as CommunicationSettingsAction
import app.account.ConfigState as CommunicationSettingsState
import app.account.ConfigStateListener as CommunicationSettingsCallback

/**
 * Implement the communication settings via state machine.
 */
class CommunicationSettingsStateMachine constructor(
    private val accountRepository: AccountRepository,
    private val tenantRepository: TenantRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: CommunicationSettingsCallback,
    private val coroutineScope: CoroutineScope
) {
    init {
        // Runs once per instance, before any method logs through Logger.trace or Logger.verbose.
        Logger.setup()
    }

    /**
     * Set the Email Marketing toggle switch state.
     *
     * @param toggle - The state of the toggle switch
     * @param firstName - The current first name
     * @param lastName - The current last name
     */
    fun setEmailMarketingToggleSwitch(toggle: Boolean, firstName: String?, lastName: String?) {
        Logger.trace()

        // The key string picks which preference the repository updates, with toggle as its new
        // value. Both names are passed along even when null. Loading maps to DismissedState and
        // Success to RefreshingState, so the listener learns only that the change went through;
        // the returned model is only logged.
        accountRepository.updateCommunicationPreference("is_marketing_allowed", toggle, firstName, lastName)
            .onEach {
                Logger.verbose() { "onEach: accountState=$it" }
                // Any ApiState other than Loading, Success or Error falls to the empty else
                // branch, and the listener gets no state for it.
                when (it) {
                    is ApiState.Loading -> {
                        Logger.verbose() { "ApiState.Loading" }
                        stateCallback.onStateChanged(CommunicationSettingsState.DismissedState)
                    }
                    is ApiState.Success -> {
                        Logger.verbose() { "ApiState.Success - model=${it.model}" }
                        stateCallback.onStateChanged(CommunicationSettingsState.RefreshingState)
                    }
                    is ApiState.Error -> {
                        Logger.verbose() { "ApiState.Error" }
                        // An error always sends two states in this order: LoadingState first, then
                        // MessageState with the text StringResources builds from the throwable.
                        stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                        stateCallback.onStateChanged(CommunicationSettingsState.MessageState(StringResources.getThrowableMessage(it.throwable)))
                    }
                    else -> {}
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Set the Sms Texting toggle switch state.
     *
     * @param toggle - The state of the toggle switch
     * @param firstName - The current first name
     * @param lastName - The current last name
     */
    fun setSmsTextingToggleSwitch(toggle: Boolean, firstName: String?, lastName: String?) {
        Logger.trace()

        // Handled the same way as setEmailMarketingToggleSwitch. Only the preference key sent to
        // the repository differs, so both toggles report through the same states.
        accountRepository.updateCommunicationPreference("is_opted_in_to_sms", toggle, firstName, lastName)
            .onEach {
                Logger.verbose() { "onEach: accountState=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        Logger.verbose() { "ApiState.Loading" }
                        stateCallback.onStateChanged(CommunicationSettingsState.DismissedState)
                    }
                    is ApiState.Success -> {
                        Logger.verbose() { "ApiState.Success - model=${it.model}" }
                        stateCallback.onStateChanged(CommunicationSettingsState.RefreshingState)
                    }
                    is ApiState.Error -> {
                        Logger.verbose() { "ApiState.Error" }
                        stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                        // Same two-step error report as the other methods: LoadingState, then the
                        // message.
                        stateCallback.onStateChanged(CommunicationSettingsState.MessageState(StringResources.getThrowableMessage(it.throwable)))
                    }
                    else -> {}
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Handle the specified action.
     *
     * @param action - The action object.
     */
    fun submitAction(action: CommunicationSettingsAction) {
        Logger.trace()

        // Actions are compared by equality. Only Idle and Done start a request; any other action
        // returns without touching a repository or the callback.
        if (action == CommunicationSettingsAction.Idle) {
            Logger.verbose() { "CommunicationSettingsAction.Init" }
            // Idle loads the tenant config. Loading becomes EmptyState, and Success passes the
            // config model to ConfigLoaded.
            tenantRepository.fetchTenantConfig()
                .onEach {
                    Logger.verbose() { "onEach: configState=$it" }
                    when (it) {
                        is ApiState.Loading -> {
                            Logger.verbose() { "ApiState.Loading" }
                            stateCallback.onStateChanged(CommunicationSettingsState.EmptyState)
                        }
                        is ApiState.Success -> {
                            Logger.verbose() { "ApiState.Success:" }
                            stateCallback.onStateChanged(CommunicationSettingsState.ConfigLoaded(it.model))
                        }
                        is ApiState.Error -> {
                            Logger.verbose() { "ApiState.Error" }
                            stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                            stateCallback.onStateChanged(CommunicationSettingsState.MessageState(StringResources.getThrowableMessage(it.throwable)))
                        }
                        else -> {}
                    }
                }
                .flowOn(dispatcher.io())
                .launchIn(coroutineScope)
        } else if (action == CommunicationSettingsAction.Done) {
            Logger.verbose() { "CommunicationSettingsAction.LoadAccount" }
            // Done loads the account. Loading also becomes EmptyState, but Success wraps the
            // account model in SuccessState, so a listener tells the two loads apart only by their
            // success state types.
            accountRepository.fetchAccount()
                .onEach {
                    Logger.verbose() { "onEach: accountState=$it" }
                    when (it) {
                        is ApiState.Loading -> {
                            Logger.verbose() { "ApiState.Loading" }
                            stateCallback.onStateChanged(CommunicationSettingsState.EmptyState)
                        }
                        is ApiState.Success -> {
                            Logger.verbose() { "ApiState.Success - model=${it.model}" }
                            stateCallback.onStateChanged(CommunicationSettingsState.SuccessState(it.model))
                        }
                        is ApiState.Error -> {
                            Logger.verbose() { "ApiState.Error" }
                            stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                            // An account load error is reported like the other errors:
                            // LoadingState is sent first, then MessageState built from the
                            // throwable.
                            stateCallback.onStateChanged(CommunicationSettingsState.MessageState(StringResources.getThrowableMessage(it.throwable)))
                        }
                        else -> {}
                    }
                }
                .flowOn(dispatcher.io())
                .launchIn(coroutineScope)
        }
    }
}
