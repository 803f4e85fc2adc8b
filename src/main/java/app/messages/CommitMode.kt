package app.messages

/** How an edit of SharedPreferences is written: apply() in the background, or commit() at once. */
enum class CommitMode {
    APPLY,
    COMMIT
}
