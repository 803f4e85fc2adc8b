/*
 * Turns a change-password request into a sequence of ChangePasswordState updates pushed to
 * stateCallback. onAction is the entry point: Init is echoed back unchanged, and ChangePassword
 * starts a repository flow whose ApiState values are mapped to Loading, Success or error states.
 * Form errors from the server go through handleFormException, which turns them into
 * ValidationErrors plus a ShowMessage. The job field holds the single running collection, so only
 * the latest request reports back.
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
import com.caldano.gritty.api.models.FormErrors
import com.caldano.gritty.api.models.FormException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import validation.ValidationError
import logging.Logger
import app.account.ChangePasswordState as ChangePasswordAction

class ChangePasswordStateMachine(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: CardPresenter,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics,
) {
    init {
        Logger.c()
    }
    /**
     * Holds the collection of the latest change-password flow; it is replaced on each request and
     * is null until the first one.
     */
    private var job: Job? = null
    private fun changePassword(currentPassword: String, newPassword: String) {
        Logger.q()

        // Cancels the earlier request's collection first, so a second tap stops the first
        // request's Loading, Success or Error from reaching stateCallback after the new one
        // starts.
        job?.cancel()
        eventAnalytics.track(TapEvent.ACCOUNT_CHANGE_PASSWORD_TAPPED)

        // flowOn applies to the operators before it, including this onEach, so stateCallback is
        // invoked on the dispatcher from dispatcher.io(). launchIn runs the collection in
        // coroutineScope, and the returned Job is kept for cancellation.
        job = accountRepository.changePassword(currentPassword, newPassword).onEach { changePasswordState ->
            Logger.v { "onEach: currentUserRetrievalFlowCollection  changePasswordState=$changePasswordState" }
            when (changePasswordState) {
                is ApiState.Loading -> {
                    Logger.v { "ApiState.Loading" }
                    stateCallback.onStateChanged(ChangePasswordAction.Loading)
                }
                is ApiState.Success -> {
                    Logger.v { "ApiState.Success" }
                    stateCallback.onStateChanged(ChangePasswordAction.Success)
                }
                is ApiState.Error -> {
                    Logger.v { "ApiState.Error" }
                    // Only a FormException carries per-field errors. Any other throwable, or a
                    // FormException whose formErrors are not AccountFormErrors, ends as
                    // UnknownError.
                    val exception = changePasswordState.throwable
                    if (exception is FormException) {
                        Logger.v { "FormException" }
                        handleFormException(exception)
                    } else {
                        Logger.v { "ApiState Error else" }
                        stateCallback.onStateChanged(ChangePasswordAction.UnknownError)
                    }
                    // Sent after every error path, so a failed request always ends in Idle. For
                    // example, a field error produces ValidationErrors, then ShowMessage, then
                    // Idle.
                    stateCallback.onStateChanged(ChangePasswordAction.Idle)
                }
            }
        }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Public, but here it is called only from the Error branch. It builds at most one
     * ValidationError per password field and always follows it with a ShowMessage.
     */
    fun handleFormException(e: FormException) {
        Logger.q()
        val formErrors: FormErrors = e.formErrors
        if (formErrors is AccountFormErrors) {
            Logger.v { "AccountFormErrors" }
            // handle password field's form error
            val validationErrors: MutableSet<ValidationError> = mutableSetOf()
            // Only the first server message for a field is kept. For example, currentPassword =
            // ["too short", "too common"] yields PasswordError("too short").
            if (formErrors.currentPassword.isNotEmpty()) {
                validationErrors.add(ValidationError.PasswordError(message = formErrors.currentPassword.first()))
            }
            // handle new password field's form error
            if (formErrors.newPassword.isNotEmpty()) {
                validationErrors.add(ValidationError.NewPasswordError(message = formErrors.newPassword.first()))
            }
            // send it to the client
            stateCallback.onStateChanged(ChangePasswordAction.ValidationErrors(validationErrors))
            // ValidationErrors has already been sent, even when the set is empty. The message is
            // the first non-field error if there is one, otherwise the generic form_error_msg
            // string.
            if (formErrors.non_field_errors.isNotEmpty()) {
                stateCallback.onStateChanged(
                    ChangePasswordAction.ShowMessage(
                        message = formErrors.non_field_errors.first(),
                    ),
                )
            } else {
                stateCallback.onStateChanged(
                    ChangePasswordAction.ShowMessage(message = resources.getString(R.string.form_error_msg)),
                )
            }
        } else {
            // Reached when the FormException carries FormErrors of another kind; no field errors
            // or message are sent.
            Logger.v { "unknown error detected trying to change password for the account." }
            stateCallback.onStateChanged(ChangePasswordAction.UnknownError)
        }
    }

    /**
     * Only Init and ChangePassword are handled. Init is passed straight back to stateCallback, and
     * ChangePassword starts the request.
     */
    fun onAction(action: ChangePasswordAction) {
        Logger.q()

        when (action) {
            is ChangePasswordAction.Init -> {
                Logger.v { "ChangePasswordState.Init" }
                stateCallback.onStateChanged(ChangePasswordAction.Init)
            }
            is ChangePasswordAction.ChangePassword -> {
                Logger.v { "ChangePasswordState.ChangePassword" }
                changePassword(
                    currentPassword = action.currentPassword,
                    newPassword = action.newPassword,
                )
            }
            else -> {
                // Every other state, such as Loading or Success sent in as an action, is only
                // logged and changes nothing.
                Logger.y { "unexpected action=$action" }
            }
        }
    }
}
