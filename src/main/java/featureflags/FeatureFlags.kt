/*
 * Keeps five boolean feature flags cached in memory and mirrored into a private SharedPreferences
 * file, refreshing them from a ConfigCat client. At construction each cached field is seeded from
 * its stored preference, so the last synced values survive a restart. syncFlags asks ConfigCat for
 * every flag, passing the cached value as the default, and hands each answer to a setter that
 * writes the preference and then updates the cache. One flag is evaluated against a ConfigCat User
 * that setSchemaName builds, so setSchemaName must run before syncFlags or getConfigCatUserValue.
 */
package featureflags

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.configcat.ConfigCatClient
import com.configcat.User
import com.caldano.gritty.GrittyApplication
import logging.Logger
import preferences.ApplyMessage
import preferences.CommitMessage
import app.messages.ExceptionMessage
import app.messages.KeyValueMessage
import preferences.MainThreadMessage
import app.messages.PreferenceHelper

class FeatureFlags(
    private val configCatClient: ConfigCatClient,
    preferenceHelper: PreferenceHelper
) {

    init {
        Logger.trace()
    }

    /**
     * Each key string is used both as the ConfigCat setting key and as the preference key, so
     * changing one changes the remote lookup and the stored slot together.
     */
    private enum class FlagKey(val key: String) {
        MembershipCancellationPolicyValue("showMembershipCancellationPolicy"),
        AsyncPurchaseAgreementFlow("featureEnduringPurchaseAgreementSignatures"),
        EnableNewAccountCreationTCCopy("enableNewAccountCreationTCCopy"),
        EnableGooglePay("enableGooglePay"),
        ShowYIMDialog("showYIM"),
    }

    /**
     * Declared above the flag fields on purpose: Kotlin initializes properties in declaration
     * order, and the five initializers below read from prefs.
     */
    private val prefs: SharedPreferences = GrittyApplication.applicationContext
        .getSharedPreferences(preferenceHelper.preferencesName, Context.MODE_PRIVATE)

    /**
     * Seeded once from disk. A flag that has never been stored reads as false, so before the first
     * sync every flag starts off.
     */
    private var membershipCancellationPolicyValue =
        prefs.get(FlagKey.MembershipCancellationPolicyValue.key, false) as Boolean
    private var asyncPurchaseAgreementFlow =
        prefs.get(FlagKey.AsyncPurchaseAgreementFlow.key, false) as Boolean
    private var enableNewAccountCreationTCCopy =
        prefs.get(FlagKey.EnableNewAccountCreationTCCopy.key, false) as Boolean
    private var enableGooglePay = prefs.get(FlagKey.EnableGooglePay.key, false) as Boolean
    private var showYIMDialog= prefs.get(FlagKey.ShowYIMDialog.key, false) as Boolean

    /**
     * Set only by setSchemaName. Reading it earlier throws UninitializedPropertyAccessException,
     * which is what happens if syncFlags runs first.
     */
    private lateinit var configCatUser: User

    // Reads a preference of type T, falling back to defaultValue when the stored value is null.
    private inline fun <reified T> SharedPreferences.get(key: String, defaultValue: T): T {
        // Dispatches at runtime on the reified type. For example, get("k", "a") with nothing
        // stored under "k" gets null from getString and returns "a".
        val value: T? = when (T::class) {
            String::class -> getString(key, null) as T?
            Int::class -> getInt(key, -1) as T?
            Boolean::class -> getBoolean(key, false) as T?
            Float::class -> getFloat(key, -1.0f) as T?
            Long::class -> getLong(key, -1L) as T?
            else -> {
                // Any type other than the five above, such as Double, is logged and then thrown,
                // so callers are limited to those types.
                val exception = UnsupportedOperationException("ex_not_implemented")
                Logger.error(ExceptionMessage(exception))
                throw exception
            }
        }
        Logger.log(KeyValueMessage(key, value))
        return value ?: defaultValue
    }

    /**
     * Each current cached value is the fallback, so a flag that ConfigCat cannot evaluate keeps
     * its last known state rather than resetting.
     */
    fun syncFlags() {
        Logger.log()
        // GENERAL FEATURE FLAGS
        setMembershipCancellationPolicyValue(
                getConfigCatValue(
                        FlagKey.MembershipCancellationPolicyValue.key, getMembershipCancellationPolicyValue()
                )
            )
        // The only flag evaluated with user targeting. It depends on configCatUser carrying the
        // schema attribute.
        setEnableNewAccountCreationTCCopy(
            getConfigCatUserValue(
                FlagKey.EnableNewAccountCreationTCCopy.key, getEnableNewAccountCreationTCCopy()
            )
        )
        setAsyncPurchaseAgreementFlow(
            getConfigCatValue(
                FlagKey.AsyncPurchaseAgreementFlow.key, getAsyncPurchaseAgreementFlow()
            )
        )
        setEnableGooglePay(
            getConfigCatValue(
                FlagKey.EnableGooglePay.key, getEnableGooglePay()
            )
        )
        setShowYIMDialog(
            getConfigCatValue(
                FlagKey.ShowYIMDialog.key, getShowYIMDialog()
            )
        )
    }

    /**
     * javaPrimitiveType yields Java's primitive boolean class, which is the type token the
     * ConfigCat Java getValue overload expects. ConfigCat returns defaultValue when the key is
     * missing or cannot be evaluated.
     */
    fun getConfigCatValue(key: String, defaultValue: Boolean): Boolean {
        Logger.log()
        return configCatClient.getValue(Boolean::class.javaPrimitiveType, key, defaultValue)
    }

    fun getConfigCatUserValue(key: String, defaultValue: Boolean): Boolean {
        Logger.log()
        // Same as getConfigCatValue, but ConfigCat can apply targeting rules based on the custom
        // attributes of configCatUser.
        return configCatClient.getValue(Boolean::class.javaPrimitiveType, key, configCatUser, defaultValue)
    }

    // The getters return the cached value; the stored one is only logged.
    fun getMembershipCancellationPolicyValue(): Boolean {
        // The cached value is captured first and is also passed as the preference default, so a
        // missing preference logs the cached value.
        val current = membershipCancellationPolicyValue
        val value = prefs.get(FlagKey.MembershipCancellationPolicyValue.key, current)
        Logger.debug { "flagPrefs[${FlagKey.MembershipCancellationPolicyValue.key}] = $value" }
        return current
    }

    fun getAsyncPurchaseAgreementFlow(): Boolean {
        val current = asyncPurchaseAgreementFlow
        val value = prefs.get(FlagKey.AsyncPurchaseAgreementFlow.key, current)
        Logger.debug { "flagPrefs[${FlagKey.AsyncPurchaseAgreementFlow.key}] = $value" }
        return current
    }

    fun getEnableNewAccountCreationTCCopy(): Boolean {
        val current = enableNewAccountCreationTCCopy
        val value = prefs.get(FlagKey.EnableNewAccountCreationTCCopy.key, current)
        Logger.debug { "flagPrefs[${FlagKey.EnableNewAccountCreationTCCopy.key}] = $value" }
        return current
    }

    fun getEnableGooglePay(): Boolean {
        val current = enableGooglePay
        val value = prefs.get(FlagKey.EnableGooglePay.key, current)
        Logger.debug { "flagPrefs[${FlagKey.EnableGooglePay.key}] = $value" }
        return current
    }

    fun getShowYIMDialog(): Boolean {
        val current = showYIMDialog
        val value = prefs.get(FlagKey.ShowYIMDialog.key, current)
        Logger.debug { "flagPrefs[${FlagKey.ShowYIMDialog.key}] = $value" }
        return current
    }

    /** Whether the Year in Review may be offered: the showYIM flag. */
    fun isYirEnabled(): Boolean = getShowYIMDialog()

    /**
     * Only refreshes ConfigCat's own cache. The cached fields here change only when syncFlags or a
     * setter runs.
     */
    fun forceRefresh() {
        Logger.log()
        configCatClient.forceRefresh()
    }

    /**
     * Like the other four setters, this one persists first and updates the in-memory field last.
     */
    fun setAsyncPurchaseAgreementFlow(asyncPurchaseAgreementFlow: Boolean) {
        Logger.log()
        val editable = prefs.edit()
        editable.putBoolean(FlagKey.AsyncPurchaseAgreementFlow.key, asyncPurchaseAgreementFlow)
        Logger.debug { "asyncPurchaseAgreementFlow=$asyncPurchaseAgreementFlow" }
        // On the main thread apply() queues the disk write so the UI is not blocked. On other
        // threads commit() writes synchronously before returning.
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.debug(MainThreadMessage(isMainThread))
        if (isMainThread) {
            Logger.debug(ApplyMessage)
            editable.apply()
        } else if(!isMainThread) {
            Logger.debug(CommitMessage)
            editable.commit()
        }
        // Updated after the write has been queued or committed. After apply(), the in-memory value
        // can be newer than the file on disk for a short time.
        this.asyncPurchaseAgreementFlow = asyncPurchaseAgreementFlow
    }

    /**
     * Follows the same persist-then-cache sequence as setAsyncPurchaseAgreementFlow.
     */
    fun setEnableNewAccountCreationTCCopy(enableNewAccountCreationTCCopy: Boolean) {
        Logger.log()
        val editable = prefs.edit()
        editable.putBoolean(FlagKey.EnableNewAccountCreationTCCopy.key, enableNewAccountCreationTCCopy)
        Logger.debug { "EnableNewAccountCreationTCCopy=$enableNewAccountCreationTCCopy" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.debug(MainThreadMessage(isMainThread))
        if (isMainThread) {
            Logger.debug(ApplyMessage)
            editable.apply()
        } else if(!isMainThread) {
            Logger.debug(CommitMessage)
            editable.commit()
        }
        this.enableNewAccountCreationTCCopy = enableNewAccountCreationTCCopy
    }

    /**
     * The parameter name differs from the field, so the explicit this at the end is optional here
     * but keeps the pattern uniform.
     */
    fun setEnableGooglePay(enableGooglePayPayments: Boolean) {
        Logger.log()
        val editable = prefs.edit()
        editable.putBoolean(FlagKey.EnableGooglePay.key, enableGooglePayPayments)
        Logger.debug { "EnableGooglePayPayments=$enableGooglePayPayments" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.debug(MainThreadMessage(isMainThread))
        if (isMainThread) {
            Logger.debug(ApplyMessage)
            editable.apply()
        } else if(!isMainThread) {
            Logger.debug(CommitMessage)
            editable.commit()
        }
        this.enableGooglePay = enableGooglePayPayments
    }

    /**
     * Called first by syncFlags. Its preference write is independent of the other flags' writes,
     * so a failure here does not stop the others.
     */
    fun setMembershipCancellationPolicyValue(membershipCancellationPolicyValue: Boolean) {
        Logger.log()
        val editable = prefs.edit()
        editable.putBoolean(FlagKey.MembershipCancellationPolicyValue.key, membershipCancellationPolicyValue)
        Logger.debug { "membershipCancellationPolicyValue=$membershipCancellationPolicyValue" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.debug(MainThreadMessage(isMainThread))
        if (isMainThread) {
            Logger.debug(ApplyMessage)
            editable.apply()
        } else if(!isMainThread) {
            Logger.debug(CommitMessage)
            editable.commit()
        }
        this.membershipCancellationPolicyValue = membershipCancellationPolicyValue
    }

    /**
     * Feeds isYirEnabled through getShowYIMDialog, so the new value is visible there as soon as
     * this returns.
     */
    fun setShowYIMDialog(showYIMDialog: Boolean) {
        Logger.log()
        val editable = prefs.edit()
        editable.putBoolean(FlagKey.ShowYIMDialog.key, showYIMDialog)
        Logger.debug { "ShowYIMDialog=$showYIMDialog" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.debug(MainThreadMessage(isMainThread))
        if (isMainThread) {
            Logger.debug(ApplyMessage)
            editable.apply()
        } else if(!isMainThread) {
            Logger.debug(CommitMessage)
            editable.commit()
        }
        this.showYIMDialog = showYIMDialog
    }

    /**
     * Replaces any earlier user. Later calls to getConfigCatUserValue, including those from
     * syncFlags, evaluate against the new schema.
     */
    fun setSchemaName(schemaName: String) {
        Logger.log { "schemaName=$schemaName"}
        // ConfigCat matches targeting rules against custom attributes by name, so "schema" must
        // match the attribute name used in the remote rules.
        val customDictionary: HashMap<String, String> = HashMap<String, String>().apply {
            put("schema", schemaName)
        }
        this.configCatUser = User
            .newBuilder()
            .custom(customDictionary)
            .build("")
    }
}
