/*
 * Opens Reservation History from the account menu and checks the past classes, their attendance
 * labels, and the details screen that a row opens. Tapping a row pushes ReservationDetailsFragment
 * with the reservation id and a history flag as arguments. Back returns to ReserveFragment. The
 * tall screen qualifier gives room to lay out the past rows so their texts can be read.
 */
package app.reserve

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.openAccountItem
import testing.topFragment
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReservationHistoryTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun historyListsPastClassesAndARowOpensItsDetails() {
        val account = app.openAccountItem("Reservation History")
        app.waitForText(account, "Vinyasa 60")
        assertTrue(screenText(account).toString(), screenText(account).containsAll(listOf("Ride 45", "Maya Chen @ Main Street", "Checked In")))

        app.clickText(account, "Vinyasa 60")

        app.runUntil { account.topFragment is ReservationDetailsFragment }
        val details = account.topFragment
        // single() requires exactly one checked-in Vinyasa 60 reservation in the studio.
        val past = studio.studio.reservations.single { it.session.type.name == "Vinyasa 60" && it.status == "CHECK IN" }
        assertEquals(past.id, details.requireArguments().getString("reservationId"))
        assertEquals(true, details.requireArguments().getBoolean("history"))

        // Back returns to the history, whose toolbar state is restored.
        account.onBackPressed()
        app.waitForText(account, "Vinyasa 60")
        assertTrue(account.topFragment is ReserveFragment)
    }

    @Test
    fun eachPastClassShowsItsAttendance() {
        val account = app.openAccountItem("Reservation History")
        app.waitForText(account, "Penalty No Show")

        val labels = screenText(account).filter { it == "Checked In" || it == "Penalty No Show" }
        // Labels are read in screen order: three checked in, then the no-show penalty last.
        assertEquals(listOf("Checked In", "Checked In", "Checked In", "Penalty No Show"), labels)
    }
}
