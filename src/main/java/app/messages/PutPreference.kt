package app.messages

import android.content.SharedPreferences
import logging.Logger

/**
 * Writes [value] under [key] with the setter matching its type and commits at once; a null value
 * removes the key.
 */
fun SharedPreferences.putPreference(key: String, value: Any?) {
    Logger.trace(KeyValueMessage(key, value))
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> {
            // Any other type is logged and then thrown, as the typed reads do.
            val exception = UnsupportedOperationException("ex_not_implemented")
            Logger.error(ExceptionMessage(exception))
            throw exception
        }
    }
    Logger.debug(PreferenceCommitEvent(CommitMode.COMMIT))
    editor.commit()
}
