/*
 * Starts Home signed in against the studio and checks which pop-up appears, in what order, and
 * what each one writes to SharedPreferences or to the member's fields. Setup happens before
 * startSignedIn: member fields, feature flags and a stored tracking timestamp decide which dialogs
 * are queued. The next dialog waits until the shown snackbar is gone, which letSnackbarGo forces.
 * Tests that expect no dialog wait a bounded time for one and then assert that none appeared.
 */
package app.home

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRunner
import testing.close
import testing.clickInDialog
import testing.dialogText
import testing.preferences
import testing.shownDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/** The pop-ups Home queues after a load, each by its rule, and the flags they store. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogQueueTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    /**
     * Getters, so each read fetches the preferences file again after the app has written to it.
     */
    private val appSettings get() = preferences("AppSettings_REFERENCES_KEY")
    private val userSettings get() = preferences("UserSettings_REFERENCES_KEY")

    /** As if the tracking prompt had been answered [days] days ago on this device. */
    private fun trackingAnsweredDaysAgo(days: Long) =
        appSettings.edit().putLong("AppSettings_TRACKING_TIMESTAMP_KEY", System.currentTimeMillis() - Duration.ofDays(days).toMillis()).commit()

    /** Lets the shown snackbar time out, which moves the queue on. */
    private fun letSnackbarGo() {
        // Advances the main looper's clock by five seconds, running every task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun trackingConsentComesFirstThenTheSmsOptIn() {
        studio.studio.member.fields.addProperty("should_reprompt_for_sms", true)
        val home = app.startSignedIn()
        app.runUntil { "Manage Settings" in dialogText() }
        assertTrue(dialogText()[0], dialogText()[0].startsWith("Northside Cycle & Yoga uses cookies"))

        app.clickInDialog("Accept")
        app.runUntil { "Your cookie settings have been saved." in AppRunner.screenText(home) }
        assertTrue(appSettings.getBoolean("AppSettings_COOKIE_SETTINGS_KEY", false))
        assertTrue(appSettings.getLong("AppSettings_TRACKING_TIMESTAMP_KEY", 0) > 0)

        letSnackbarGo()
        // The SMS dialog is recognised by its No Thanks button, since its Accept label is shared
        // with the consent dialog.
        app.runUntil { "No Thanks" in dialogText() }
        assertEquals(listOf("Text messages", "Send me class reminders and offers by text message.", "Accept", "No Thanks"), dialogText())
        app.clickInDialog("Accept")
        app.runUntil { "You will now receive text messages." in AppRunner.screenText(home) }

        assertTrue(studio.studio.member.fields.get("is_opted_in_to_sms").asBoolean)
        assertFalse(studio.studio.member.fields.get("should_reprompt_for_sms").asBoolean)
    }

    @Test
    fun trackingAnsweredWithinSixDaysIsNotAskedAgain() {
        // Three days back is inside the six days the test name gives, so no consent prompt is
        // expected.
        trackingAnsweredDaysAgo(3)
        val home = app.startSignedIn()
        // This wait is expected to run out its bound, since no dialog should show. Its result is
        // left unchecked, and the assertions below do the checking.
        app.runUntil(2_000) { shownDialog() != null }

        assertTrue("Upcoming Classes (2)" in AppRunner.screenText(home))
        assertNull(dialogText().toString(), shownDialog())
    }

    @Test
    fun minorIsNotAskedForTrackingAndIsRemembered() {
        studio.studio.member.fields.addProperty("is_user_a_minor", true)
        val home = app.startSignedIn()
        app.runUntil(2_000) { shownDialog() != null }

        assertTrue("Upcoming Classes (2)" in AppRunner.screenText(home))
        assertNull(dialogText().toString(), shownDialog())
        assertTrue(userSettings.getBoolean("UserSettings_IS_A_MINOR_KEY", false))
    }

    @Test
    fun birthdayGreetingOnTheDayIsStored() {
        // A recent answer keeps the consent prompt from being due, as the previous test shows for
        // three days.
        trackingAnsweredDaysAgo(1)
        // Today's month and day in 1990, so the stored birth date falls on today.
        studio.studio.member.fields.addProperty("birth_date", LocalDate.now().withYear(1990).toString())
        app.startSignedIn()
        app.runUntil { "Thanks!" in dialogText() }
        assertTrue(dialogText().toString(), "Happy birthday!" in dialogText())

        app.clickInDialog("Thanks!")

        assertNull(shownDialog())
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), userSettings.getString("UserSettings_LAST_LAUNCH_DATE_KEY", null))
    }

    @Test
    fun yearInReviewWhenFlaggedOpensItsPage() {
        val url = "https://northside.example/yearinreview"
        trackingAnsweredDaysAgo(1)
        studio.setFeatureFlag("showYIM", true)
        // As synced on an earlier launch: the first fetch of this launch may come after Home loads.
        preferences("com.caldano.gfxfit_preferences").edit().putBoolean("showYIM", true).commit()
        // The dialog's button is expected to open exactly this config URL.
        studio.studio.config.addProperty("internal_ads_first_redirect_url", url)
        val home = app.startSignedIn()
        app.runUntil { "See My Year" in dialogText() }
        assertTrue(userSettings.getBoolean("UserSettings_YIR_SHOWN_KEY", false))

        app.clickInDialog("See My Year")

        // The !! fails the test if the button started nothing.
        val opened = app.nextStarted(home)!!
        assertEquals(url, opened.dataString)
        assertNull(shownDialog())
    }

    @Test
    fun firstCheckInShowsTheWelcomeNoticeOnce() {
        trackingAnsweredDaysAgo(1)
        val home = app.startSignedIn()
        app.runUntil { "Check In · Spot 3" in AppRunner.screenText(home) }

        app.clickText(home, "Check In · Spot 3")
        app.runUntil { "Sounds Good" in dialogText() }
        assertEquals("Welcome to your first class!", dialogText()[0])
        app.clickInDialog("Sounds Good")

        assertTrue(userSettings.getBoolean("UserSettings_FIRST_CLASS_TAKEN_KEY", false))
        // The notice does not check the member in: the first upcoming reservation stays ACTIVE.
        assertEquals("ACTIVE", studio.studio.memberReservations(true).first().status)
        assertNull(shownDialog())
    }
}
