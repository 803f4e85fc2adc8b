package testing

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import studio.standin.ClassType
import studio.standin.Reservation
import studio.standin.Room
import studio.standin.Session
import studio.standin.Studio
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/*
 * Steps of the reserving tests: classes added to the stand-in studio for a test (at the member's
 * home location, so the Schedule tab lists them), places taken by other members, and the views of a
 * class card, a sheet or a dialog.
 */

/**
 * Adds a class of a new class type [name] at Main Street, [minutesFromNow] from now (or sooner, still
 * today, so the Schedule tab's first day lists it): a pick-a-spot
 * class in the Cycle Room when [spots], else a first-come class of [capacity] places.
 */
fun Studio.addClass(
    name: String,
    minutesFromNow: Long = 90,
    spots: Boolean = false,
    capacity: Int = 10,
    standby: Int = 0,
    waitlist: Int = 0
): Session {
    val cycleRoom = sessions.first { it.room.id == "cycle-main" }.room
    val room = if (spots) {
        Room(cycleRoom.id, cycleRoom.name, cycleRoom.location, true, cycleRoom.spots, cycleRoom.spots.size, standby, waitlist)
    } else {
        Room("floor-${name.lowercase().replace(' ', '-')}", "Studio Floor", location("main-street"), false, emptyList(), capacity, standby, waitlist)
    }
    val session = Session(
        "class-${name.lowercase().replace(' ', '-')}", ClassType("type-${name.lowercase().replace(' ', '-')}", name, 45, false), room, sessions.first().instructors,
        ZonedDateTime.now().plusMinutes(laterToday(minutesFromNow)).truncatedTo(ChronoUnit.MINUTES)
    )
    sessions += session
    return session
}

/** Other members take [count] places of [session] ([type] standard: the free spots first). */
fun Studio.takePlaces(session: Session, count: Int, type: String = "standard") {
    repeat(count) { n ->
        val taken = reservations.filter { it.session == session && it.active }.mapNotNull { it.spotId }
        val spot = if (type == "standard") session.room.spots.firstOrNull { it.id !in taken }?.id else null
        reservations += Reservation("other-${session.id}-$type-$n", "member-other-$n", session, type, "ACTIVE", spot, true, null, null, n.toLong())
    }
}

/** The member's active reservations of [session]. */
fun Studio.memberReservationsOf(session: Session): List<Reservation> =
    reservations.filter { it.session == session && it.memberId == member.id && it.active }

/** The shown item of a list (a class card, a row) that shows [text]. */
fun itemWithText(root: View, text: String): View? {
    if (!root.isShown) return null
    if (root is RecyclerView) {
        // a page of a pager holds lists of its own: the item is the innermost one
        (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { text in AppRunner.texts(it) }?.let { item ->
            return (item as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { itemWithText(group.getChildAt(it), text) } } ?: item
        }
    }
    if (root is ViewGroup) (0 until root.childCount).forEach { i -> itemWithText(root.getChildAt(i), text)?.let { return it } }
    return null
}

/** Taps the view [id] of the class card or row of [activity] that shows [text]. */
fun AppRunner.tapInItem(activity: Activity, text: String, id: Int) {
    val item = itemWithText(activity.window.decorView, text) ?: error("no item \"$text\" in ${AppRunner.screenText(activity)}")
    val view = item.findViewById<View>(id) ?: error("no view $id in the item \"$text\": ${AppRunner.texts(item)}")
    view.performClick()
    idle()
}

/** What [activity] holds: its fragments, whether each shows, and the texts of each (to tell why a screen is not what a test expects). */
fun fragmentsOf(activity: Activity): String =
    (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.joinToString { f ->
        "${f.javaClass.simpleName}(visible=${f.isVisible}, shown=${f.view?.isShown}, texts=${f.view?.let { AppRunner.texts(it) }})"
    }

/** The dialog shown last (a sheet or an alert), while it shows. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun dialogText(): List<String> = shownDialog()?.window?.decorView?.let { AppRunner.texts(it) } ?: emptyList()

/** Taps the view of the shown dialog whose text is [text] (or its clickable parent). */
fun AppRunner.clickInDialog(text: String) {
    val root = shownDialog()?.window?.decorView ?: error("no dialog shown")
    var view: View? = AppRunner.viewWithText(root, text) ?: error("no \"$text\" in the dialog: ${AppRunner.texts(root)}")
    while (view != null && !view.isClickable) view = view.parent as? View
    (view ?: error("\"$text\" is not clickable")).performClick()
    idle()
}

/** The app's database: the one instance its injection graph holds. */
fun appDatabase(): com.caldano.gritty.room.AppDatabase {
    val component = androidx.test.core.app.ApplicationProvider
        .getApplicationContext<com.caldano.gritty.GrittyApplication>().component
    val provider = component.javaClass.getDeclaredField("appDatabaseProvider").apply { isAccessible = true }.get(component)
    return provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as com.caldano.gritty.room.AppDatabase
}

/** Minutes from now to a time later today: [preferred], or less when the day ends sooner. */
fun laterToday(preferred: Long): Long {
    val now = ZonedDateTime.now()
    val left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay(now.zone)).toMinutes()
    return minOf(preferred, left - 5)
}

/** The stored check-in reminder of [reservationId], if any. */
fun reminderOf(reservationId: String): app.notification2.ClassNotificationEntity? {
    val database = appDatabase()
    return kotlinx.coroutines.runBlocking { database.getClassNotificationDao().getNotification(reservationId) }
}

/** Adds a reservation of the member for [session], in [spotName] when given. */
fun Studio.reserveForMember(session: Session, spotName: String? = null): Reservation {
    val reservation = Reservation(
        "res-${session.id}", member.id, session, "standard", "ACTIVE",
        spotName?.let { name -> session.room.spots.first { it.name == name }.id }, true, null, null, 0
    )
    reservations += reservation
    return reservation
}

/** Installs a calendar app that takes new events, as a device has one. */
fun installCalendar() {
    val packages = org.robolectric.Shadows.shadowOf(
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
    )
    val editor = android.content.ComponentName("com.example.calendar", "com.example.calendar.EditEvent")
    packages.addActivityIfNotPresent(editor)
    packages.addIntentFilterForActivity(editor, android.content.IntentFilter(android.content.Intent.ACTION_INSERT).apply {
        addCategory(android.content.Intent.CATEGORY_DEFAULT)
        addDataScheme("content")
        addDataAuthority("com.android.calendar", null)
    })
}
