package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Starts the app as nobody and follows it to the Welcome screen. */
fun AppRunner.startAtWelcome(): WelcomeActivity {
    var screen: Activity? = start(com.caldano.gritty.ui.launcher.LaunchActivity::class.java)
    while (screen != null && screen !is WelcomeActivity) screen = follow(screen)
    return screen as? WelcomeActivity ?: error("Welcome was not reached")
}

/**
 * Plays the browser for a sign-in that Welcome started (after sign-up, or a tap on "Log In"):
 * opens the authorization URL, which [browser] turns into the redirect, and hands the redirect
 * back to AppAuth and then to Welcome. False when a step found nothing to go on with.
 */
fun AppRunner.deliverBrowserSignIn(welcome: Activity, browser: (Uri) -> Uri?): Boolean {
    val management = start(AuthorizationManagementActivity::class.java, nextStarted(welcome) ?: return false)
    val authorization = nextStarted(management)?.data ?: return false
    val redirect = browser(authorization) ?: return false
    val receiver = start(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect))
    deliver(management, nextStarted(receiver) ?: return false)
    deliver(welcome, nextStarted(management) ?: return false)
    return true
}

/** [deliverBrowserSignIn], then the screen the app opens. */
fun AppRunner.finishBrowserSignIn(welcome: Activity, browser: (Uri) -> Uri?): Activity? =
    if (deliverBrowserSignIn(welcome, browser)) follow(welcome) else null

/** Opens [url] as a browser does and returns where it redirects, if it does. */
fun browserOpen(url: Uri): Uri? {
    val get = URL(url.toString()).openConnection() as HttpURLConnection
    get.instanceFollowRedirects = false
    return get.getHeaderField("Location")?.takeIf { get.responseCode == 302 }?.let(Uri::parse)
}

/** The app's preferences file [name], as the app stores it. */
fun preferences(name: String) =
    ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences(name, 0)

/**
 * Ends the activities the test started, as leaving the app does, so that their work still under
 * way (loads, dialogs) stops with them instead of reaching the next test.
 */
fun AppRunner.close() {
    controllers.asReversed().forEach { controller ->
        runCatching { controller.pause().stop().destroy() }
    }
    idle()
}
