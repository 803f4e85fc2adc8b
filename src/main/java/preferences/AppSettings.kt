package preferences

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import settings.UserSettings

/**
 * Settings of the app itself rather than of the user: when the tracking-consent prompt was last
 * answered and the cookie choice made there.
 */
class AppSettings(private val context: Context) {

    init {
        Logger.logCreated()
    }

    /** The preference file is opened on first use, not at construction. */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(APP_SETTINGS_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** When the tracking prompt was last answered, in epoch millis; 0 when never. */
    var trackingTimestampMillis: Long
        get() = preferences.getLong(TRACKING_TIMESTAMP_KEY, 0L)
        set(value) {
            Logger.debug { "trackingTimestampMillis=$value" }
            preferences.edit().putLong(TRACKING_TIMESTAMP_KEY, value).save()
        }

    /** Whether performance (analytics) cookies were accepted; false until the user opts in. */
    var cookieSettings: CookieSettings
        get() = CookieSettings(preferences.getBoolean(COOKIE_SETTINGS_KEY, false))
        set(value) {
            Logger.debug { "cookieSettings=$value" }
            preferences.edit().putBoolean(COOKIE_SETTINGS_KEY, value.value).save()
        }

    /** The check-in notices already shown, kept with the user's settings. */
    fun checkInPreferences(): UserSettings = UserSettings(context)

    companion object {
        private const val APP_SETTINGS_REFERENCES_KEY = "AppSettings_REFERENCES_KEY"
        private const val TRACKING_TIMESTAMP_KEY = "AppSettings_TRACKING_TIMESTAMP_KEY"
        private const val COOKIE_SETTINGS_KEY = "AppSettings_COOKIE_SETTINGS_KEY"
    }
}

/** The cookie choice from the tracking prompt: [value] is true when analytics may run. */
data class CookieSettings(val value: Boolean)
