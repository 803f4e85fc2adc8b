package auth

/** Tells whether a member is signed in. */
interface LoginStateProvider {
    fun isLoggedIn(): Boolean
}
