package app.account

import app.messages.StringResources
import com.caldano.gritty.api.models.FormException
import logging.Logger

/**
 * What the classes-completed screen asks of ClassesCompletedStateMachine.
 */
sealed class ClassesCompletedAction {
    init {
        Logger.traceCreate()
    }

    object Retrieve : ClassesCompletedAction()
    object Share : ClassesCompletedAction()
}

/** The fragment's name of [ClassesCompletedStateMachine.handleAction]. */
fun ClassesCompletedStateMachine.submit(action: ClassesCompletedAction) = handleAction(action)

/** The text of a failed form: the server's message, else the text of [defaultErrorMessage]. */
fun StringResources.getThrowableMessage(formException: FormException, defaultErrorMessage: String): String =
    getErrorMessageOrDefault(formException, defaultErrorMessage)
