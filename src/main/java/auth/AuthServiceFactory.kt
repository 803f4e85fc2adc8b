/*
 * Creates AppAuth AuthorizationService instances and chooses the browser used for sign-in.
 * findBrowser prefers Chrome, falls back to the first launchable app that handles web links, and
 * records whether that browser offers custom tabs. createAuthService requires that some browser be
 * found. It pins the service to that browser only when the user is not authorized and consent is
 * not required.
 */
package auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.browser.ExactBrowserMatcher
import net.openid.appauth.browser.BrowserDescriptor
import logging.Logger

class AuthServiceFactory(private val context: Context, private val authManager: AuthManager) {
    init {
        Logger.trace()
    }

    /**
     * The browser lookup runs first, so this throws even on paths that end up using the default
     * configuration.
     */
    @Throws(BrowserNotFoundException::class)
    fun createAuthService(requireConsent: Boolean = false): AuthorizationService {
        Logger.debug()

        val browser = findBrowser() ?: throw BrowserNotFoundException("ex_browser_not_found")
        val authState = authManager.getAuthState()

        // An authorized state or requireConsent=true gives default browser matching; otherwise
        // ExactBrowserMatcher limits AppAuth to the found package.
        return if (authState?.isAuthorized == true || requireConsent) {
            AuthorizationService(context, AppAuthConfiguration.DEFAULT)
        } else {
            AuthorizationService(
                context,
                AppAuthConfiguration.Builder().setBrowserMatcher(ExactBrowserMatcher(browser)).build()
            )
        }
    }

    fun findBrowser(): BrowserDescriptor? {
        Logger.debug()
        val packageManager = context.packageManager

        // Declared var because the launchability check below may replace Chrome with a fallback
        // browser.
        var packageInfo = try {
            val chromePkgInfo = packageManager.getApplicationInfo("com.android.chrome", 0)
            // GET_SIGNATURES loads the signing data that BrowserDescriptor reads from the
            // PackageInfo.
            packageManager.getPackageInfo(chromePkgInfo.packageName, PackageManager.GET_SIGNATURES)
        } catch (ex: PackageManager.NameNotFoundException) {
            Logger.error { "Browser Selection: Chrome not installed or disabled. Trying default browser, ex=$ex" }
            findFallbackBrowser(packageManager)
        }

        if (packageInfo != null) {
            // Fall back to another browser when this one has no launchable activity.
            val browserIntent = packageManager.getLaunchIntentForPackage(packageInfo.packageName)
            // A null launch intent or an unresolvable activity both trigger the fallback search.
            if (browserIntent?.resolveActivity(packageManager) == null) {
                packageInfo = findFallbackBrowser(packageManager)

                if (packageInfo == null) {
                    return null
                }
            }

            // Check that the browser supports custom tabs.
            val customTabsIntent = Intent()
            customTabsIntent.action = "android.support.customtabs.action.CustomTabsService"
            customTabsIntent.setPackage(packageInfo.packageName)
            // A non-null resolveService result means the package provides the custom tabs service
            // for the action set above.
            val customTabsSupported = packageManager.resolveService(customTabsIntent, 0) != null
            return BrowserDescriptor(packageInfo, customTabsSupported)
        }

        return null
    }

    fun findFallbackBrowser(packageManager: PackageManager): PackageInfo? {
        Logger.debug()
        val browsers = packageManager.queryIntentActivities(
            Intent("android.intent.action.VIEW", Uri.parse("http://")),
            0
        )

        // The first package that handles web links and has a launchable activity becomes the fallback.
        for (browserInfo in browsers) {
            // Entries without activity info or without a launch intent are skipped.
            val pkgName = browserInfo.activityInfo?.packageName ?: continue
            val intent = packageManager.getLaunchIntentForPackage(pkgName) ?: continue
            if (intent.resolveActivity(packageManager) != null) {
                try {
                    return packageManager.getPackageInfo(browserInfo.activityInfo.packageName, PackageManager.GET_SIGNATURES)
                } catch (ex: PackageManager.NameNotFoundException) {
                    // A package that disappears between query and lookup is logged, and the loop
                    // moves on to the next candidate.
                    Logger.error(ex)
                }
            }
        }

        // Reached when no candidate qualified; findBrowser then returns null.
        return null
    }

    companion object
}
