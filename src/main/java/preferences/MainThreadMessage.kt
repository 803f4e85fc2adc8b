package preferences

/**
 * Diagnostic message telling whether a preferences write runs on the main thread.
 */
class MainThreadMessage(private val isMainThread: Boolean) : () -> String {

    override fun invoke() = "isMainThread=$isMainThread"
}

/** Diagnostic message: the edit is written with apply(). */
object ApplyMessage : () -> String {
    override fun invoke() = "apply"
}

/** Diagnostic message: the edit is written with commit(). */
object CommitMessage : () -> String {
    override fun invoke() = "commit"
}
