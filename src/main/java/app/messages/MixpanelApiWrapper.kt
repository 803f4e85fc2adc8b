package app.messages

import analytics.TrackingEvent
import android.content.Context
import app.tenant.TenantConfigPreferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import logging.Logger
import org.json.JSONObject

/**
 * Sends the app's Mixpanel events. Every event carries the studio (schema and brand name) as
 * super properties, read from the stored tenant config at the time of the event.
 */
class MixpanelApiWrapper(
    context: Context,
    token: String,
    trackAutomaticEvents: Boolean,
    private val tenantConfigPreferences: TenantConfigPreferences
) {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, token, trackAutomaticEvents)

    init {
        Logger.logCreated { "trackAutomaticEvents=$trackAutomaticEvents" }
    }

    fun track(event: TrackingEvent, properties: JSONObject? = null) {
        Logger.debug { "event=${event.event}, properties=$properties" }
        registerTenant()
        mixpanel.track(event.event, properties)
    }

    /** A checkout step, with the cart's products joined in [products] and its outcome in [status]. */
    fun trackCheckoutEvent(
        screenName: String,
        products: String,
        cartId: String?,
        tenantName: String,
        status: Boolean?,
        event: TrackingEvent
    ) {
        val properties = JSONObject().apply {
            put("screen_name", screenName)
            put("products", products)
            put("cart_id", cartId)
            put("tenant_name", tenantName)
            put("status", status)
        }
        track(event, properties)
    }

    /** Applies the cookie choice: analytics run only when [allowed]. */
    fun saveCookieSettings(allowed: Boolean) {
        Logger.debug { "allowed=$allowed" }
        if (allowed) {
            mixpanel.optInTracking()
        } else {
            mixpanel.optOutTracking()
        }
    }

    /**
     * Ties events to [userUid] and records whether the user is a minor; minors are not tracked.
     * The profile is updated only when the status differs from the one last sent.
     */
    fun updateMinorStatus(userUid: String, isMinor: Boolean, preferenceHelper: PreferenceHelper) {
        Logger.debug { "userUid=$userUid, isMinor=$isMinor" }
        mixpanel.identify(userUid)
        val preferences = preferenceHelper.getSharedPreferences(preferenceHelper.getPreferencesName())
        val key = MINOR_STATUS_KEY + userUid
        if (!preferences.contains(key) || preferences.getBoolean(key, false) != isMinor) {
            mixpanel.people.set("is_minor", isMinor)
            preferences.putPreference(key, isMinor)
        }
        if (isMinor) {
            mixpanel.optOutTracking()
        }
    }

    fun flush() {
        Logger.trace()
        mixpanel.flush()
    }

    /** Forgets the user, as on logout; the next events are anonymous. */
    fun reset() {
        Logger.trace()
        mixpanel.reset()
    }

    private fun registerTenant() {
        val config = tenantConfigPreferences.loadTenantConfig()
        mixpanel.registerSuperProperties(
            JSONObject().apply {
                put("schema_name", config.schemaName)
                put("brand_name", config.brandName)
            }
        )
    }

    companion object {
        private const val MINOR_STATUS_KEY = "MixpanelApiWrapper_IS_MINOR_"
    }
}
