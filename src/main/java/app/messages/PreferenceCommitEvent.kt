package app.messages

/**
 * Diagnostic message telling how preferences are about to be written.
 */
class PreferenceCommitEvent(private val commitMode: CommitMode) : () -> String {

    override fun invoke() = "preferences write, commitMode=$commitMode"
}
