package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import studio.standin.StudioStandIn

/**
 * Plays Android's part for the app under Robolectric: starts activities as the system would,
 * runs the main thread while the app's background work (network, database) completes, follows
 * the activities that the app starts, and reads what each screen shows.
 */
class AppRunner {
    val controllers = mutableListOf<ActivityController<out Activity>>()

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

    companion object {
        /** The visible texts of a screen, in layout order. */
        fun screenText(activity: Activity): List<String> =
            texts(activity.window.decorView)

        fun texts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            if (view is TextView) return listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            return emptyList()
        }

        /** Starts the stand-in studio server, fresh. */
        fun studio(): StudioStandIn = StudioStandIn().start()
    }
}
