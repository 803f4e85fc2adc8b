package settings

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import preferences.save

/**
 * Flags kept for the person using this device: the install's tracking id, the minor status last
 * reported by the API, and which one-time notices (first class, location, birthday, Year in
 * Review) were already shown.
 */
class UserSettings(private val context: Context) {

    init {
        Logger.logCreated()
    }

    /** The preference file is opened on first use, not at construction. */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(USER_SETTINGS_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** An id made once per install; "" until one is stored. */
    var uuid: String
        get() = preferences.getString(UUID_KEY, null) ?: ""
        set(value) {
            Logger.debug { "uuid=$value" }
            preferences.edit().putString(UUID_KEY, value).save()
        }

    var isAMinor: Boolean
        get() = preferences.getBoolean(IS_A_MINOR_KEY, false)
        set(value) {
            Logger.debug { "isAMinor=$value" }
            preferences.edit().putBoolean(IS_A_MINOR_KEY, value).save()
        }

    /** The day ("yyyy-MM-dd") the birthday greeting was last shown, or null. */
    val lastLaunchDate: String?
        get() = preferences.getString(LAST_LAUNCH_DATE_KEY, null)

    fun setBirthdayDate(date: String) {
        Logger.debug { "date=$date" }
        preferences.edit().putString(LAST_LAUNCH_DATE_KEY, date).save()
    }

    val yirShown: Boolean
        get() = preferences.getBoolean(YIR_SHOWN_KEY, false)

    fun setYearInReviewSeen(seen: Boolean) {
        Logger.debug { "seen=$seen" }
        preferences.edit().putBoolean(YIR_SHOWN_KEY, seen).save()
    }

    /**
     * True once the first-time check-in notice was shown; until then check-in shows the notice
     * instead.
     */
    val wasFirstClassTaken: Boolean
        get() = preferences.getBoolean(FIRST_CLASS_TAKEN_KEY, false)

    fun isFirstClassTaken(): Boolean = wasFirstClassTaken

    fun firstClassWasTaken(): Boolean = wasFirstClassTaken

    fun setFirstTimeCheckInShown(shown: Boolean) {
        Logger.debug { "shown=$shown" }
        preferences.edit().putBoolean(FIRST_CLASS_TAKEN_KEY, shown).save()
    }

    /** True once the app has asked for location access for check-in. */
    fun isLocationRequested(): Boolean = preferences.getBoolean(LOCATION_REQUESTED_KEY, false)

    fun setLocationRequested(requested: Boolean) {
        Logger.debug { "requested=$requested" }
        preferences.edit().putBoolean(LOCATION_REQUESTED_KEY, requested).save()
    }

    companion object {
        private const val USER_SETTINGS_REFERENCES_KEY = "UserSettings_REFERENCES_KEY"
        private const val UUID_KEY = "UserSettings_UUID_KEY"
        private const val IS_A_MINOR_KEY = "UserSettings_IS_A_MINOR_KEY"
        private const val LAST_LAUNCH_DATE_KEY = "UserSettings_LAST_LAUNCH_DATE_KEY"
        private const val YIR_SHOWN_KEY = "UserSettings_YIR_SHOWN_KEY"
        private const val FIRST_CLASS_TAKEN_KEY = "UserSettings_FIRST_CLASS_TAKEN_KEY"
        private const val LOCATION_REQUESTED_KEY = "UserSettings_LOCATION_REQUESTED_KEY"
    }
}
