package preferences

import android.content.Context
import android.content.SharedPreferences
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.MobileAppTab
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import logging.Logger

/**
 * The studio's extra ("fifth") tabs from the tenant config. They are stored as a JSON list of
 * JSON strings, one per tab, the form TenantConfigPreferences reads back.
 */
class FifthTabPersistence(private val context: Context, private val gson: Gson) {

    init {
        Logger.logCreated()
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(FIFTH_TAB_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    /** The stored tabs, parsed on each read; empty when none are stored. */
    private val tabs: List<MobileAppTab>
        get() {
            val json = preferences.getString(FIFTH_TAB_SERIALIZER_KEY, null) ?: return emptyList()
            val type: Type = object : TypeToken<List<String>>() {}.type
            val list: List<String> = gson.fromJson(json, type)
            return list.mapNotNull { gson.fromJson(it, MobileAppTab::class.java) }
        }

    val tabCount: Int
        get() = tabs.size

    fun tabCount(): Int = tabCount

    /** True while at least one tab is stored. */
    @get:JvmName("getEnabled")
    val isEnabled: Boolean
        get() = tabCount > 0

    fun isEnabled(): Boolean = isEnabled

    /** True once the user has closed the tab; it then stays off until the tabs are cleared. */
    val isDismissed: Boolean
        get() = preferences.getBoolean(FIFTH_TAB_DISMISSED_KEY, false)

    /** The title of the first tab, shown on the tab bar. */
    val title: String?
        get() = tabs.firstOrNull()?.title

    /** The icon name of the first tab. */
    val iconName: String?
        get() = tabs.firstOrNull()?.iconName

    /** Stores [mobileAppTabs], replacing the ones before. */
    fun saveTabs(mobileAppTabs: List<MobileAppTab>?) {
        Logger.debug { "mobileAppTabs=$mobileAppTabs" }
        val strings = mobileAppTabs.orEmpty().map { gson.toJson(it, MobileAppTab::class.java) }
        preferences.edit().putString(FIFTH_TAB_SERIALIZER_KEY, gson.toJson(strings)).save()
    }

    /** Removes the stored tabs, the dismissal and the active tab. */
    fun clearTabs() {
        Logger.debug()
        preferences.edit().clear().save()
    }

    companion object {
        private const val FIFTH_TAB_REFERENCES_KEY = "FifthTabPersistence_REFERENCES_KEY"
        private const val FIFTH_TAB_SERIALIZER_KEY = "FifthTabPersistence_SERIALIZER_KEY"
        private const val FIFTH_TAB_DISMISSED_KEY = "FifthTabPersistence_DISMISSED_KEY"
        private const val FIFTH_TAB_ACTIVE_TAB_KEY = "FifthTabPersistence_ACTIVE_TAB_KEY"

        private val activeTabPreferences: SharedPreferences
            get() = GrittyApplication.appContext
                .getSharedPreferences(FIFTH_TAB_REFERENCES_KEY, Context.MODE_PRIVATE)

        /** The index of the tab last opened, or null when none is chosen. */
        fun getActiveTab(): Int? {
            val preferences = activeTabPreferences
            return if (preferences.contains(FIFTH_TAB_ACTIVE_TAB_KEY)) {
                preferences.getInt(FIFTH_TAB_ACTIVE_TAB_KEY, 0)
            } else {
                null
            }
        }

        /** Stores [index] as the active tab; null clears it. */
        fun setActiveTab(index: Int?) {
            Logger.debug { "index=$index" }
            val editor = activeTabPreferences.edit()
            if (index == null) {
                editor.remove(FIFTH_TAB_ACTIVE_TAB_KEY)
            } else {
                editor.putInt(FIFTH_TAB_ACTIVE_TAB_KEY, index)
            }
            editor.save()
        }
    }
}
