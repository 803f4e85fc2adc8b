/*
 * Tests the launch and sign-in paths. Launch leads to Home, which, while signed out, passes on to
 * Welcome without loading any fragments; the member then signs in from there. When the studio sets
 * a mandatory version, launch leads to MandatoryAppVersionActivity instead. The refusal test first
 * taps Log In with no browser installed. It then installs one and delivers a redirect whose code
 * the studio never issued.
 */
package com.caldano.gritty.ui.onboarding

import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import org.junit.After
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.close
import testing.dialogText
import testing.deliverBrowserSignIn
import testing.startAtWelcome

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    @Test
    fun logInFromWelcomeOpensHome() {
        val launch = app.start(LaunchActivity::class.java)
        val home = app.follow(launch)!!
        val welcome = app.follow(home)!!
        assertTrue(welcome is WelcomeActivity)
        // Signed out, Home only passes the member on: it loads nothing and shows no error.
        app.runUntil(1_000) { false }
        assertTrue((home as FragmentActivity).supportFragmentManager.fragments.isEmpty())
        assertFalse(AppRunner.screenText(home).toString(), "An unexpected error has occurred." in AppRunner.screenText(home))

        val signedIn = app.signIn(welcome)

        assertEquals(HomeActivity::class.java, signedIn?.javaClass)
    }

    @Test
    fun aNewerMandatoryVersionShowsTheUpdateScreenWithTheStudiosName() {
        // Set above the app's version, so launch routes to the update screen.
        studio.studio.mandatoryAppVersion = "1.31.0"
        val launch = app.start(LaunchActivity::class.java)

        // The first activity launch starts is the update screen, not Home.
        val update = app.follow(launch)!!

        assertTrue(update is MandatoryAppVersionActivity)
        assertTrue(AppRunner.screenText(update).toString(), app.runUntil {
            "A new version of the Northside Cycle & Yoga app is available. Please update to keep booking classes." in AppRunner.screenText(update)
        })
    }

    @Test
    fun refusedSignInShowsTryAgainAndStaysOnWelcome() {
        val welcome = app.startAtWelcome()

        // No browser on the device: the app says so.
        app.clickText(welcome, "Log In")
        assertTrue(dialogText().joinToString(), "No browser found" in dialogText())

        // The browser returns a code the studio never issued: the token exchange is refused.
        AppRunner.installBrowser()
        app.clickText(welcome, "Log In")
        val delivered = app.deliverBrowserSignIn(welcome) { authorization ->
            val redirect = AppRunner.browserSignIn(authorization, AppRunner.MEMBER_EMAIL, AppRunner.MEMBER_PASSWORD)!!
            // Keeps the real redirect's state but replaces its code, so only the code differs from
            // a real sign-in.
            redirect.buildUpon().clearQuery().appendQueryParameter("code", "not-issued")
                .appendQueryParameter("state", redirect.getQueryParameter("state")).build()
        }
        app.runUntil { "Something went wrong" in dialogText().joinToString() }

        assertTrue(delivered)
        // Welcome starts no activity after the refusal, so the member stays there.
        assertEquals(null, app.nextStarted(welcome))
        assertTrue(dialogText().joinToString(), dialogText().any { it.startsWith("Something went wrong") })
    }
}
