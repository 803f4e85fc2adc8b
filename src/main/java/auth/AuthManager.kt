/*
 * Stores an AppAuth AuthState as JSON and a separate ID token in the "AuthPreferences" shared
 * preferences, committing each change synchronously. performTokenRefresh loads the stored state
 * and, when AppAuth reports a refresh is needed, starts one. It then blocks on a semaphore until
 * handleRefreshResult persists the results and releases it. When no state is stored, the refresh
 * is skipped and the call fails with an IOException.
 */
package auth

import android.content.Context
import app.messages.CommitMode
import app.messages.KeyValueMessage
import app.messages.PreferenceCommitEvent
import app.messages.PreferenceHelper
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AppAuthConfiguration
import logging.Logger
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class AuthManager (private val preferenceHelper: PreferenceHelper, private val context: Context) {
    init {
        Logger.trace()
    }

    private val authStateKey = "auth_state_key"
    private val idTokenKey = "auth_id_token_id"

    /**
     * The preferences file is opened on first use, so constructing the manager does not touch
     * storage.
     */
    private val preferences by lazy {
        preferenceHelper.getSharedPreferences("AuthPreferences")
    }

    fun clearAuthState() {
        Logger.debug (PreferenceCommitEvent(CommitMode.COMMIT))
        val editor = preferences.edit()
        editor.remove(authStateKey)
        editor.commit()
    }

    fun clearIdToken() {
        Logger.debug (PreferenceCommitEvent(CommitMode.COMMIT))
        val editor = preferences.edit()
        editor.remove(idTokenKey)
        editor.commit()
    }

    /**
     * Synchronized so overlapping calls on one manager cannot run refreshes at the same time; each
     * call creates and disposes its own AuthorizationService.
     */
    @Synchronized
    @Throws(Exception::class)
    fun performTokenRefresh() {
        val authState = getAuthState()
        if (authState != null && authState.needsTokenRefresh) {
            // Starts with zero permits, so the tryAcquire below waits until handleRefreshResult
            // releases one.
            val latch = Semaphore(0)
            val service = AuthorizationService(context, AppAuthConfiguration.DEFAULT)

            authState.performActionWithFreshTokens(service) { accessToken, idToken, ex ->
                handleRefreshResult(authState, latch, accessToken, idToken, ex)
            }

            // Waits at most 10 seconds for the refresh callback to release the latch.
            try {
                // Returns after the release or after 10 seconds, whichever comes first.
                latch.tryAcquire(10, TimeUnit.SECONDS)
            } catch (ex: InterruptedException) {
                Logger.error { "Timeout for token refresh occurred. ex=$ex" }
            } finally {
                // In finally, so the service is disposed whether the wait ended normally or was
                // interrupted.
                service.dispose()
            }
        }

        // A missing stored state skips the refresh block above and ends here, wrapped in an
        // IOException.
        if (authState == null) {
            val ex = IllegalStateException("ex_user_not_logged_in")
            Logger.error { "ex=$ex" }
            throw IOException(ex)
        }
    }

    fun getIdToken(): String? {
        return preferences.getString(idTokenKey, null).also {
            // Only whether a token exists is logged; its value is replaced by a placeholder.
            Logger.debug (KeyValueMessage(idTokenKey, it?.let { "<redacted>" }) )
        }
    }

    fun setIdToken(idToken: String?) {
        Logger.debug (PreferenceCommitEvent(CommitMode.COMMIT))
        val editor = preferences.edit()
        editor.putString(idTokenKey, idToken)
        editor.commit()
    }

    fun getAuthState(): AuthState? {
        val authStateJson = preferences.getString(authStateKey, null).also {
            Logger.debug (KeyValueMessage(authStateKey, it?.let { "<redacted>" }) )
        }
        // Returns null when nothing is stored; jsonDeserialize throws JSONException on malformed
        // JSON.
        return authStateJson?.let {
            AuthState.jsonDeserialize(it)
        }
    }

    fun saveAuthState(authState: AuthState) {
        Logger.debug (PreferenceCommitEvent(CommitMode.COMMIT))
        val editor = preferences.edit()
        editor.putString(authStateKey, authState.jsonSerializeString())
        editor.commit()
    }

    private fun handleRefreshResult(
        authState: AuthState,
        latch: Semaphore,
        accessToken: String?,
        idToken: String?,
        ex: AuthorizationException?
    ) {
        // A non-null access token means success, and the same AuthState object, now updated by
        // AppAuth, is persisted.
        if (accessToken != null) {
            saveAuthState(authState)
        } else {
            Logger.error { "Token Refresh Failed with accessToken=$accessToken, idToken=${idToken?.let { "<redacted>" }}, ex=$ex" }
        }
        // The ID token is saved only when non-null, whether or not the refresh succeeded, so a
        // null result never erases the stored one.
        idToken?.let {
            setIdToken(it)
        }
        // This release must run on every path; otherwise the waiting caller blocks for the full 10
        // seconds.
        latch.release()
    }

    companion object
}
