package start

import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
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
            var signedIn = false
            while (screen != null) {
                app.runUntil(3_000) { false }
                println("=== ${screen.javaClass.simpleName}")
                AppRunner.screenText(screen).forEach { println("  $it") }
                // Nobody is signed in at first: on Welcome, the member signs in (the browser's part is played).
                if (screen is WelcomeActivity) signedIn = true
                screen = if (screen is WelcomeActivity) app.signIn(screen) else app.follow(screen, 5_000)
                if (signedIn && screen is HomeActivity) {
                    app.runUntil(5_000) { false }
                    println("=== ${screen.javaClass.simpleName} (signed in)")
                    AppRunner.screenText(screen).forEach { println("  $it") }
                    screen = null
                }
            }
        } finally {
            studio.stop()
        }
    }
}
