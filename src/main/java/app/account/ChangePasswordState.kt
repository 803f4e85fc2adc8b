package app.account

import logging.Logger
import validation.ValidationError

/**
 * The change-password screen's states, and the actions it submits (Init, ChangePassword). The
 * state machine calls this class ChangePasswordAction and some states by other names, which the
 * companion keeps: UnknownError is BackendError, Idle is Error, ValidationErrors is Invalid,
 * ShowMessage is Message and Submit is ChangePassword.
 */
sealed class ChangePasswordState {
    init {
        Logger.created()
    }

    object Init : ChangePasswordState()

    object Loading : ChangePasswordState()

    /** The password was changed. */
    object Success : ChangePasswordState()

    /** A request failed; what went wrong follows as its own states. */
    object Error : ChangePasswordState()

    /** The server failed in a way the form cannot show. */
    object BackendError : ChangePasswordState()

    /** The fields the server rejected, with its messages. */
    data class Invalid(val errors: Set<ValidationError>) : ChangePasswordState()

    data class Message(val message: String) : ChangePasswordState()

    /** Asks to change the password. */
    data class ChangePassword(val currentPassword: String, val newPassword: String) : ChangePasswordState()

    companion object {
        val UnknownError: ChangePasswordState get() = BackendError

        val Idle: ChangePasswordState get() = Error

        fun ValidationErrors(errors: Set<ValidationError>): ChangePasswordState = Invalid(errors)

        fun ShowMessage(message: String): ChangePasswordState = Message(message)

        fun Submit(currentPassword: String, newPassword: String): ChangePasswordState =
            ChangePassword(currentPassword, newPassword)
    }
}

/** Submits a state of the screen to the state machine as its action. */
fun ChangePasswordStateMachine.submit(currentState: ChangePasswordState) {
    onAction(currentState)
}
