package app.messages

import android.content.Context
import android.content.SharedPreferences
import logging.Logger

/**
 * Opens the app's SharedPreferences files. The tenant config and the app-wide flags live in the
 * default file, named after the package as Android names its default preferences.
 */
class PreferenceHelper(private val context: Context) {

    init {
        Logger.logCreated()
    }

    /** Name of the file for the app-wide settings; the same file as [defaultPreferencesName]. */
    @get:JvmName("preferencesName")
    val preferencesName: String
        get() = defaultPreferencesName()

    fun getPreferencesName(): String = preferencesName

    fun defaultPreferencesName(): String = "${context.packageName}_preferences"

    fun getSharedPreferences(name: String): SharedPreferences {
        Logger.trace { "name=$name" }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getPreferences(name: String): SharedPreferences = getSharedPreferences(name)
}
