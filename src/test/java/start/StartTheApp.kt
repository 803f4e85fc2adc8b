package start

import com.caldano.gritty.ui.launcher.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner

/**
 * The start example (README's start command): runs the app under Robolectric against the stand-in
 * studio server, from the launcher activity on, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTheApp {
    @Test
    fun start() {
        val studio = AppRunner.studio()
        try {
            val app = AppRunner()
            var screen: android.app.Activity? = app.start(LaunchActivity::class.java)
            var shown = 0
            while (screen != null && shown < 5) {
                app.runUntil(3_000) { false }
                println("=== ${screen.javaClass.simpleName}")
                AppRunner.screenText(screen).forEach { println("  $it") }
                shown++
                screen = app.follow(screen, 10_000)
            }
        } finally {
            studio.stop()
        }
    }
}
