package preferences

import settings.UserSettings

/**
 * Every stored setting in one place: the cached account and config, the session's credentials,
 * and the app's and the user's settings.
 */
interface MarianaSettings : ApiCache {

    val userPersistence: UserPersistence

    val accountPersistence: AccountPersistence

    val appSettings: AppSettings

    val userSettings: UserSettings

    val notificationSettings: NotificationSettings

    /** The user's one-time notices (birthday, Year in Review); the same store as [userSettings]. */
    val prefs: UserSettings get() = userSettings

    fun cookieSettings(): CookieSettings = appSettings.cookieSettings
}
