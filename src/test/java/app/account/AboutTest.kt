/*
 * Checks that the About item shows the studio's name and the app version, and that tapping Terms
 * of Service starts a view intent for the studio's terms link.
 */
package app.account

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.openAccountItem
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun aboutShowsTheStudioAndOpensItsLegalLinks() {
        val account = app.openAccountItem("About")
        app.waitForText(account, "Northside Cycle & Yoga")
        // The screen text is the failure message, so a miss shows what was on screen.
        assertTrue(screenText(account).toString(), "Version 1.30.0" in screenText(account))

        app.clickText(account, "Terms of Service")

        // nextStarted gives the intent that the account activity started.
        val opened = app.nextStarted(account)
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://northside.example/terms", opened?.data.toString())
    }
}
