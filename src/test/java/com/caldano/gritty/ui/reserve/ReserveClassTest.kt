package com.caldano.gritty.ui.reserve

import android.app.Activity
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.itemWithText
import testing.memberReservationsOf
import testing.tapInItem
import testing.takePlaces

/** Reserving a class from its card on the Schedule tab, and the rules that pick the card's path. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReserveClassTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /**
     * Signs in from the launcher, opens the Schedule tab as a newly started activity, and waits up
     * to the default ten seconds for the class's card. Returns that schedule activity, which the
     * reserve steps then act on.
     */
    private fun schedule(className: String): Activity {
        val home = app.startSignedIn()
        app.clickText(home, "Schedule")
        val schedule = app.follow(home)!!
        assertTrue(screenText(schedule).toString(), app.runUntil { className in screenText(schedule) })
        return schedule
    }

    @Test
    fun quickReserveFromClassCardBooksAPlaceAndConfirms() {
        // 120 minutes after a time between 1 and 2 in the morning is still today, so the class
        // lands on the schedule's first day.
        val session = studio.studio.addClass("Core 45", minutesFromNow = 120)
        val schedule = schedule("Core 45")

        app.tapInItem(schedule, "Core 45", R.id.button_reserve)
        assertTrue(dialogText().toString(), app.runUntil { "Reserve Your Spot" in dialogText() })
        app.clickInDialog("Reserve")

        // No new activity is followed here: the confirmation is read from the same schedule
        // activity.
        assertTrue(screenText(schedule).toString(), app.runUntil { "Book Another Class" in screenText(schedule) })
        assertTrue("Your Reservation" in screenText(schedule))
        // single() also fails if the taps booked more than one reservation.
        val reservation = studio.studio.memberReservationsOf(session).single()
        assertEquals("standard", reservation.type)
    }

    @Test
    fun classCardOpensTheReserveFlowWithTheClass() {
        val session = studio.studio.addClass("Pilates 50", minutesFromNow = 120)
        val schedule = schedule("Pilates 50")

        // Unlike the reserve button, the card's body starts ReserveFlowActivity, which is followed
        // and started as the system would.
        app.tapInItem(schedule, "Pilates 50", R.id.class_component_clickable_area)
        val flow = app.follow(schedule)!!
        assertTrue(flow is ReserveFlowActivity)
        assertTrue(screenText(flow).toString(), app.runUntil { "Pilates 50" in screenText(flow) })
        app.clickText(flow, "Reserve")
        assertTrue(dialogText().toString(), app.runUntil { "Reserve Your Spot" in dialogText() })
        app.clickInDialog("Reserve")

        assertTrue(screenText(flow).toString(), app.runUntil { "Book Another Class" in screenText(flow) })
        assertEquals(1, studio.studio.memberReservationsOf(session).size)
    }

    @Test
    fun fullClassWithRoomOnItsWaitlistJoinsTheWaitlist() {
        val session = studio.studio.addClass("Barre 30", capacity = 1, waitlist = 2)
        // Takes the one place, so the card switches to its waitlist path while two waitlist places
        // stay open.
        studio.studio.takePlaces(session, 1)
        val schedule = schedule("Barre 30")
        assertTrue("Waitlist Only" in AppRunner.texts(itemWithText(schedule.window.decorView, "Barre 30")!!))

        app.tapInItem(schedule, "Barre 30", R.id.button_reserve)
        assertTrue(dialogText().toString(), app.runUntil { "Join the Waitlist" in dialogText() })
        app.clickInDialog("Join Waitlist")

        assertTrue(screenText(schedule).toString(), app.runUntil { "Book Another Class" in screenText(schedule) })
        assertEquals("waitlist", studio.studio.memberReservationsOf(session).single().type)
    }

    @Test
    fun fullClassWithAFullWaitlistSaysSo() {
        val session = studio.studio.addClass("Barre 45", capacity = 1, waitlist = 1)
        studio.studio.takePlaces(session, 1)
        // The second call takes the single waitlist place, leaving neither path open.
        studio.studio.takePlaces(session, 1, "waitlist")
        val schedule = schedule("Barre 45")

        // The whole item is clicked and the main queue is run once, with no wait. The full notice
        // must therefore come from the main queue alone, and no reservation may be made.
        itemWithText(schedule.window.decorView, "Barre 45")!!.performClick()
        app.idle()

        assertTrue(dialogText().toString(), "The waitlist for this class is full." in dialogText())
        assertTrue(studio.studio.memberReservationsOf(session).isEmpty())
    }

    @Test
    fun fullClassWithoutAWaitlistSaysItIsFull() {
        val session = studio.studio.addClass("Barre 60", capacity = 1)
        studio.studio.takePlaces(session, 1)
        val schedule = schedule("Barre 60")
        // With no waitlist set, the card reads Class Full rather than Waitlist Only.
        assertTrue("Class Full" in AppRunner.texts(itemWithText(schedule.window.decorView, "Barre 60")!!))

        itemWithText(schedule.window.decorView, "Barre 60")!!.performClick()
        app.idle()

        assertTrue(dialogText().toString(), "This class is full." in dialogText())
        assertTrue(studio.studio.memberReservationsOf(session).isEmpty())
    }

    @Test
    fun fullSpotClassOffersStandbyFromItsMap() {
        val session = studio.studio.addClass("Spin Standby", spots = true, standby = 2, waitlist = 2)
        // Takes as many places as the room has spots, so every spot on the map is filled.
        studio.studio.takePlaces(session, session.room.spots.size)
        val schedule = schedule("Spin Standby")

        app.tapInItem(schedule, "Spin Standby", R.id.class_component_clickable_area)
        val flow = app.follow(schedule)!!
        assertTrue(screenText(flow).toString(), app.runUntil { "Spin Standby" in screenText(flow) })
        app.clickText(flow, "Reserve")
        // Two dialogs in turn carry a Join Standby button, first the offer and then the spot
        // confirmation, so the same button text is tapped twice.
        assertTrue(dialogText().toString(), app.runUntil { "Join Standby" in dialogText() })
        app.clickInDialog("Join Standby")
        assertTrue(dialogText().toString(), app.runUntil { "Reserve Your Spot" in dialogText() })
        app.clickInDialog("Join Standby")

        assertTrue(screenText(flow).toString(), app.runUntil { "Book Another Class" in screenText(flow) })
        assertEquals("standby", studio.studio.memberReservationsOf(session).single().type)
    }
}
