/*
 * Checks the signed-in Home dashboard on a screen tall enough to lay out every row. It covers the
 * greeting and counts, and the two upcoming classes in the studio's order. It covers the empty
 * state once every upcoming reservation is cancelled, and an advertisement that opens in a custom
 * tab. Screen texts are read in layout order, so positions in the list stand for positions on
 * screen.
 */
package app.home

import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.close
import testing.clickInDialog
import testing.dialogText

/** A tall screen, so that the whole dashboard is laid out at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class HomeTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    @Test
    fun dashboardShowsTheNextTwoClassesAndCounts() {
        val home = app.startSignedIn()
        app.runUntil { "Vinyasa 60" in AppRunner.screenText(home) }

        val shown = AppRunner.screenText(home)
        assertEquals(listOf("Welcome back, Alex!", "3", "Classes completed", "You have passes available.", "View Passes"), shown.take(5))
        assertTrue(shown.toString(), "Upcoming Classes (2)" in shown)
        val classes = studio.studio.memberReservations(true).map { it.session.type.name }
        assertEquals(listOf("Express Ride 20", "Vinyasa 60"), classes)
        // Express Ride 20 must sit between the Upcoming Classes header and Vinyasa 60, so the
        // screen order matches memberReservations.
        assertTrue(shown.indexOf("Express Ride 20") in shown.indexOf("Upcoming Classes (2)")..shown.indexOf("Vinyasa 60"))
    }

    @Test
    fun memberWithNoUpcomingClassesSeesTheEmptyState() {
        // Cancelled before Home starts, so its first load already sees no upcoming reservations.
        studio.studio.memberReservations(true).forEach { studio.studio.cancel(it) }

        val home = app.startSignedIn()
        app.runUntil { "Book a Class" in AppRunner.screenText(home) }

        val shown = AppRunner.screenText(home)
        assertTrue(shown.toString(), shown.containsAll(listOf("Upcoming Classes (0)", "You have no upcoming reservations.", "Book a Class")))
        assertTrue(shown.none { it.startsWith("Check In") })
    }

    @Test
    fun tappingAnAdvertisementOpensItsPageInACustomTab() {
        val home = app.startSignedIn()
        app.runUntil { "Manage Settings" in dialogText() }
        // The consent dialog is answered first so the dashboard list can be scrolled.
        app.clickInDialog("Manage Settings")
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        app.runUntil {
            // Scrolls to the last row on every check, since the adapter can grow while Home loads
            // and the advertisement view only exists once its row is laid out.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            home.findViewById<View>(R.id.image_advertisement) != null
        }

        var ad: View? = home.findViewById(R.id.image_advertisement)
        // The image itself may not take clicks, so this walks up its parents to the first
        // clickable view.
        while (ad != null && !ad.isClickable) ad = ad.parent as? View
        ad!!.performClick()
        app.idle()

        val opened = app.nextStarted(home)!!
        assertEquals(studio.studio.advertisements.first().get("redirect_url").asString, opened.dataString)
        assertEquals("com.android.chrome", opened.`package`)
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
