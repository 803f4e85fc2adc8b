package preferences

import android.content.Context
import android.content.SharedPreferences
import com.caldano.gritty.repository.models.Account
import com.google.gson.Gson
import logging.Logger

/**
 * The signed-in user's account, stored as one JSON string so it can be read without the network.
 */
class UserPersistence(private val context: Context, private val gson: Gson) {

    init {
        Logger.logCreated()
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(USER_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** The stored account, parsed on each read; null while none is stored. */
    val user: Account?
        get() = preferences.getString(USER_SERIALIZER_KEY, null)?.let {
            gson.fromJson(it, Account::class.java)
        }

    /** Stores [user], replacing the one before; null removes it, as on logout. */
    fun saveUser(user: Account?) {
        Logger.debug { "user=${user != null}" }
        val editor = preferences.edit()
        if (user == null) {
            editor.remove(USER_SERIALIZER_KEY)
        } else {
            editor.putString(USER_SERIALIZER_KEY, gson.toJson(user, Account::class.java))
        }
        editor.save()
    }

    companion object {
        private const val USER_REFERENCES_KEY = "UserPersistence_REFERENCES_KEY"
        private const val USER_SERIALIZER_KEY = "UserPersistence_SERIALIZER_KEY"
    }
}
