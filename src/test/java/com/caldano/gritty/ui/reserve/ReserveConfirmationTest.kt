/*
 * Books one class through the Schedule tab's reserve button, then works through the confirmation
 * shown in that same activity. It checks the check-in reminder, the calendar and share intents,
 * the add-ons row after a lifecycle restart, and the way back to the schedule. The alarm is read
 * from Robolectric's AlarmManager shadow and compared with the reminder row. Each started intent
 * is taken from the schedule's shadow in the order its button was tapped.
 */
package com.caldano.gritty.ui.reserve

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.addClass
import testing.clickInDialog
import testing.dialogText
import testing.installCalendar
import testing.memberReservationsOf
import testing.reminderOf
import testing.tapInItem
import studio.standin.Order
import java.time.ZonedDateTime

/** The confirmation of a reservation, its calendar and share icons, its reminder and "book another". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReserveConfirmationTest {
    private val studio = AppRunner.studio()
    /**
     * Lazy so the app, which fetches flags as it is built, sees the class added below.
     */
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun confirmationSetsTheReminderAndLeadsOn() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted on the application before the app is built, so the confirmation is allowed to
        // post notifications.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 150 minutes after a time between 1 and 2 in the morning falls between 3:30 and 4:30 the
        // same day.
        val session = studio.studio.addClass("Core 45", minutesFromNow = 150)
        val home = app.startSignedIn()
        app.clickText(home, "Schedule")
        val schedule = app.follow(home)!!
        assertTrue(app.runUntil { "Core 45" in screenText(schedule) })
        app.tapInItem(schedule, "Core 45", R.id.button_reserve)
        assertTrue(app.runUntil { "Reserve Your Spot" in dialogText() })
        app.clickInDialog("Reserve")
        assertTrue(screenText(schedule).toString(), app.runUntil { "Book Another Class" in screenText(schedule) })
        val reservation = studio.studio.memberReservationsOf(session).single()

        // the check-in reminder: an exact alarm, and its row in the app's database
        assertTrue(app.runUntil { reminderOf(reservation.id) != null })
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Some alarm must fire exactly at the class start that the reminder row stores; on
        // failure, the message lists every scheduled alarm.
        assertTrue(alarms.toString(), alarms.any { it.triggerAtTime == reminderOf(reservation.id)!!.classStartMillis })

        // add to calendar, share
        installCalendar()
        schedule.findViewById<android.view.View>(R.id.calendar_button).performClick()
        // nextStarted takes the intent off the shadow's queue, so the share intent below is read
        // on its own.
        val calendar = app.nextStarted(schedule)
        assertEquals(Intent.ACTION_INSERT, calendar?.action)
        schedule.findViewById<android.view.View>(R.id.share_button).performClick()
        val share = app.nextStarted(schedule)
        assertEquals(Intent.ACTION_CHOOSER, share?.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent's EXTRA_TEXT
        // must contain the checked string.
        assertTrue(share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Main Street"))

        // the add-ons row counts the reservation's add-on orders, read each time the screen starts
        assertTrue(screenText(schedule).toString(), "Buy an Add-on" in screenText(schedule))
        // The last two arguments tie the order to the member and to this reservation.
        studio.studio.orders += Order("order-water", "completed", 2, 6.0, ZonedDateTime.now(), reservation.memberId, reservation.id)
        // Replays the lifecycle on the schedule's own controller, found by identity, so the screen
        // reads the add-on orders again as it starts.
        app.controllers.last { it.get() === schedule }.pause().stop().start().resume()
        assertTrue(screenText(schedule).toString(), app.runUntil { "Add-ons (2)" in screenText(schedule) && "View Order Details" in screenText(schedule) })

        // book another: back to the schedule
        app.clickText(schedule, "Book Another Class")
        assertTrue(screenText(schedule).toString(), app.runUntil { "Core 45" in screenText(schedule) && "Book Another Class" !in screenText(schedule) })
        // Leaving the confirmation does not remove the reminder row.
        assertNotNull(reminderOf(reservation.id))
    }
}
