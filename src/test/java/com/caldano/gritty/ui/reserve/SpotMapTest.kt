package com.caldano.gritty.ui.reserve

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

/** Picking a spot on a class's map, and changing the spot of a reservation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SpotMapTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun pickASpotOnTheMapAndReserveIt() {
        val session = studio.studio.addClass("Spin 45", minutesFromNow = 120, spots = true)
        val home = app.startSignedIn()
        app.clickText(home, "Schedule")
        val schedule = app.follow(home)!!
        assertTrue(app.runUntil { "Spin 45" in screenText(schedule) })

        app.tapInItem(schedule, "Spin 45", R.id.button_reserve)
        // The map opens inside the schedule activity itself. If it never shows, the failure
        // message lists the fragments instead of the texts.
        assertTrue(testing.fragmentsOf(schedule), app.runUntil { "Pick Your Spot" in screenText(schedule) && "7" in screenText(schedule) })
        // clickText needs the whole trimmed text to match, so 7 cannot hit 17. It then taps the
        // view's nearest clickable parent.
        app.clickText(schedule, "7")
        assertTrue(dialogText().toString(), app.runUntil { "Reserve Your Spot" in dialogText() })
        app.clickInDialog("Reserve")

        assertTrue(screenText(schedule).toString(), app.runUntil { "Book Another Class" in screenText(schedule) })
        assertEquals("cycle-main-7", studio.studio.memberReservationsOf(session).single().spotId)
    }

    @Test
    fun changeTheSpotOfAReservation() {
        val express = studio.studio.sessions.first { it.id == "express-now" }
        val home = app.startSignedIn()
        assertTrue(app.runUntil { "Express Ride 20" in screenText(home) })
        app.tapInItem(home, "Express Ride 20", R.id.class_component_clickable_area)
        val details = app.follow(home)!!
        assertTrue(details is ReservationDetailsActivity)
        assertTrue(screenText(details).toString(), app.runUntil { "Change Spot" in screenText(details) })

        itemWithText(details.window.decorView, "Change Spot")!!.performClick()
        assertTrue(testing.fragmentsOf(details), app.runUntil { "Change Your Spot" in screenText(details) && "8" in screenText(details) })
        app.clickText(details, "8")
        app.clickText(details, "Change Spot")

        assertTrue(dialogText().toString(), app.runUntil { "Spot 8" in dialogText() })
        // Checked before Okay is tapped, so the new spot must already be stored by the time the
        // dialog shows.
        assertEquals("cycle-main-8", studio.studio.memberReservationsOf(express).single().spotId)
        app.clickInDialog("Okay")
    }
}
