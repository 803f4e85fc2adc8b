/*
 * Drives account deletion: a DeleteAccount action becomes a repository call whose ApiState updates
 * are mapped to DeleteAccountState values for stateCallback. Every state received also replaces
 * the callback's state property. onAction is the entry point, and the job field keeps only the
 * latest deletion's collection alive. Server form errors are turned into a password
 * ValidationError plus a ShowMessage, but only when the password field itself has an error.
 */
package app.account

import android.content.res.Resources
import analytics.EventAnalytics
import analytics.TapEvent
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.FormErrors
import com.caldano.gritty.api.models.FormException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import validation.ValidationError
import logging.Logger

class DeleteAccountStateMachine(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: DeleteAccountStateCallback,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics,
) {
    init {
        Logger.c()
    }
    /**
     * Holds the collection of the latest delete request; it is null before the first DeleteAccount
     * action.
     */
    private var job: Job? = null
    private fun deleteAccount(password: String) {
        Logger.q()
        // Cancels the earlier collection, so a repeated tap reports only the newest request's
        // states.
        job?.cancel()
        eventAnalytics.track(TapEvent.ACCOUNT_DELETE_TAPPED)

        // The password is wrapped in the form model that the repository's deleteAccount takes.
        val deleteAccountForm = DeleteAccountForm(password)
        // flowOn applies to the onEach before it, so each onStateChanged call runs on the
        // dispatcher from dispatcher.io(), within coroutineScope.
        job = accountRepository.deleteAccount(deleteAccountForm).onEach { deleteAccountState ->
            Logger.v { "onEach: currentUserRetrievalFlowCollection  deleteAccountState=$deleteAccountState" }
            when (deleteAccountState) {
                is ApiState.Loading -> {
                    Logger.v { "ApiState.Loading" }
                    stateCallback.onStateChanged(DeleteAccountState.Loading)
                }
                is ApiState.Success -> {
                    Logger.v { "ApiState.Success" }
                    stateCallback.onStateChanged(DeleteAccountState.Success)
                }
                is ApiState.Error -> {
                    Logger.v { "ApiState.Error" }
                    val exception = deleteAccountState.throwable
                    if (exception is FormException) {
                        Logger.v { "FormException" }
                        handleFormException(exception)
                    } else {
                        Logger.v { "ApiState Error else" }
                        stateCallback.onStateChanged(DeleteAccountState.UnknownError)
                    }
                    // Follows both error paths, so the state left after any failure is Idle;
                    // Loading and Success have no such follow-up.
                    stateCallback.onStateChanged(DeleteAccountState.Idle)
                }
            }
        }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * The rules are stricter than in the change-password flow: the ValidationErrors and
     * ShowMessage pair is sent only when currentPassword has an error.
     */
    fun handleFormException(e: FormException) {
        Logger.q()
        val formErrors: FormErrors = e.formErrors
        if (formErrors is AccountFormErrors) {
            Logger.v { "AccountFormErrors" }
            // handle password field's form error
            val validationErrors: MutableSet<ValidationError> = mutableSetOf()
            // Only the first message is used. For example, currentPassword = ["wrong"] gives
            // ValidationErrors({PasswordError("wrong")}) followed by a ShowMessage.
            if (formErrors.currentPassword.isNotEmpty()) {
                validationErrors.add(ValidationError.PasswordError(message = formErrors.currentPassword.first()))
                // send it to the client
                stateCallback.onStateChanged(DeleteAccountState.ValidationErrors(validationErrors))
                // The message is the first non-field error if there is one, otherwise the generic
                // form_error_msg string.
                if (formErrors.non_field_errors.isNotEmpty()) {
                    stateCallback.onStateChanged(
                        DeleteAccountState.ShowMessage(
                            message = formErrors.non_field_errors.first(),
                        ),
                    )
                } else {
                    stateCallback.onStateChanged(
                        DeleteAccountState.ShowMessage(message = resources.getString(R.string.form_error_msg)),
                    )
                }
            } else {
                // With no password error, any non_field_errors are not shown; the result is
                // UnknownError and then Idle.
                Logger.v { "backend error detected trying to delete account." }
                stateCallback.onStateChanged(
                    DeleteAccountState.UnknownError,
                )
            }
        } else {
            // FormErrors of a type other than AccountFormErrors are reported as UnknownError, with
            // no field detail.
            Logger.v { "unknown error detected trying to delete account." }
            stateCallback.onStateChanged(DeleteAccountState.UnknownError)
        }
    }

    /**
     * Handles only Init, which is echoed back, and DeleteAccount, which starts the request using
     * the action's password.
     */
    fun onAction(action: DeleteAccountState) {
        Logger.q()

        when (action) {
            is DeleteAccountState.Init -> {
                Logger.v { "DeleteAccountState.Init" }
                stateCallback.onStateChanged(DeleteAccountState.Init)
            }
            is DeleteAccountState.DeleteAccount -> {
                Logger.v { "DeleteAccountState.Delete" }
                deleteAccount(action.password)
            }
            else -> {
                // Any other state passed in as an action is only logged and has no effect.
                Logger.y { "unexpected action=$action" }
            }
        }
    }
}
