package signing

/** The agreement screens' view, as the signing factories name it; see callbacks.DetailState. */
interface DetailState : callbacks.DetailState
