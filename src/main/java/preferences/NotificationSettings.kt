package preferences

import android.content.Context
import android.content.SharedPreferences
import logging.Logger

/**
 * The user's choices about the reminders the app posts.
 */
class NotificationSettings(private val context: Context) {

    init {
        Logger.logCreated()
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(NOTIFICATION_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** Whether check-in reminders are wanted; on until the user turns them off. */
    val isCheckInNotificationEnabled: Boolean
        get() = preferences.getBoolean(CHECK_IN_NOTIFICATION_KEY, true)

    companion object {
        private const val NOTIFICATION_REFERENCES_KEY = "NotificationSettings_REFERENCES_KEY"
        private const val CHECK_IN_NOTIFICATION_KEY = "NotificationSettings_CHECK_IN_KEY"
    }
}
