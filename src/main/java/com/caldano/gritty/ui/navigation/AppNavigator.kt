/*
 * Implements Navigator for one AppCompatActivity by turning navigation requests into fragment
 * transactions in a container view, activity launches and external view intents. Fragments shown
 * through push go through replaceFragment, which stores each under the same string as both
 * fragment tag and back-stack name. The first fragment on an empty stack is named
 * NavigationRootFragmentTag; returnToRoot pops back to that name, and getTopFragment finds the top
 * fragment by looking up that name. Launches that pass a request code use startActivityForResult,
 * so their results come back to the hosting activity. Logout resets analytics and may end the
 * remote session in a browser through AppAuth, then reset clears local tokens and the user and
 * finishes the task's activities.
 */
package com.caldano.gritty.ui.navigation

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.buy.otherpayments.BuyFlowPage
import app.buy.otherpayments.BuyFlowPageUtils
import app.buy.otherpayments.BuyFragment
import app.buy.otherpayments.CheckoutFragment
import app.buy.otherpayments.ProductDetailFragment
import otherpayments.ReserveRouter
import app.chat.CustomTabsHelper
import app.messages.MixpanelApiWrapper
import app.messages.PackageChecks
import app.torratro.AddonsBuyFragment
import app.tenant.TenantConfigPreferences
import auth.AuthManager
import auth.AuthServiceFactory
import auth.BrowserNotFoundException
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import logging.Logger
import logging.Logger.d
import logging.Logger.e
import logging.Logger.i
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.browser.ExactBrowserMatcher
import preferences.MarianaSettings
import preferences.ThemePersistence

/**
 * Every method acts on the single activity given here; fragment operations use its
 * supportFragmentManager, and containerId names the view in that activity that replaceFragment
 * fills.
 */
class AppNavigator(
    private val activity: AppCompatActivity,
    @IdRes private val containerId: Int,
    private val authManager: AuthManager,
    private val marianaSettings: MarianaSettings,
    private val sharedPrefsRepository: TenantConfigPreferences,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) : Navigator {

    init {
        Logger.w()
    }

    companion object {
        /**
         * Static so it can run without a navigator; it starts from the application context, which
         * requires FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK removes every other activity of the task
         * so maintenance is the only screen left.
         */
        fun startMaintenanceMode() {
            d { "startActivity(MaintenanceMode)" }

            val context = GrittyApplication.getInstance()
            val intent = Intent(context, MaintenanceModeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Replaces whatever is in containerId and records the transaction under the same tag, so
     * popBackStack(tag, ...) can find it later; commit() is asynchronous, so backStackEntryCount
     * only changes once the transaction runs.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        d { "fragment=${fragment}, tag=${tag}" }

        activity.supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Depends on replaceFragment using one string for both the back-stack name and the fragment
     * tag; returns null for an empty stack or when no fragment carries that name.
     */
    private fun getTopFragment(): Fragment? {
        d()

        return activity.supportFragmentManager.run {
            if (backStackEntryCount != 0) {
                val tag = getBackStackEntryAt(backStackEntryCount - 1).name
                findFragmentByTag(tag)
            } else {
                null
            }
        }
    }


    /**
     * Instead of popping, restarts at LaunchActivity in a fresh task and then ends the process
     * with exit(0), so all in-memory state, singletons included, is rebuilt on the next start.
     */
    override fun goBack() {
        d()

        val intent = Intent(activity, LaunchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
        Runtime.getRuntime().exit(0)

    }

    override fun canGoBack(): Boolean {
        d()
        // True only with exactly one entry, that is, when just the root pushed first is on the
        // stack; zero entries or two or more give false.
        return activity.supportFragmentManager.backStackEntryCount == 1
    }

    /**
     * Opens url in a fixed app package when that package is installed; otherwise, or when that
     * package has no matching activity, it falls back to a plain ACTION_VIEW that the system
     * resolves.
     */
    override fun openActivityByName(context: Context, url: String) {
        d { "url=${url}" }

        val uri = Uri.parse(url)
        val packageManager: PackageManager = context.packageManager
        val isInstalled = PackageChecks.isPackageInstalled("com.instagram.android", packageManager)
        if (isInstalled) {
            i { "opening Instagram app" }
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.instagram.android")
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                e { "Failed to open Instagram app. opening Instagram web page, ex=${ex}" }
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } else {
            i { "opening Instagram web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Leaves the fragment back stack as it is and only hands urlLink to whatever activity handles
     * ACTION_VIEW for that URI.
     */
    override fun clearBackStackTo(urlLink: String) {
        d { "urlLink=${urlLink}" }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
        activity.startActivity(intent)
    }

    /**
     * flag is passed through to popBackStack: 0 pops down to the entry named tag and keeps it,
     * while POP_BACK_STACK_INCLUSIVE removes that entry as well; nothing happens when no entry has
     * that name.
     */
    override fun popTo(tag: String, flag: Int) {
        d { "tag=${tag}, flag=${flag}" }

        activity.supportFragmentManager.popBackStack(tag, flag)
    }

    override fun returnToRoot() {
        d()
        // With flag 0 the root entry stays, so only the fragments pushed after it are removed.
        popTo("NavigationRootFragmentTag", 0)

    }

    /**
     * A local sign-out only, since nothing is sent to a server here; finishAffinity ends this
     * activity and those below it in the task that share its affinity.
     */
    override fun reset() {
        d()

        authManager.clearAuthState()

        authManager.clearIdToken()

        marianaSettings.userPersistence.saveUser(null)

        marianaSettings.accountPersistence.saveOAuthToken(null)

        activity.finishAffinity()
    }

    /**
     * Outside BuyFlowActivity it starts that activity and passes the page as an extra under
     * buyFlowInitStateKey; inside it, the page is shown directly as a fragment.
     */
    override fun openLink(buyFlowPage: BuyFlowPage) {
        d()

        if (activity !is BuyFlowActivity) {
            val intent = Intent(activity, BuyFlowActivity::class.java)
            intent.putExtra("buyFlowInitStateKey", buyFlowPage)
            // Uses request code 8902 for pages that BuyFlowPageUtils.isOtherPayment accepts and
            // 3252 for all others.
            val reqCode = if (BuyFlowPageUtils.isOtherPayment(buyFlowPage)) 8902 else 3252
            i { "startActivityForResult(${intent}, ${reqCode}) - BuyFlowActivity buyFlowPage=${buyFlowPage}" }
            activity.startActivityForResult(intent, reqCode)
        } else {
            when (buyFlowPage) {
                is BuyFlowPage.BuyPage -> {
                    i { "BuyFlowPage.BuyPage buyFlowPage=${buyFlowPage}" }
                    // The one-argument push relies on a default tag declared in Navigator; only
                    // CheckoutPage passes an explicit tag, so popTo("CheckoutFragment", ...) can
                    // target it.
                    push(BuyFragment.newInstance(buyFlowPage.productCategory, true))
                }

                is BuyFlowPage.ProductPage -> {
                    i { "BuyFlowPage.ProductPage buyFlowPage=${buyFlowPage}" }
                    push(ProductDetailFragment.newInstance(buyFlowPage.productId, buyFlowPage, buyFlowPage.category))
                }

                is BuyFlowPage.CheckoutPage -> {
                    i { "BuyFlowPage.CheckoutPage buyFlowPage=${buyFlowPage}" }
                    push(CheckoutFragment.FACTORY.newInstance(true, buyFlowPage.classSessionId), "CheckoutFragment")
                }

                is BuyFlowPage.AddOnsPage -> {
                    i { "BuyFlowPage.AddOnsPage buyFlowPage=${buyFlowPage}" }
                    push(AddonsBuyFragment.newInstance(buyFlowPage))
                }
            }
        }
    }

    /**
     * The steps run in this order: analytics reset, building the WelcomeActivity intent, then
     * either ending the session remotely or starting Welcome directly, and reset() last to clear
     * local state.
     */
    override fun logout(accountDeleted: Boolean) {
        d { "logout(accountDeleted=${accountDeleted})" }

        mixpanelAPIWrapper.reset()

        val tenantConfig = sharedPrefsRepository.loadTenantConfig()
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (accountDeleted == true) {
            i { "flag account deletion" }
            val extras = Bundle()
            extras.putBoolean("ACCOUNT_DELETED", true)
            intent.putExtras(extras)
        }

        // With custom client auth, WelcomeActivity is not started directly; it is wrapped in a
        // PendingIntent that AppAuth sends once the end-session redirect completes.
        if (tenantConfig.isCustomClientAuthEnabled) {
            val authorizationEndpoint =
                "${activity.getString(R.string.tenant_authority)}${activity.getString(R.string.auth_endpoint)}"
            val tokenEndpoint =
                "${activity.getString(R.string.tenant_authority)}${activity.getString(R.string.token_endpoint)}"

            // Each endpoint is the tenant authority string followed by a path resource; the
            // registration endpoint is null and the tenant's logout URL serves as the end-session
            // endpoint.
            val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(authorizationEndpoint),
                Uri.parse(tokenEndpoint),
                null,
                Uri.parse(tenantConfig.customClientAuthLogoutUrl)
            )

            // Pass hint as IdToken
            val postLogoutBuilder = EndSessionRequest.Builder(serviceConfig)
                .setIdTokenHint(authManager.getIdToken())
                .setPostLogoutRedirectUri(Uri.parse(activity.getString(R.string.auth_redirect_uri)))
                .build()

            // findBrowser may return null; BrowserNotFoundException is then thrown before reset()
            // runs, so the local tokens and the user stay stored.
            val browserInfo = AuthServiceFactory(activity.applicationContext, authManager).findBrowser()

            browserInfo?.let {
                val customTabsBrowserConfiguration = AppAuthConfiguration.Builder()
                    .setBrowserMatcher(ExactBrowserMatcher(browserInfo))
                    .build()
                val authService = AuthorizationService(
                    activity,
                    customTabsBrowserConfiguration
                )

                // SDK_INT above R means API 31 or newer, where a PendingIntent must declare its
                // mutability; older versions get 0.
                val intentFlag = if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    0
                }

                // dispose runs even when performEndSessionRequest throws, which releases the
                // browser connection the service holds.
                try {
                    authService.performEndSessionRequest(
                        postLogoutBuilder, PendingIntent.getActivity(
                            activity,
                            0,
                            intent,
                            intentFlag
                        )
                    )
                } finally {
                    authService.dispose()
                }

            } ?: run {
                throw BrowserNotFoundException("ex_browser_not_found")
            }

        } else {
            activity.startActivity(intent)
        }

        reset()
    }

    /**
     * Follows the same pattern as openActivityByName but checks a different package and does not
     * pin the intent to it; the system picks the handler for uri, and EXTRA_REFERRER names this
     * app as the sender.
     */
    override fun openActivity(context: Context, url: String) {
        d { "url=${url}" }

        val uri = Uri.parse(url)
        val packageManager: PackageManager = context.packageManager
        val isInstalled = PackageChecks.isPackageInstalled("com.spotify.music", packageManager)

        if (isInstalled) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            intent.putExtra(
                Intent.EXTRA_REFERRER,
                Uri.parse("android-app://${context.packageName}")
            )
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                e { "Failed to open Spotify app. opening Spotify web page, ex=${ex}" }
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } else {
            i { "opening Spotify web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * saveCardOptions is cast so that the Parcelable overload of putExtra is used, and the cast
     * throws ClassCastException if the value is not Parcelable; the result returns under request
     * code 34225.
     */
    override fun showDialog(showBackButton: Boolean, title: String, state: ReserveRouter.ButtonState, saveCardOptions: ReserveRouter.SaveCardOption) {
        d { "startActivityForResult(CreditCardFormActivity)" }

        val intent = Intent(activity, CreditCardFormActivity::class.java)
        intent.putExtra("SHOW_BACK_BUTTON_KEY", showBackButton)
        intent.putExtra("TITLE_KEY", title)
        intent.putExtra("BUTTON_STATE_KEY", state)
        intent.putExtra("SAVE_CARD_OPTION_KEY", saveCardOptions as Parcelable)

        activity.startActivityForResult(intent, 34225)
    }

    /**
     * When data is null, the activity's own launching intent is returned as the result data.
     */
    override fun finishCurrent(resultCode: Int, data: Intent?) {
        d()

        activity.apply {
            setResult(resultCode, data ?: intent)
            finish()
        }
    }

    /**
     * The Custom Tab is pinned to one browser package, so launchUrl can throw
     * ActivityNotFoundException when that package is absent; its colors come from CustomTabsHelper
     * using themePersistence.
     */
    override fun launchThemed(url: String, context: Context, themePersistence: ThemePersistence) {
        d { "url=${url}" }

        val customTabsIntent: CustomTabsIntent = CustomTabsHelper.buildCustomTabsIntent(themePersistence, context)
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    /**
     * Zero animation resources suppress the transition; onBackPressed then lets the activity's
     * usual back handling pop a fragment or finish.
     */
    override fun finishAll() {
        d()

        activity.overridePendingTransition(0, 0)
        activity.onBackPressed()
    }

    /**
     * tag names both the fragment and its back-stack entry, which is what popTo and getTopFragment
     * look up.
     */
    override fun push(fragment: Fragment, tag: String) {
        d { "fragment=${fragment}, tag=${tag}" }

        // The first fragment on an empty back stack is tagged as the navigation root
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            replaceFragment(fragment, "NavigationRootFragmentTag")
        } else {
            replaceFragment(fragment, tag)
        }
    }

    /**
     * Adds the fragment to the top fragment's child fragment manager, or to the activity's when there is none.
     *
     * @param fragment the fragment to add
     * @param tag the tag to add the fragment under
     */
    override fun show(fragment: Fragment, tag: String) {
        d { "fragment=${fragment}, tag=${tag}" }

        // Without a container id, add attaches the fragment without placing it in a view, as
        // dialog fragments need; in the child manager it goes away together with the top fragment.
        getTopFragment()?.let {
            val fm = it.childFragmentManager
            fm.beginTransaction()
                .add(fragment, tag)
                .commit()
        } ?: run {
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, tag)
                .commit()
        }
    }

    /**
     * Returns the stored customer id, or "0" when none is stored.
     */
    override fun getCurrentTag(): String {
        d { "customerId=${marianaSettings.accountPersistence.customerId}" }

        return marianaSettings.accountPersistence.customerId ?: "0"
    }

    /**
     * arg is stored under the target class's simple name as its key; isFromFifthTab only has an
     * effect when extras is non-null, because the customerId and POPUP_MULTIPLE_FIFTH_TABS are
     * written into extras.
     */
    override fun <T : AppCompatActivity> navigateTo(
        activityClass: Class<T>,
        arg: String?,
        requestCode: Int?,
        extras: Bundle?,
        clearStack: Boolean,
        isFromFifthTab: Boolean

    ) {
        d { "activityClass=${activityClass}, arg=${arg}, requestCode=${requestCode}" }

        val intent = Intent(activity, activityClass)

        intent.putExtra(activityClass.simpleName, arg)

        extras?.apply {
            this.putString("customerId", getCurrentTag())
            if (isFromFifthTab) {
                i { "use POPUP_MULTIPLE_FIFTH_TABS" }
                this.putBoolean("POPUP_MULTIPLE_FIFTH_TABS", true)

            }
            intent.putExtras(this)
        }

        // CLEAR_TASK only takes effect together with NEW_TASK; together they replace the current
        // task, so back cannot return to this activity.
        if (clearStack) {
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // A non-null requestCode selects startActivityForResult, so the result comes back to this
        // activity.
        requestCode?.let {
            i { "startActivityForResult(${intent}, ${requestCode})" }
            activity.startActivityForResult(intent, requestCode)
        } ?: run {
            i { "startActivity(${intent})" }
            activity.startActivity(intent)
        }
    }

}
