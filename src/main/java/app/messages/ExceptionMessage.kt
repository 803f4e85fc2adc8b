package app.messages

/**
 * Diagnostic message built from an [exception].
 */
class ExceptionMessage(private val exception: UnsupportedOperationException) : () -> String {

    /**
     * Uses the exception's toString: its class name, plus its message when that is non-null.
     */
    override fun invoke() = "ex=$exception"
}
