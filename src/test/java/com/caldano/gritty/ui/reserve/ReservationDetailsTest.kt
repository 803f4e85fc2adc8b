/*
 * Tests a reservation's details screen and its actions. details() signs in, taps the class card on
 * Home and waits for ReservationDetailsActivity to show Cancel Reservation, then returns both
 * activities. Other tests first change the studio with addClass, reserveForMember or a Reservation
 * added directly. They check the screen and the studio's records: status and spot after
 * cancelling, a guest reservation after booking. Cancelling is tried from a schedule row, which
 * turns back to Reserve, and from Home's card, where the details' result makes Home reload. A past
 * reservation opened from Reservation History shows no cancel, guest or calendar actions.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.widget.EditText
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.addClass
import testing.clickInDialog
import testing.dialogText
import testing.reserveForMember
import testing.returnResult
import testing.shownDialog
import testing.tapInItem
import testing.laterToday
import studio.standin.Reservation

/** A reservation's details from Home, cancelling it, and booking a guest into its class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReservationDetailsTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /** Home, then the details of the upcoming class [className]. */
    private fun details(className: String): Pair<Activity, Activity> {
        val home = app.startSignedIn()
        // Waits for the class name, so Home has loaded the member's reservations before its card
        // is tapped.
        assertTrue(screenText(home).toString(), app.runUntil { className in screenText(home) })
        app.tapInItem(home, className, R.id.class_component_clickable_area)
        val details = app.follow(home)!!
        assertTrue(details is ReservationDetailsActivity)
        // Cancel Reservation appears once the details have loaded.
        assertTrue(screenText(details).toString(), app.runUntil { "Cancel Reservation" in screenText(details) })
        return home to details
    }

    @Test
    fun upcomingClassOnHomeOpensItsReservation() {
        val (_, details) = details("Vinyasa 60")

        val shown = screenText(details)
        assertTrue(shown.toString(), "Your Reservation" in shown && "Vinyasa 60" in shown)
        assertTrue(shown.toString(), "Book a Guest" in shown && "View Add-ons" in shown)
        assertTrue(details.findViewById<android.view.View>(R.id.calendar_button).isShown)
        assertTrue(details.findViewById<android.view.View>(R.id.share_button).isShown)
    }

    @Test
    fun cancelAReservationFreesItsSpotAndRefreshesTheSchedule() {
        // The class has spots and the member holds one, so the test can check that cancelling
        // frees it.
        val session = studio.studio.addClass("Spin 60", minutesFromNow = laterToday(180), spots = true)
        val reservation = studio.studio.reserveForMember(session, "4")
        val home = app.startSignedIn()
        app.clickText(home, "Schedule")
        val schedule = app.follow(home)!!
        assertTrue(app.runUntil { "Spin 60" in screenText(schedule) })
        // The reserve button opens the reservation within the schedule screen, not in a new
        // activity.
        app.tapInItem(schedule, "Spin 60", R.id.button_reserve)
        assertTrue(screenText(schedule).toString(), app.runUntil { "Cancel Reservation" in screenText(schedule) })

        app.clickText(schedule, "Cancel Reservation")
        assertTrue(dialogText().toString(), "Cancel reservation?" in dialogText())
        app.clickInDialog("Yes, cancel")

        // Any status other than ACTIVE counts as cancelled.
        assertTrue(app.runUntil { reservation.status != "ACTIVE" })
        assertNull(reservation.spotId)
        // Every spot in the class layout must be free again, not only the member's spot.
        assertTrue(studio.studio.classJson(session, null).getAsJsonObject("layout").getAsJsonArray("spots")
            .all { it.asJsonObject.get("is_available").asBoolean })
        assertTrue(screenText(schedule).toString(), app.runUntil {
            "Your reservation was cancelled." in screenText(schedule) &&
                testing.itemWithText(schedule.window.decorView, "Spin 60")?.let { "Reserve" in AppRunner.texts(it) } == true
        })
    }

    @Test
    fun cancelFromHomesCardReloadsHome() {
        val (home, details) = details("Vinyasa 60")
        val yoga = studio.studio.memberReservations(true).first { it.session.type.name == "Vinyasa 60" }

        app.clickText(details, "Cancel Reservation")
        app.clickInDialog("Yes, cancel")
        // The details screen finishes after cancelling; returnResult hands its result to Home,
        // which then drops the class.
        assertTrue(app.runUntil { yoga.status != "ACTIVE" && details.isFinishing })
        app.returnResult(details, home)

        assertTrue(screenText(home).toString(), app.runUntil {
            "Your reservation was cancelled." in screenText(home) && "Vinyasa 60" !in screenText(home)
        })
    }

    @Test
    fun bookAGuestIntoMyClass() {
        val (_, details) = details("Vinyasa 60")
        // Keeps the session, so the guest reservation can be found by its class.
        val yoga = studio.studio.memberReservations(true).first { it.session.type.name == "Vinyasa 60" }.session

        app.clickText(details, "Book a Guest")
        assertTrue(dialogText().toString(), app.runUntil { "Reserve for Guest" in dialogText() })
        shownDialog()!!.findViewById<EditText>(R.id.reserve_screen_guest_email).setText("sam@example.com")
        app.clickInDialog("Reserve for Guest")

        // A guest reservation is one on the same session with forMe false; single then requires
        // exactly one.
        assertTrue(app.runUntil { studio.studio.reservations.any { it.session == yoga && !it.forMe } })
        val guest = studio.studio.reservations.single { it.session == yoga && !it.forMe }
        assertEquals("sam@example.com", guest.guestEmail)
        // The guest dialog closes after a successful booking.
        assertTrue(app.runUntil { shownDialog() == null })
    }

    @Test
    fun aGuestsCardSaysWhereTheGuestChecksIn() {
        val session = studio.studio.addClass("Core 45", minutesFromNow = laterToday(240))
        // Added directly as a guest reservation of the member, with forMe false and a guest email,
        // for a class later today.
        studio.studio.reservations += Reservation("res-guest", studio.studio.member.id, session, "standard", "ACTIVE", null, false, "sam@example.com", null, 0)
        val home = app.startSignedIn()
        assertTrue(screenText(home).toString(), app.runUntil { "Core 45" in screenText(home) })

        val card = AppRunner.texts(testing.itemWithText(home.window.decorView, "Core 45")!!)
        assertTrue(card.toString(), "Your guest checks in at the studio." in card)
    }

    @Test
    fun guestNeedsAnEmailWhenTheStudioAsksForIt() {
        val (_, details) = details("Vinyasa 60")

        app.clickText(details, "Book a Guest")
        assertTrue(app.runUntil { "Reserve for Guest" in dialogText() })
        app.clickInDialog("Reserve for Guest")
        // Runs for a second, so any request would reach the studio before the checks.
        app.runUntil(1_000) { false }

        // The dialog shows the error and no guest reservation exists.
        assertTrue(dialogText().toString(), "Enter your guest's email address." in dialogText())
        assertFalse(studio.studio.reservations.any { !it.forMe })
    }

    @Test
    fun pastReservationOpensWithoutChanges() {
        val home = app.startSignedIn()
        app.clickText(home, "Account")
        val account = app.follow(home)!!
        assertTrue(app.runUntil { "Reservation History" in screenText(account) })
        app.clickText(account, "Reservation History")
        assertTrue(screenText(account).toString(), app.runUntil { "Vinyasa 60" in screenText(account) })
        // Reservation History lists past classes as rows; the tapped row opens its details within
        // the Account screen.
        testing.itemWithText(account.window.decorView, "Vinyasa 60")!!.performClick()

        assertTrue(screenText(account).toString(), app.runUntil { "Your Reservation" in screenText(account) })
        assertFalse("Cancel Reservation" in screenText(account))
        assertFalse("Book a Guest" in screenText(account))
        assertFalse(account.findViewById<android.view.View>(R.id.calendar_button).isShown)
    }
}
