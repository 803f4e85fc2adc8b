/*
 * Exercises a class reminder end to end against Robolectric's AlarmManager and NotificationManager
 * shadows and the app's Room database. remindOfYoga schedules the reminder through NotifyHelper
 * and waits for its row. The tests then fire the alarm's PendingIntent, launch LaunchActivity or
 * broadcast BOOT_COMPLETED. After that they check the alarm, the notification, and whether the row
 * remains. The database is taken from the app's injection component, so the tests read the same
 * rows the app writes.
 */
package app.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.launcher.LaunchActivity
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRunner
import javax.inject.Provider

/** The check-in reminder of a reservation: its alarm and Room row, the notification, the sync at launch and after a boot. */
@RunWith(RobolectricTestRunner::class)
class ClassReminderTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Getters, so each read wraps what the system service holds at that moment.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() = studio.stop()

    /** The app's database, as its injection graph holds it. */
    private fun database(): AppDatabase {
        val component = GrittyApplication.getInstance().component
        // Reads the component's private appDatabaseProvider field by reflection; renaming that
        // field breaks this lookup with NoSuchFieldException.
        val field = component.javaClass.getDeclaredField("appDatabaseProvider").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(component) as Provider<AppDatabase>).get()
    }

    /**
     * Runs inside runBlocking and gives the row for the id, or null when there is none.
     */
    private fun row(reservationId: String) = runBlocking { database().getClassNotificationDao().getNotification(reservationId) }

    /** The member's yoga class in two days, and its reminder as the reservation's confirmation sets it. */
    private fun remindOfYoga(): ClassNotificationInfo {
        // Picks the first ACTIVE reservation whose session id starts with yoga-noon; first throws
        // if the studio has none.
        val reservation = studio.studio.reservations.first { it.session.id.startsWith("yoga-noon") && it.status == "ACTIVE" }
        val start = DateTime(reservation.session.start.toInstant().toEpochMilli())
        // The reminder time is an hour before the start: a class at 12:00 gives a
        // classStartDateTime of 11:00.
        val info = ClassNotificationInfo(
            reservationId = reservation.id, spotNumber = null, startTime = start, classStartDateTime = start.minusMinutes(60),
            disciplineColor = null, studioName = "Harbor", classLocation = "Harbor", className = "Vinyasa 60",
            startDate = start.toLocalDate().toString()
        )
        NotifyHelper.setAlarmAndSaveNotificationInRoomDatabase(context, database(), info)
        // Waits until the row can be read, so callers can check it right away.
        app.runUntil { row(reservation.id) != null }
        return info
    }

    @Test
    fun theReminderAlarmPostsANotificationAndItsTapOpensTheApp() {
        app.startSignedIn()
        val info = remindOfYoga()
        assertNotNull(row(info.reservationId))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm must trigger at classStartDateTime, an hour before the class.
        assertEquals(info.classStartDateTime.millis, alarm.triggerAtMs)

        alarm.operation!!.send()
        app.runUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Check in at the studio", shadowOf(notification).contentTitle)
        assertEquals("Vinyasa 60 at Harbor: check in now.", shadowOf(notification).contentText)

        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(info.reservationId, open.getStringExtra("RESERVATION_ID"))
        app.start(LaunchActivity::class.java, open)
        // Opening the app from the notification's intent, with RESERVATION_ID set, is expected to
        // remove the row.
        app.runUntil { row(info.reservationId) == null }
        assertNull(row(info.reservationId))
    }

    @Test
    fun atLaunchTheRemindersOfCancelledReservationsAreDropped() {
        app.startSignedIn()
        val info = remindOfYoga()
        // Cancelled only on the studio's side; the app learns of it at the next launch.
        studio.studio.cancel(studio.studio.reservation(info.reservationId))

        app.start(LaunchActivity::class.java)
        app.runUntil { row(info.reservationId) == null }

        assertNull(row(info.reservationId))
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun afterABootTheRemindersAlarmsAreSetAgain() {
        app.startSignedIn()
        val info = remindOfYoga()
        // A restart clears the alarms and their pending intents.
        val operation = alarms.peekNextScheduledAlarm()!!.operation!!
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(operation)
        operation.cancel()
        assertNull(alarms.peekNextScheduledAlarm())

        // The boot broadcast alone has to rebuild the alarm from the stored row, at the same
        // trigger time.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        app.runUntil { alarms.peekNextScheduledAlarm() != null }

        assertEquals(info.classStartDateTime.millis, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        assertTrue(row(info.reservationId) != null)
        // The reminder rebuilt from its stored row still names its class.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        app.runUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Vinyasa 60 at Harbor: check in now.", shadowOf(notifications.allNotifications.single()).contentText)
    }
}
