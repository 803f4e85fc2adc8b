/*
 * Exposes every settings part from SharedPreferences, each built once when this is constructed.
 * Kotlin initializes the properties in declaration order, and accountPersistence takes
 * userPersistence, so that order must be kept. account and getConfig read the store again on each
 * call.
 */
package app.preferences

import android.content.Context
import app.messages.PreferenceHelper
import app.tenant.TenantConfigPreferences
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.google.gson.Gson
import logging.Logger
import preferences.AccountPersistence
import preferences.AppSettings
import preferences.MarianaSettings
import preferences.NotificationSettings
import preferences.UserPersistence
import settings.UserSettings

/**
 * The [MarianaSettings] kept in SharedPreferences; each part has its own preference file.
 */
class PreferenceStoreImpl(context: Context, gson: Gson) : MarianaSettings {

    init {
        Logger.logCreated()
    }

    private val tenantConfigPreferences = TenantConfigPreferences(PreferenceHelper(context), gson)

    override val userPersistence = UserPersistence(context, gson)

    override val accountPersistence = AccountPersistence(context, userPersistence)

    override val appSettings = AppSettings(context)

    override val userSettings = UserSettings(context)

    override val notificationSettings = NotificationSettings(context)

    /**
     * Reads the stored user on every access and throws a NullPointerException when none is saved,
     * so it may only be read once a user exists.
     */
    override val account: Account
        get() = userPersistence.user!!

    /** The tenant config as LaunchActivity last saved it. */
    override fun getConfig(): TenantConfig = tenantConfigPreferences.loadTenantConfig()
}
