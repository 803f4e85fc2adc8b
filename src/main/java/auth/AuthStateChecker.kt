/*
 * Reports logged in only when a stored auth state exists and is authorized.
 */
package auth

import logging.Logger

class AuthStateChecker(private val authManager: AuthManager) : LoginStateProvider {
    init {
        Logger.trace()
    }

    override fun isLoggedIn(): Boolean {
        return authManager.getAuthState()?.isAuthorized ?: false
    }
}
