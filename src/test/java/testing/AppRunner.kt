package testing

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.configcat.ConfigCatClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import studio.standin.StudioStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Plays Android's part for the app under Robolectric: starts activities as the system would,
 * runs the main thread while the app's background work (network, database) completes, follows
 * the activities that the app starts, and reads what each screen shows.
 */
class AppRunner {
    val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // Each test starts the app's process anew: the feature-flag client and WorkManager, held
        // statically in this JVM, become this test's app's (with its own configuration), not an
        // earlier one's. WorkManager runs the work as it is enqueued. The flag client fetches the
        // flags at once, so a test sets the stand-in's state before it builds its AppRunner.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ConfigCatClient.closeAll()
        ShadowSnackbarManager.shown.clear()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, (context as Configuration.Provider).workManagerConfiguration)
        // The system creates the manifest's content providers as the app's process starts.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    /** Creates, starts and resumes an activity, as the system does for a started intent. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Runs the main thread's queue once. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main thread until [done] holds, letting background threads work in between. */
    fun runUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    /** The next activity that [from] or the application started, if any. */
    fun nextStarted(from: Activity): Intent? =
        shadowOf(from).nextStartedActivity
            ?: shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    /** Waits until [from] starts another activity, then starts that one as the system would. */
    fun follow(from: Activity, timeoutMillis: Long = 10_000): Activity? {
        var next: Intent? = null
        runUntil(timeoutMillis) { next = nextStarted(from); next != null }
        val intent = next ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return start(type, intent)
    }

    private fun controllerOf(activity: Activity): ActivityController<out Activity> =
        controllers.last { it.get() === activity }

    /** Delivers [intent] to a running activity, as the system does for a singleTask activity. */
    fun deliver(activity: Activity, intent: Intent) {
        controllerOf(activity).pause().newIntent(intent).resume()
        idle()
    }

    /**
     * Signs the member in from the Welcome screen: taps "Log In", then plays the browser (a device
     * browser is installed, the stand-in's sign-in form is filled in and posted, and
     * the redirect with the code is handed back to AppAuth), and returns the screen the app opens.
     */
    fun signIn(welcome: Activity, email: String = MEMBER_EMAIL, password: String = MEMBER_PASSWORD): Activity? {
        installBrowser()
        welcome.findViewById<android.view.View>(com.caldano.gfxfit.R.id.login_button).performClick()
        idle()
        val management = start(AuthorizationManagementActivity::class.java, nextStarted(welcome) ?: return null)
        val authorization = nextStarted(management)?.data ?: return null
        val redirect = browserSignIn(authorization, email, password) ?: return null
        val receiver = start(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect))
        deliver(management, nextStarted(receiver) ?: return null)
        deliver(welcome, nextStarted(management) ?: return null)
        return follow(welcome)
    }

    /**
     * Starts the app from its launcher activity as nobody, follows it to Welcome, signs the member
     * in, and returns the Home screen once its dashboard has loaded.
     */
    fun startSignedIn(email: String = MEMBER_EMAIL, password: String = MEMBER_PASSWORD): Activity {
        var screen: Activity? = start(com.caldano.gritty.ui.launcher.LaunchActivity::class.java)
        while (screen != null && screen !is com.caldano.gritty.ui.onboarding.WelcomeActivity) screen = follow(screen)
        val home = signIn(screen ?: error("Welcome was not reached"), email, password) ?: error("sign-in opened nothing")
        runUntil(5_000) { "Home" in screenText(home) && screenText(home).size > 5 }
        return home
    }

    /** Taps the shown view whose text is [text] (or its nearest clickable parent). */
    fun clickText(activity: Activity, text: String) {
        var view: View? = viewWithText(activity.window.decorView, text) ?: error("no \"$text\" in ${screenText(activity)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("\"$text\" is not clickable")).performClick()
        idle()
    }

    companion object {
        const val MEMBER_EMAIL = "alex@northside.example"
        const val MEMBER_PASSWORD = "pedal-power-24"

        /** Installs a browser (without Custom Tabs: nothing answers its service here), as a device has one. */
        fun installBrowser() {
            val packages = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            val name = "com.android.chrome"
            packages.installPackage(PackageInfo().apply {
                packageName = name
                versionName = "1"
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("0102"))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
            val main = ComponentName(name, "$name.Main")
            packages.addActivityIfNotPresent(main)
            packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /** Fills in and posts the stand-in's sign-in form; returns where it redirects (the app's redirect URI with a code). */
        fun browserSignIn(authorization: Uri, email: String, password: String): Uri? {
            val form = authorization.queryParameterNames.associateWith { authorization.getQueryParameter(it).orEmpty() } +
                mapOf("email" to email, "password" to password)
            val body = form.entries.joinToString("&") { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}" }
            val post = URL(authorization.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
            post.instanceFollowRedirects = false
            post.requestMethod = "POST"
            post.doOutput = true
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            post.outputStream.use { it.write(body.toByteArray()) }
            return post.getHeaderField("Location")?.takeIf { post.responseCode == 302 }?.let(Uri::parse)
        }

        /** The visible texts of a screen, in layout order. */
        fun screenText(activity: Activity): List<String> =
            texts(activity.window.decorView)

        /** The shown view whose text is [text]. */
        fun viewWithText(view: View, text: String): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text?.toString()?.trim() == text) return view
            if (view is ViewGroup) (0 until view.childCount).forEach { i -> viewWithText(view.getChildAt(i), text)?.let { return it } }
            return null
        }

        fun texts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            if (view is TextView) return listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            return emptyList()
        }

        /**
         * Starts the stand-in studio server, fresh. The device (and the stand-in, on the same clock)
         * is put in the zone where it is now between 1 and 2 in the morning, so that a test's classes
         * "later today" fall on the schedule's first day whenever the tests run.
         */
        fun studio(): StudioStandIn {
            val hour = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).hour
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(if (hour < 20) 1 - hour else 25 - hour)))
            return StudioStandIn().start()
        }
    }
}
