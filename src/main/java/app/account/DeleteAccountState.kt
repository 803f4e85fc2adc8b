package app.account

import logging.Logger
import validation.ValidationError

/**
 * The delete-account screen's states and the actions it submits (Init, DeleteAccount): the state
 * machine takes and reports this one type. The screen names some of them otherwise, which the
 * companion keeps: Submit is DeleteAccount, UnknownError is BackendError, Idle is Error,
 * ValidationErrors is Invalid and ShowMessage is Message.
 */
sealed class DeleteAccountState {
    init {
        Logger.created()
    }

    object Init : DeleteAccountState()

    object Loading : DeleteAccountState()

    /** The account was deleted. */
    object Success : DeleteAccountState()

    /** A request failed; what went wrong follows as its own states. */
    object Error : DeleteAccountState()

    /** The server failed in a way the form cannot show. */
    object BackendError : DeleteAccountState()

    /** The fields the server rejected, with its messages. */
    data class Invalid(val errors: Set<ValidationError>) : DeleteAccountState()

    data class Message(val message: String) : DeleteAccountState()

    /** Asks to delete the account, confirmed with its password. */
    data class DeleteAccount(val password: String) : DeleteAccountState()

    companion object {
        fun Submit(password: String): DeleteAccountState = DeleteAccount(password)

        val UnknownError: DeleteAccountState get() = BackendError

        val Idle: DeleteAccountState get() = Error

        fun ValidationErrors(errors: Set<ValidationError>): DeleteAccountState = Invalid(errors)

        fun ShowMessage(message: String): DeleteAccountState = Message(message)
    }
}

/** Submits an action of the screen to the state machine. */
fun DeleteAccountStateMachine.submit(action: DeleteAccountState) {
    onAction(action)
}
