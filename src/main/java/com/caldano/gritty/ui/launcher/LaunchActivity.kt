/*
 * Runs the launch screen: it flags first-time installs for a forced logout, fetches the tenant
 * config and the mandatory app version at the same time, then fetches the theme, shows its logo
 * with a short slide-and-fade, and opens either the mandatory-version screen or the home screen.
 * Two fields carry state between the async steps: networkFetchFailed lets the theme fetch run only
 * if both earlier fetches succeeded, and mandatoryAppRequired decides the next screen when
 * navigation happens. The binding is cleared in onDestroy, so late callbacks check it before
 * touching views. The retry button runs the whole fetch sequence again.
 */
package com.caldano.gritty.ui.launcher

import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import extensions.dp
import app.layout.binding.ActivityLaunchBinding
import logging.Logger
import app.messages.CommitMode
import app.messages.DispatcherProvider
import app.messages.KeyValueMessage
import app.messages.MixpanelApiWrapper
import app.messages.PicassoWrapper
import app.messages.PreferenceCommitEvent
import app.messages.PreferenceHelper
import app.messages.putPreference
import app.notification.NotifyHelper
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import app.tenant.TenantRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.shouldShowMandatoryAppVersion
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import preferences.FifthTabPersistence
import preferences.MarianaSettings
import java.util.UUID

/**
 * The lateinit collaborators are not assigned in this class, so they must be set before onCreate
 * runs, because onCreate reaches preferenceHelper, tenantRepository and the others straight away.
 */
class LaunchActivity : AppCompatActivity(), Screen {

    init {
        Logger.verbose()
    }

    private var binding: ActivityLaunchBinding? = null
    /**
     * Throws once onDestroy has set binding to null, so code that can run late, such as the
     * Picasso callbacks and the animator, checks binding first.
     */
    private val activityBinding get() = binding!!

    lateinit var tenantRepository: TenantRepository
    lateinit var dispatcher: DispatcherProvider
    lateinit var picassoWrapper: PicassoWrapper
    lateinit var marianaSettings: MarianaSettings
    lateinit var preferenceHelper: PreferenceHelper
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper
    lateinit var roomDatabase: AppDatabase
    lateinit var fifthTabPersistence: FifthTabPersistence

    /**
     * Only the version fetch sets this, and only to true; nothing resets it, so one positive check
     * holds for the rest of this activity's life.
     */
    private var mandatoryAppRequired = false

    /**
     * Reset at the start of each fetch run and set by showContentState, so after both fetches
     * finish it tells whether either one reported an error.
     */
    private var networkFetchFailed = false

    /**
     * This is for managing the picasso callbacks.
     */
    private val picassoCallback = object : Target {
        // Kept in a field because Picasso holds targets only weakly. Either callback ends in
        // navigation, so a failed or empty logo load does not block launch.
        init {
            Logger.verbose()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        // A failed logo still leads to the next screen, unless the activity is already destroyed.
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            Logger.error { "errorDrawable=$errorDrawable, ex=$e" }
            if (binding == null) return
            navigateToNextScreen()
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
            Logger.debug { "bitmap=$bitmap, from=$from" }
            if (binding == null) return
            if (bitmap != null) {
                val d = BitmapDrawable(this@LaunchActivity.resources, bitmap)
                activityBinding.imageLogo.setImageDrawable(d)

                // Animates from 0.52 to 0.5 over 250 ms. Each frame's value sets the container's
                // vertical bias and, through updateLogoAlpha, the logo's alpha.
                val valueAnimator = ValueAnimator.ofFloat(0.52f, 0.5f).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        updateLogoAlpha(this@LaunchActivity, it)
                    }
                }
                valueAnimator.start()
            } else {
                navigateToNextScreen()
            }
        }

        private fun updateLogoAlpha(
            activity: LaunchActivity,
            updatedValue: ValueAnimator
        ) {
            Logger.info { "valueAnimator updatedValue=$updatedValue" }
            // The activity is gone, so the animator is cancelled to stop further frames; no
            // navigation happens in that case.
            if (activity.binding == null) {
                updatedValue.cancel()
                return
            }
            // The params are changed and then assigned back, because assigning layoutParams is
            // what makes the view lay out again with the new bias.
            val params = activity.activityBinding.logoContainer.layoutParams as ConstraintLayout.LayoutParams
            val value = updatedValue.animatedValue as Float
            // Maps the bias onto alpha: 0.52 gives 0 (hidden), 0.51 gives (-0.01)/(-0.02) = 0.5,
            // and 0.5 gives 1 (fully visible).
            activity.activityBinding.imageLogo.alpha = (value - 0.52f) / -0.02f
            params.verticalBias = value
            activity.activityBinding.logoContainer.layoutParams = params

            // Navigation comes from the frame whose value equals the end value 0.5f, so the next
            // screen opens when the logo reaches its final position.
            if (value == 0.5f) {
                activity.navigateToNextScreen()
            }
        }
    }

    /**
     * Runs on the IO dispatcher from the config success branch. It writes each config field into
     * the named preference file through putPreference.
     */
    private fun saveConfig(config: TenantConfig) {
        Logger.debug { "config=$config" }
        val preferences = preferenceHelper.getPreferences(preferenceHelper.getPreferencesName())
        preferences.putPreference(TenantConfigPreferences.getSchemaNameKey(), config.schemaName)
        preferences.putPreference(TenantConfigPreferences.getBrandNameKey(), config.brandName)
        preferences.putPreference(TenantConfigPreferences.getBrandUrlKey(), config.brandUrl)
        preferences.putPreference(
            TenantConfigPreferences.getDeferredOrdersTimeOffsetKey(),
            config.deferredOrdersTimeOffset
        )
        preferences.putPreference(
            TenantConfigPreferences.getTermsOfServiceKey(),
            config.termsOfService
        )
        preferences.putPreference(
            TenantConfigPreferences.getPrivacyPolicyKey(),
            config.privacyPolicy
        )
        preferences.putPreference(
            TenantConfigPreferences.getCaliforniaPrivacyPolicyKey(),
            config.californiaPrivacyPolicy
        )

        preferences.putPreference(
            TenantConfigPreferences.getIsNewsLetterSubscriptionEnabledKey(),
            config.isNewsLetterSubscriptionEnabled
        )
        preferences.putPreference(
            TenantConfigPreferences.getIsResearchOptInEnabledKey(),
            config.isResearchOptInEnabled
        )
        preferences.putPreference(
            TenantConfigPreferences.getIsSmsOptInEnabledKey(),
            config.isSmsOptInEnabled
        )
        preferences.putPreference(
            TenantConfigPreferences.getIsGuestEmailRequiredKey(),
            config.isGuestEmailRequired
        )
        preferences.putPreference(
            TenantConfigPreferences.getLimitAccountBalanceByLocationKey(),
            config.limitAccountBalanceByLocation
        )
        preferences.putPreference(
            TenantConfigPreferences.getArePronounsEnabledKey(),
            config.arePronounsEnabled
        )
        preferences.putPreference(
            TenantConfigPreferences.getIsCustomClientAuthEnabledKey(),
            config.isCustomClientAuthEnabled
        )
        preferences.putPreference(
            TenantConfigPreferences.getIsMobileCheckInReminderEnabledKey(),
            config.isMobileCheckInReminderEnabled
        )

        // A null copy removes the stored key with commit instead of writing null, so copy saved
        // from an earlier config does not remain.
        if (config.emailMarketingOptInCopy == null) {
            preferences.edit().remove(TenantConfigPreferences.getEmailMarketingOptInCopyKey())
                .commit()
        } else {
            preferences.putPreference(
                TenantConfigPreferences.getEmailMarketingOptInCopyKey(),
                config.emailMarketingOptInCopy
            )
        }
        if (config.smsMarketingOptInCopy == null) {
            preferences.edit().remove(TenantConfigPreferences.getSmsMarketingOptInCopyKey()).commit()
        } else {
            preferences.putPreference(
                TenantConfigPreferences.getSmsMarketingOptInCopyKey(),
                config.smsMarketingOptInCopy
            )
        }

        preferences.putPreference(
            TenantConfigPreferences.getCustomClientAuthLogoutUrlKey(),
            config.customClientAuthLogoutUrl
        )
        preferences.putPreference(
            TenantConfigPreferences.getCustomClientCreateAccountUrlKey(),
            config.customClientCreateAccountUrl
        )
    }

    /**
     * Runs in onCreate before the fetches are started, so it sees the brand values stored by
     * earlier launches, not the ones this launch will save.
     */
    private fun checkForceLogout() {
        Logger.debug { "FORCE-LOGOUT: checking.." }
        val preferences = preferenceHelper.getPreferences(preferenceHelper.getPreferencesName())
        if (needsForceLogout(preferences)) {
            Logger.info { "FORCE-LOGOUT: this is a new user that is logging in for the first time now." }
            val commitMode = CommitMode.COMMIT
            Logger.debug { PreferenceCommitEvent(commitMode)() }
            val editor = preferences.edit()
            Logger.info { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
            editor.putBoolean(TenantConfigPreferences.getIsForceLogoutDoneKey(), true)
            // commitMode is fixed to COMMIT here, so the flag is written synchronously before the
            // network work starts; the else branch covers any other CommitMode values.
            when (commitMode) {
                CommitMode.APPLY -> editor.apply()
                CommitMode.COMMIT -> editor.commit()
                else -> {}
            }
        } else {
            Logger.info { "FORCE-LOGOUT: this is an existing user." }
        }
    }

    // A force logout is needed when no brand is stored yet and the flag has not been set.
    private fun needsForceLogout(preferences: SharedPreferences): Boolean {
        Logger.debug()
        val currentBrandNamePrefKey = TenantConfigPreferences.getBrandNameKey()
        val currentBrandName: String? =
            preferences.getString(currentBrandNamePrefKey, (null as String?))
        Logger.debug { KeyValueMessage(currentBrandNamePrefKey, currentBrandName)() }
        // Null and empty strings are treated the same. For example, a null name, an empty URL and
        // a false flag give true; once the flag is true, the result is false.
        val currentBrandNameVal: String = currentBrandName ?: ""
        val currentBrandUrlPrefKey = TenantConfigPreferences.getBrandUrlKey()
        val currentBrandUrl: String? = preferences.getString(currentBrandUrlPrefKey, (null as String?))
        Logger.debug { KeyValueMessage(currentBrandUrlPrefKey, currentBrandUrl)() }
        val currentBrandUrlVal: String = currentBrandUrl ?: ""
        val isForceLogoutDonePrefKey = TenantConfigPreferences.getIsForceLogoutDoneKey()
        val isForceLogoutDoneVal =
            preferences.getBoolean(isForceLogoutDonePrefKey, false)
        Logger.debug { KeyValueMessage(isForceLogoutDonePrefKey, isForceLogoutDoneVal)() }
        return currentBrandNameVal.isEmpty() && currentBrandUrlVal.isEmpty() && !isForceLogoutDoneVal
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task, so pressing back from
     * the next screen does not return here.
     */
    private fun navigateToNextScreen() {
        Logger.debug()

        // mandatoryAppRequired is read when navigation happens, which the theme's answer leads
        // to only after the version and config answers.
        val intent = if (mandatoryAppRequired) {
            Intent(this@LaunchActivity, MandatoryAppVersionActivity::class.java)
        } else {
            Intent(this@LaunchActivity, HomeActivity::class.java)
        }
        startActivity(intent)
        finishAffinity()
    }

    private fun performNetworkOperations() {
        Logger.debug()
        // The config and version fetches run at the same time; the theme, whose answer leads on
        // to the next screen, is fetched once both have answered without error, so the version
        // gate and the studio's name are known by then. Background work is only enqueued after
        // the flows have finished collecting. A retry runs all three again.
        lifecycleScope.launchWhenResumed {
            // Cleared so that a retry after a failure can reach the theme fetch again.
            networkFetchFailed = false
            // Both children inherit the lifecycle scope's context. Each fetch switches to the IO
            // dispatcher itself and returns when its flow completes, which is what await waits
            // for.
            val tenantConfig = async { fetchAndCacheConfiguration() }
            val mandatoryVersion = async { fetchMandatoryAppVersion() }

            tenantConfig.await()
            mandatoryVersion.await()
            if (!networkFetchFailed) {
                fetchAndSyncTheme()
            }
            // Runs whether or not the fetches failed, and again on each retry, so every run
            // enqueues a fresh pair of workers.
            startBackgroundWork()
        }
    }

    /**
     * Reruns the whole sequence. The error views stay visible until a successful theme answer
     * hides them.
     */
    private fun onRetryClick(view: View?) {
        Logger.info { "CLICK: buttonRetry perform network operations" }
        performNetworkOperations()
    }

    /**
     * Shows the error and retry layout, hides the progress bar and logo, and marks the run as
     * failed. All error branches and the config flow's catch call it.
     */
    private fun showContentState() {
        Logger.debug()
        networkFetchFailed = true
        activityBinding.apply {
            progressBar.visibility = View.GONE
            imageLogo.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
            errorText.visibility = View.VISIBLE
        }
    }

    private fun startBackgroundWork() {
        Logger.debug { "use WorkManager to load Feature Flags and Class Notifications in the background" }
        // Enqueuing happens on a plain new thread, so the WorkManager calls stay off the main
        // thread.
        Thread { enqueueBackgroundWorkers() }.start()
    }

    /**
     * The two requests are enqueued separately, not chained, so neither waits for the other to
     * finish.
     */
    private fun enqueueBackgroundWorkers() {
        Logger.info { "Launch FeatureFlagWorker to load the Feature Flags!" }
        val request = OneTimeWorkRequest.Builder(FeatureFlagWorker::class.java).build()
        WorkManager.getInstance(GrittyApplication.getAppContext()).enqueue(request)
        Logger.info { "Launch ClassNotificationWorker to sync the Class Notifications!" }
        val classNotificationRequest =
            OneTimeWorkRequest.Builder(ClassNotificationWorker::class.java).build()
        WorkManager.getInstance(GrittyApplication.getAppContext()).enqueue(classNotificationRequest)
    }

    /**
     * Stores the MobileAppTabs from the tenant config, or clears the stored ones
     * when the config has none.
     */
    private fun handleMobileAppTabs(mobileAppTabs: List<MobileAppTab>?) {
        Logger.debug()
        // A null list and an empty list both clear the stored tabs.
        if (!mobileAppTabs.isNullOrEmpty()) {
            Logger.info { "mobileAppTabs=$mobileAppTabs" }
            fifthTabPersistence.saveTabs(mobileAppTabs)
        } else {
            Logger.info { "mobileAppTabs are empty!" }
            fifthTabPersistence.clearTabs()
        }
    }

    /**
     * Generate a new UUID and set it in the user settings if one is not there already.
     */
    private fun checkUserSettingsUUID() {
        Logger.debug()
        // The read and write of the UUID happen on the IO thread, inside a coroutine that runs
        // once the activity reaches the created state.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val previous = marianaSettings.userSettings.uuid
                // An empty UUID means none is set yet. A stored UUID is kept, so it stays the same
                // across launches.
                if (previous.isEmpty()) {
                    val id = UUID.randomUUID().toString()
                    Logger.info { "Updating UserSettings UUID: previous->$previous, new-> $id" }
                    marianaSettings.userSettings.uuid = id
                }
            }
        }
    }

    /**
     * The flow is collected on IO, and each state is handled on main because it touches views. The
     * success branch switches back to IO to write preferences and tabs.
     */
    private suspend fun fetchAndCacheConfiguration() {
        Logger.debug()
        withContext(dispatcher.io()) {
            // catch covers exceptions thrown upstream in the flow and turns them into the same
            // error screen as an ApiState.Error.
            tenantRepository.fetchTenantConfig().catch { ex ->
                Logger.error { "ex=$ex" }
                withContext(Dispatchers.Main) {
                    showContentState()
                }
            }.collect { state ->
                withContext(dispatcher.main()) {
                    when (state) {
                        is ApiState.Loading -> {
                            Logger.info { "ApiState.Loading" }
                            activityBinding.progressBar.visibility = View.VISIBLE
                        }
                        is ApiState.Error -> {
                            Logger.info { "ApiState.Error" }
                            showContentState()
                        }
                        is ApiState.Success -> {
                            Logger.info { "ApiState.Success:" }
                            withContext(dispatcher.io()) {
                                saveConfig(state.model)
                                handleMobileAppTabs(state.model.mobileAppTabs)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached only when both earlier fetches succeeded. Its success answer, through the logo load
     * or the direct fallbacks, is what moves the app to the next screen.
     */
    private suspend fun fetchAndSyncTheme() {
        Logger.debug()
        withContext(dispatcher.io()) {
            tenantRepository.fetchTheme().collect { state ->
                withContext(dispatcher.main()) {
                    when (state) {
                        is ApiState.Success -> {
                            Logger.info { "themeSyncState ApiState.Success = -> ${state.model}" }
                            // A success hides any error views left from an earlier failed run
                            // before the logo is shown.
                            activityBinding.apply {
                                errorText.visibility = View.GONE
                                errorLayout.visibility = View.GONE
                                progressBar.visibility = View.GONE
                                imageLogo.visibility = View.VISIBLE
                            }
                            val url = state.model.darkLogo
                            if (url != null) {
                                Logger.info { "picassoWrapper.load($url)" }
                                // Fits the logo inside a 260 by 160 box with centerInside, and
                                // onlyScaleDown keeps small images from being enlarged. If load
                                // gives null, the elvis navigates at once.
                                picassoWrapper.load(url)
                                    ?.resize(260.dp, 160.dp)
                                    ?.centerInside()
                                    ?.onlyScaleDown()
                                    ?.into(picassoCallback)
                                    ?: navigateToNextScreen()
                            } else {
                                // With no dark logo there is nothing to animate, so navigation
                                // happens right away.
                                navigateToNextScreen()
                            }
                        }

                        is ApiState.Error -> {
                            Logger.info { "themeSyncState ApiState.Error" }
                            showContentState()
                        }

                        is ApiState.Loading -> {
                            Logger.info { "themeSyncState ApiState.Loading" }
                            activityBinding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the config fetch, each state is handled on the main dispatcher. Unlike it, this flow
     * has no catch, so only an ApiState.Error shows the error screen.
     */
    private suspend fun fetchMandatoryAppVersion() {
        Logger.debug()
        withContext(dispatcher.io()) {
            tenantRepository.fetchMandatoryAppVersion().collect { state ->
                withContext(dispatcher.main()) {
                    when (state) {
                        is ApiState.Loading -> {
                            Logger.info { "ApiState.Loading" }
                            activityBinding.progressBar.visibility = View.VISIBLE
                        }
                        is ApiState.Error -> {
                            Logger.info { "ApiState.Error" }
                            showContentState()
                        }
                        is ApiState.Success -> {
                            // A null versionName becomes an empty string before the comparison.
                            val currentAppVersion =
                                packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
                            Logger.info { "ApiState.Success -> MandatoryAppVersion:${state.model}, CurrentAppVersion=$currentAppVersion" }
                            // The running app's version is read from the package and compared
                            // with the server's mandatory version.
                            if (shouldShowMandatoryAppVersion(
                                    state.model,
                                    currentAppVersion
                                )
                            ) {
                                Logger.info { "mandatory app version" }
                                mandatoryAppRequired = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The binding is inflated first because every later step uses activityBinding. The launching
     * intent is passed to onNewIntent so that notification extras are handled on a cold start too,
     * not only when a new intent reaches a running instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        activityBinding.buttonRetry.setOnClickListener { onRetryClick(it) }
        checkForceLogout()
        performNetworkOperations()
        checkUserSettingsUUID()
        onNewIntent(intent)
    }

    /**
     * Clearing the binding is the signal the Picasso and animator callbacks check before touching
     * views.
     */
    override fun onDestroy() {
        Logger.debug()
        super.onDestroy()
        binding = null
    }

    // Handles a notification tap passed in the intent extras
    override fun onNewIntent(intent: Intent) {
        Logger.debug()
        super.onNewIntent(intent)
        intent.extras?.apply {
            // Only the value "onPress" triggers handling; a missing key falls back to "UNDEFINED"
            // and is ignored. A missing reservation id becomes "0", and a missing location becomes
            // the studio string resource.
            if (getString("NOTIFICATION", "UNDEFINED") == "onPress") {
                val reservationId = getString("RESERVATION_ID", "0")
                val reservationLocation =
                    getString("RESERVATION_LOCATION", this@LaunchActivity.resources.getString(R.string.the_studio))
                Logger.info { "CLICK: on notification. the notification reservationId=$reservationId" }
                NotifyHelper.notificationClick(
                    reservationId,
                    reservationLocation,
                    roomDatabase,
                    marianaSettings,
                    mixpanelAPIWrapper
                )
            }
        }
    }
}
