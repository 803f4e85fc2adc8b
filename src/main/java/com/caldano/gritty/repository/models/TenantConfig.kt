/*
 * Holds the studio settings as Gson reads them from snake_case JSON keys through @SerializedName.
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON keeps its default: false for each flag, an empty string for the brand and legal
 * links, and 60 for deferredOrdersTimeOffset. The nullable fields (the opt-in copy, the custom
 * sign-in URLs and mobileAppTabs) stay null when absent, and the screens shown here then keep
 * their layout text or use an empty tab list.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The studio (tenant) settings the app runs with: brand, legal links, opt-in features and their
 * copy, custom sign-in URLs and the extra tabs. LaunchActivity stores them and
 * TenantConfigPreferences reads them back.
 */
data class TenantConfig(
    @SerializedName("schema_name")
    val schemaName: String = "",

    @SerializedName("brand_name")
    val brandName: String = "",

    @SerializedName("brand_url")
    val brandUrl: String = "",

    @SerializedName("deferred_orders_time_offset")
    val deferredOrdersTimeOffset: Int = 60,

    @SerializedName("terms_of_service")
    val termsOfService: String = "",

    @SerializedName("privacy_policy")
    val privacyPolicy: String = "",

    @SerializedName("california_privacy_policy")
    val californiaPrivacyPolicy: String = "",

    @SerializedName("is_news_letter_subscription_enabled")
    val isNewsLetterSubscriptionEnabled: Boolean = false,

    @SerializedName("is_research_opt_in_enabled")
    val isResearchOptInEnabled: Boolean = false,

    @SerializedName("is_sms_opt_in_enabled")
    val isSmsOptInEnabled: Boolean = false,

    @SerializedName("email_marketing_opt_in_copy")
    val emailMarketingOptInCopy: String? = null,

    @SerializedName("sms_marketing_opt_in_copy")
    val smsMarketingOptInCopy: String? = null,

    @SerializedName("is_guest_email_required")
    val isGuestEmailRequired: Boolean = false,

    @SerializedName("limit_account_balance_by_location")
    val limitAccountBalanceByLocation: Boolean = false,

    @SerializedName("mobile_app_tabs")
    val mobileAppTabs: List<MobileAppTab>? = null,

    @SerializedName("are_pronouns_enabled")
    val arePronounsEnabled: Boolean = false,

    @SerializedName("is_custom_client_auth_enabled")
    val isCustomClientAuthEnabled: Boolean = false,

    @SerializedName("custom_client_auth_logout_url")
    val customClientAuthLogoutUrl: String? = null,

    @SerializedName("custom_client_create_account_url")
    val customClientCreateAccountUrl: String? = null,

    @SerializedName("is_mobile_check_in_reminder_enabled")
    val isMobileCheckInReminderEnabled: Boolean = false
) {
    // Runs for every instance, including each one Gson builds and each copy() call, since copy
    // goes through the constructor.
    init {
        Logger.trace()
    }
}
