/*
 * Exercises the Upcoming Classes list that Home's View All opens, driving the app through
 * AppRunner against the studio model from AppRunner.studio(). Each test first changes the studio's
 * reservations with reserveMore or cancel, then signs in, opens the list with openUpcoming and
 * reads the RecyclerView or the screen text. Check-in is tapped twice, because the first tap only
 * raises FirstCheckinDialog. The app is built lazily on first use, which in every test comes after
 * the studio has been changed.
 */
package app.reserve

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.FirstCheckinDialog
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import studio.standin.obj
import testing.AppRunner
import testing.clickInDialog
import testing.dialogText
import java.time.ZonedDateTime

/** Home's "View All" of the upcoming classes: the paged list of the member's reservations. */
@RunWith(RobolectricTestRunner::class)
class UpcomingReservationsTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /** Reserves [count] more first-come classes of the coming days for the member. */
    private fun reserveMore(count: Int) {
        val s = studio.studio
        val now = ZonedDateTime.now()
        // Keeps only sessions in rooms without pick-a-spot that start more than 2 hours and less
        // than 6 days from now, and skips those the member already holds, so repeated calls add
        // different classes; if fewer than count qualify, fewer are reserved.
        s.sessions
            .filter { !it.room.pickASpot && it.start.isAfter(now.plusHours(2)) && it.start.isBefore(now.plusDays(6)) }
            .filter { session -> s.reservations.none { it.session == session && it.memberId == s.member.id } }
            .take(count)
            .forEach { s.reserve(obj("scheduled_class" to it.id)) }
    }

    private fun openUpcoming(home: Activity): RecyclerView {
        home.findViewById<View>(R.id.text_view_upcoming_reservations_view_all).performClick()
        app.idle()
        // Waits for both the title and a row's duration ending in " min", so the adapter has bound
        // at least one reservation before the RecyclerView is returned.
        app.runUntil { "Upcoming Classes" in AppRunner.screenText(home) && AppRunner.screenText(home).any { it.endsWith(" min") } }
        // last picks the newest UpcomingReservationsListFragment if the manager holds several.
        val fragment = (home as FragmentActivity).supportFragmentManager.fragments.last { it is UpcomingReservationsListFragment }
        return fragment.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun viewAllListsTheUpcomingClassesAndChecksInFromARow() {
        reserveMore(1)
        val home = app.startSignedIn()
        // The count of 3 includes the class added by reserveMore(1).
        app.runUntil { "Upcoming Classes (3)" in AppRunner.screenText(home) }
        openUpcoming(home)
        println("UPCOMING " + AppRunner.screenText(home))

        // Check-in is observed through this reservation's status, which the loop below polls.
        val express = studio.studio.reservations.first { it.session.id == "express-now" }
        // The first Check In label on screen is used for both taps; the assertions expect it to
        // check in the express-now reservation.
        val checkIn = AppRunner.screenText(home).first { it.startsWith("Check In") }
        // The first check-in of a member shows the first-class notice; the next tap checks in.
        app.clickText(home, checkIn)
        app.runUntil { app.dialogText<FirstCheckinDialog>(home).isNotEmpty() }
        app.clickInDialog<FirstCheckinDialog>(home, "Sounds Good")
        app.clickText(home, checkIn)
        app.runUntil { express.status == "CHECK IN" }

        assertEquals("CHECK IN", express.status)
        app.runUntil { "You're checked in!" in dialogTexts(home) }
        assertTrue(dialogTexts(home).toString(), "You're checked in!" in dialogTexts(home))
    }

    private fun dialogTexts(activity: Activity) =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppRunner.texts(it) }.orEmpty()

    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        reserveMore(10)
        val home = app.startSignedIn()
        val list = openUpcoming(home)
        // Counted after the 10 added classes, so it exceeds one page of 10.
        val reservations = studio.studio.memberReservations(true).size
        assertTrue(reservations > 10)
        // A page holds 10 reservations (a card and a divider each) and a loading row while more exist.
        app.runUntil { list.adapter!!.itemCount == 21 }
        assertEquals(21, list.adapter!!.itemCount)

        list.smoothScrollToPosition(20)
        // Once every page has loaded there is no loading row, so each reservation gives two items;
        // 12 reservations, for example, give 24.
        app.runUntil { list.adapter!!.itemCount == reservations * 2 }
        assertEquals(reservations * 2, list.adapter!!.itemCount)
    }

    @Test
    fun checkingInOutsideTheCheckInWindowShowsTheStudiosRefusal() {
        val s = studio.studio
        // With express-now cancelled, only later classes remain, so the first card's check-in
        // window is closed.
        s.cancel(s.reservations.first { it.session.id == "express-now" })
        reserveMore(2)
        val home = app.startSignedIn()
        // The 3 counts the member's remaining reservations plus the two added by reserveMore(2).
        app.runUntil { "Upcoming Classes (3)" in AppRunner.screenText(home) }
        openUpcoming(home)
        // The first card's class starts hours from now: its check-in window is not open yet.
        val first = s.memberReservations(true).first()
        val checkIn = AppRunner.screenText(home).first { it.startsWith("Check In") }
        app.clickText(home, checkIn)
        app.runUntil { app.dialogText<FirstCheckinDialog>(home).isNotEmpty() }
        app.clickInDialog<FirstCheckinDialog>(home, "Sounds Good")
        app.clickText(home, checkIn)
        app.runUntil { "Check-in is not open for this class." in AppRunner.screenText(home) }

        assertTrue(AppRunner.screenText(home).toString(), "Check-in is not open for this class." in AppRunner.screenText(home))
        // The refusal leaves the reservation ACTIVE.
        assertEquals("ACTIVE", first.status)
    }
}
