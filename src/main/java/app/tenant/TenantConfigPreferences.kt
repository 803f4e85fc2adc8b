/*
 * Builds tenant branding, legal, opt-in, authentication and tab settings by reading values from
 * SharedPreferences stores obtained through PreferenceHelper. loadLegal and loadTenantConfig each
 * look up the default store on every call, and nothing is cached between calls, so each result
 * reflects whatever is stored at that moment. loadTenantConfig also opens a second store that
 * holds the serialized mobile tabs and passes that string to parseMobileAppTabs. The preference
 * key names are private companion strings with public getters, so other code can use the same
 * names. Nothing here writes preferences.
 */
package app.tenant

import app.messages.KeyValueMessage
import app.messages.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import java.lang.reflect.Type
import logging.Logger

/**
 * Only reads from preferences. The Gson instance is used solely to decode the stored tab list.
 */
class TenantConfigPreferences(
    private val preferenceHelper: PreferenceHelper,
    private val gson: Gson
) {

    init {
        Logger.created()
    }

    // Parses the stored JSON list of serialized tabs; null when absent or unreadable.
    private fun parseMobileAppTabs(fifthTabStrings: String?): List<MobileAppTab>? {
        Logger.trace{"fifthTabStrings=$fifthTabStrings"}

        var mobileAppTabs: List<MobileAppTab>? = null
        // Gson needs a TypeToken because of generic type erasure; without it the elements of the
        // outer list would not come back typed as strings.
        val type : Type = object : TypeToken<List<String>>() {}.type
        try {
            // Decoding takes two steps: the stored value is a JSON array of strings, and each
            // string is itself the JSON of one MobileAppTab. Any exception raised here, including
            // one from a null or malformed string, goes to the catch block.
            val list: List<String> = gson.fromJson<List<String>>(fifthTabStrings, type)

            // An empty array leaves mobileAppTabs null, so callers get the same null for "no tabs
            // stored" as for "nothing stored".
            if (list.size > 0) {
                val tabList = ArrayList<MobileAppTab>()
                // The result is assigned before the loop fills it. If a later element throws, the
                // catch block returns the tabs decoded so far. For example, with three strings
                // where the third is malformed, the result holds the first two tabs.
                mobileAppTabs = tabList
                list.forEach {
                    val tab = gson.fromJson(it, MobileAppTab::class.java)
                    // An element that decodes to null, such as the JSON literal null, is skipped
                    // with a warning. If every element is skipped, the result is a non-null empty
                    // list.
                    if (tab != null) {
                        tabList.add(tab)
                    } else {
                        Logger.warn{"unexpected null MobileAppTab! activeTabString=$it"}
                    }
                }
            }
        }
        catch (ex: Exception) {
            // Logged at debug level because a missing tab string is an expected case, not an
            // error.
            Logger.debug{ "(normal if not present) unable to loadMobileAppTabs for fifthTabStrings=$fifthTabStrings"}
        }

        return mobileAppTabs
    }

    /**
     * Reads only the terms-of-service and privacy-policy strings from the default store. Either
     * one is null when its key is absent, and it is passed to Legal as is, with no empty-string
     * fallback.
     */
    fun loadLegal() : Legal {
        Logger.trace()
        // The store name comes from the helper, so this method and loadTenantConfig read the same
        // default store.
        val mPreferenceService = preferenceHelper.getSharedPreferences(preferenceHelper.defaultPreferencesName())

        val termsOfService = mPreferenceService.getString(Companion.termsOfService, null)
        Logger.trace(m = KeyValueMessage(Companion.termsOfService, termsOfService))

        val privacyPolicy = mPreferenceService.getString(Companion.privacyPolicy, null)
        Logger.trace(m = KeyValueMessage(Companion.privacyPolicy, privacyPolicy))

        val legal = Legal(
            termsOfService,
            privacyPolicy
        )
        Logger.debug{"legal=$legal"}

        return legal
    }

    /**
     * Reads every tenant setting from the default store, plus the tab string from its own store,
     * and combines them into one TenantConfig. Each value is logged at trace level under its key
     * before it is used.
     */
    fun loadTenantConfig(): TenantConfig {
        Logger.trace()
        val mPreferenceService = preferenceHelper.getSharedPreferences(preferenceHelper.defaultPreferencesName())
        // The tabs come from a separate store under literal names rather than companion constants,
        // so they are not covered by the key getters below.
        val fifthTabPreferenceService = preferenceHelper.getSharedPreferences("FifthTabPersistence_REFERENCES_KEY")

        val schemaName = mPreferenceService.getString(Companion.schemaName, null)
        Logger.trace(m = KeyValueMessage(Companion.schemaName, schemaName))

        val brandName = mPreferenceService.getString(Companion.brandName, null)
        Logger.trace(m = KeyValueMessage(Companion.brandName, brandName))

        val brandUrl = mPreferenceService.getString(Companion.brandUrl, null)
        Logger.trace(m = KeyValueMessage(Companion.brandUrl, brandUrl))

        // An absent key yields the getInt default of -1, and that is the value passed to
        // TenantConfig.
        val deferredOrdersTimeOffset = mPreferenceService.getInt(Companion.deferredOrdersTimeOffset, -1)
        Logger.trace(m = KeyValueMessage(Companion.deferredOrdersTimeOffset, deferredOrdersTimeOffset))

        val termsOfService = mPreferenceService.getString(Companion.termsOfService, null)
        Logger.trace(m = KeyValueMessage(Companion.termsOfService, termsOfService))

        val privacyPolicy = mPreferenceService.getString(Companion.privacyPolicy, null)
        Logger.trace(m = KeyValueMessage(Companion.privacyPolicy, privacyPolicy))

        val californiaPrivacyPolicy = mPreferenceService.getString(Companion.californiaPrivacyPolicy, null)
        Logger.trace(m = KeyValueMessage(Companion.californiaPrivacyPolicy, californiaPrivacyPolicy))

        // Each boolean flag reads as false when its key is absent.
        val newsLetterSubscriptionEnabled =
            mPreferenceService.getBoolean(Companion.isNewsLetterSubscriptionEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.isNewsLetterSubscriptionEnabled, newsLetterSubscriptionEnabled))

        val isResearchOptInEnabled =
            mPreferenceService.getBoolean(Companion.isResearchOptInEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.isResearchOptInEnabled, isResearchOptInEnabled))

        val isSmsOptInEnabled =
            mPreferenceService.getBoolean(Companion.isSmsOptInEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.isSmsOptInEnabled, isSmsOptInEnabled))

        // The marketing copy strings keep null when absent; unlike the brand and legal strings,
        // they are not replaced with "" when the config is built.
        val emailMarketingOptInCopy =
            mPreferenceService.getString(Companion.emailMarketingOptInCopy, null)
        Logger.trace(m = KeyValueMessage(Companion.emailMarketingOptInCopy, emailMarketingOptInCopy))

        val smsMarketingOptInCopy =
            mPreferenceService.getString(Companion.smsMarketingOptInCopy, null)
        Logger.trace(m = KeyValueMessage(Companion.smsMarketingOptInCopy, smsMarketingOptInCopy))

        val isGuestEmailRequired =
            mPreferenceService.getBoolean(Companion.isGuestEmailRequired, false)
        Logger.trace(m = KeyValueMessage(Companion.isGuestEmailRequired, isGuestEmailRequired))

        val limitAccountBalanceByLocation =
            mPreferenceService.getBoolean(Companion.limitAccountBalanceByLocation, false)
        Logger.trace(m = KeyValueMessage(Companion.limitAccountBalanceByLocation, limitAccountBalanceByLocation))

        // The string stays null when nothing is stored, and parseMobileAppTabs turns that into a
        // null tab list.
        val fifthTabStrings = fifthTabPreferenceService.getString("FifthTabPersistence_SERIALIZER_KEY", null)
        Logger.trace(m = KeyValueMessage("FifthTabPersistence_SERIALIZER_KEY", fifthTabStrings))

        // mobileAppTabs is null when nothing usable is stored, an empty list when every element
        // decoded to null, and otherwise holds the decoded tabs in their stored order.
        val mobileAppTabs = parseMobileAppTabs(fifthTabStrings)
        val arePronounsEnabled =
            mPreferenceService.getBoolean(Companion.arePronounsEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.arePronounsEnabled, arePronounsEnabled))

        val isCustomClientAuthEnabled =
            mPreferenceService.getBoolean(Companion.isCustomClientAuthEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.isCustomClientAuthEnabled, isCustomClientAuthEnabled))
        val customClientAuthLogoutUrl = mPreferenceService.getString(Companion.customClientAuthLogoutUrl, null)
        Logger.trace(m = KeyValueMessage(Companion.customClientAuthLogoutUrl, customClientAuthLogoutUrl))

        val customClientCreateAccountUrl = mPreferenceService.getString(Companion.customClientCreateAccountUrl, null)
        Logger.trace(m = KeyValueMessage(Companion.customClientCreateAccountUrl, customClientCreateAccountUrl))

        val isMobileCheckInReminderEnabled =
            mPreferenceService.getBoolean(Companion.isMobileCheckInReminderEnabled, false)
        Logger.trace(m = KeyValueMessage(Companion.isMobileCheckInReminderEnabled, isMobileCheckInReminderEnabled))

        // Schema, brand, URL and legal strings fall back to "" when absent. The marketing copy,
        // custom auth URLs and tabs are passed through and may be null.
        val config = TenantConfig(
            schemaName ?: "",
            brandName ?: "",
            brandUrl ?: "",
            deferredOrdersTimeOffset ?: 60,
            termsOfService = termsOfService ?: "",
            privacyPolicy = privacyPolicy ?: "",
            californiaPrivacyPolicy = californiaPrivacyPolicy ?: "",
            isNewsLetterSubscriptionEnabled = newsLetterSubscriptionEnabled ?: false,
            isResearchOptInEnabled = isResearchOptInEnabled ?: false,
            isSmsOptInEnabled = isSmsOptInEnabled ?: false,
            emailMarketingOptInCopy = emailMarketingOptInCopy,
            smsMarketingOptInCopy = smsMarketingOptInCopy,
            isGuestEmailRequired = isGuestEmailRequired ?: false,
            limitAccountBalanceByLocation = limitAccountBalanceByLocation ?: false,
            mobileAppTabs = mobileAppTabs,
            arePronounsEnabled = arePronounsEnabled ?: false,
            isCustomClientAuthEnabled = isCustomClientAuthEnabled ?: false,
            customClientAuthLogoutUrl = customClientAuthLogoutUrl,
            customClientCreateAccountUrl = customClientCreateAccountUrl,
            isMobileCheckInReminderEnabled = isMobileCheckInReminderEnabled ?: false
        )
        Logger.debug{"config=$config"}

        return config
    }

    /**
     * Holds the preference key names as private strings. The getters expose them so other code can
     * read or write the same entries without retyping the literals.
     */
    companion object {
        private val schemaName = "SchemaName"
        private val brandName = "BrandName"
        private val brandUrl = "BrandUrl"
        private val deferredOrdersTimeOffset = "DeferredOrdersTimeOffset"
        private val termsOfService = "TermsOfService"
        private val privacyPolicy = "PrivacyPolicy"
        private val californiaPrivacyPolicy = "CaliforniaPrivacyPolicy"
        private val isNewsLetterSubscriptionEnabled = "IsNewsLetterSubscriptionEnabled"
        private val isResearchOptInEnabled = "IsResearchOptInEnabled"
        private val isSmsOptInEnabled = "IsSmsOptInEnabled"
        private val emailMarketingOptInCopy = "EmailMarketingOptInCopy"
        private val smsMarketingOptInCopy = "SmsMarketingOptInCopy"
        private val isGuestEmailRequired = "IsGuestEmailRequired"
        private val limitAccountBalanceByLocation = "LimitAccountBalanceByLocation"
        private val isForceLogoutDone = "IsForceLogoutDone"
        private val arePronounsEnabled = "ArePronounsEnabled"
        private val isCustomClientAuthEnabled = "IsCustomClientAuthEnabled"
        private val customClientAuthLogoutUrl = "CustomClientAuthLogoutUrl"
        private val customClientCreateAccountUrl = "CustomClientCreateAccountUrl"
        private val isMobileCheckInReminderEnabled = "IsMobileCheckInReminderEnabled"

        /**
         * Each getter returns one key name unchanged. Renaming a key string here changes which
         * stored entry both this class and the getter's callers use.
         */
        fun getSchemaNameKey(): String {
            return Companion.schemaName
        }

        fun getBrandNameKey(): String {
            return Companion.brandName
        }

        fun getBrandUrlKey(): String {
            return Companion.brandUrl
        }

        fun getDeferredOrdersTimeOffsetKey(): String {
            return Companion.deferredOrdersTimeOffset
        }

        fun getTermsOfServiceKey(): String {
            return Companion.termsOfService
        }

        fun getPrivacyPolicyKey(): String {
            return Companion.privacyPolicy
        }

        fun getCaliforniaPrivacyPolicyKey(): String {
            return Companion.californiaPrivacyPolicy
        }

        fun getIsNewsLetterSubscriptionEnabledKey(): String {
            return Companion.isNewsLetterSubscriptionEnabled
        }

        fun getIsResearchOptInEnabledKey(): String {
            return Companion.isResearchOptInEnabled
        }

        fun getIsSmsOptInEnabledKey(): String {
            return Companion.isSmsOptInEnabled
        }

        fun getEmailMarketingOptInCopyKey(): String {
            return Companion.emailMarketingOptInCopy
        }

        fun getSmsMarketingOptInCopyKey(): String {
            return Companion.smsMarketingOptInCopy
        }

        fun getIsGuestEmailRequiredKey(): String {
            return Companion.isGuestEmailRequired
        }

        fun getLimitAccountBalanceByLocationKey(): String {
            return Companion.limitAccountBalanceByLocation
        }

        fun getArePronounsEnabledKey(): String {
            return Companion.arePronounsEnabled
        }

        fun getIsCustomClientAuthEnabledKey(): String {
            return Companion.isCustomClientAuthEnabled
        }

        fun getCustomClientAuthLogoutUrlKey(): String {
            return Companion.customClientAuthLogoutUrl
        }

        fun getCustomClientCreateAccountUrlKey(): String {
            return Companion.customClientCreateAccountUrl
        }

        /**
         * IsForceLogoutDone is not read by this class; it is exposed only through this getter and
         * the isForceLogoutDoneKey property below, and both return the same string.
         */
        fun getIsForceLogoutDoneKey(): String {
            return Companion.isForceLogoutDone
        }

        /**
         * Property form of getIsForceLogoutDoneKey, with the same value.
         */
        val isForceLogoutDoneKey: String get() = Companion.isForceLogoutDone
        fun getIsMobileCheckInReminderEnabledKey() : String {
            return Companion.isMobileCheckInReminderEnabled
        }
    }

}
