package preferences

import android.content.Context
import android.content.SharedPreferences
import logging.Logger

/**
 * The session's credentials: the OAuth token, and the customer id of the stored user.
 */
class AccountPersistence(private val context: Context, private val userPersistence: UserPersistence) {

    init {
        Logger.logCreated()
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(ACCOUNT_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** The id of the stored account; null when no account is stored. */
    val customerId: String?
        get() = userPersistence.user?.id

    /** Stores [token]; null removes it, as on logout. */
    fun saveOAuthToken(token: String?) {
        Logger.debug { "token=${token?.let { "<redacted>" }}" }
        val editor = preferences.edit()
        if (token == null) {
            editor.remove(OAUTH_TOKEN_KEY)
        } else {
            editor.putString(OAUTH_TOKEN_KEY, token)
        }
        editor.save()
    }

    companion object {
        private const val ACCOUNT_REFERENCES_KEY = "AccountPersistence_REFERENCES_KEY"
        private const val OAUTH_TOKEN_KEY = "AccountPersistence_OAUTH_TOKEN_KEY"
    }
}
