package app.state

/** The name the agreement modules give the agreement screens' view; see signing.DetailState. */
typealias DetailState = signing.DetailState
