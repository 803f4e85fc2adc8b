package app.messages

/**
 * The user-facing text for failures, looked up in the "ex_" string resources.
 */
object ErrorMessages {

    fun getThrowableMessage(throwable: Throwable): String =
        StringResources.getThrowableMessage(throwable)
}
