/*
 * Drives the Schedule tab and compares what it shows with the studio's own findClasses results. It
 * covers picking a day in the week strip, switching locations in the multi-location dialog,
 * filtering by instructor and resetting a filter. It also covers choosing a home location when the
 * member has none, and loading a day's second page. Screen texts are read in layout order, so the
 * first text is the location title and a day's classes follow its date header.
 */
package app.reserve

import android.app.Activity
import app.dialogs.MultiLocationSelectDialogFragment
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.clickInDialog
import testing.dialogText
import testing.openSchedule
import testing.shownDialogs
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The Schedule tab: days of the week strip, locations, filters. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    private fun text(activity: Activity) = AppRunner.screenText(activity)

    /** The names of the stand-in's classes on [day] at [locations], in start order. */
    private fun classesOn(day: LocalDate, vararg locations: String, instructor: String? = null) =
        studio.studio.findClasses(day, null, day, null, locations.toList(), listOfNotNull(instructor), emptyList(), emptyList())
            .map { it.type.name }

    /** Whether the location dialog's row of [name] shows its check mark. */
    private fun locationChecked(activity: Activity, name: String): Boolean {
        // Uses the last multi-location dialog shown; with none shown, or no row with that name,
        // the answer is false.
        val dialog = app.shownDialogs(activity).filterIsInstance<MultiLocationSelectDialogFragment>().lastOrNull()?.dialog ?: return false
        // The parent of the matched text view is taken as the row that holds the check image.
        val row = AppRunner.viewWithText(dialog.window!!.decorView, name)?.parent as? android.view.View ?: return false
        return row.findViewById<android.view.View>(R.id.image_location_check)?.visibility == android.view.View.VISIBLE
    }

    /**
     * The day header as the app writes it in US English: full weekday, full month name, day of
     * month and year.
     */
    private fun header(day: LocalDate) = day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))

    /** Another day of the strip's week (the strip starts on Sunday): tomorrow, or Friday on a Saturday. */
    private fun anotherDayOfTheWeek(today: LocalDate = LocalDate.now()) = if (today.dayOfWeek == DayOfWeek.SATURDAY) today.minusDays(1) else today.plusDays(1)

    @Test
    fun pickingAnotherDayOfTheWeekStripShowsThatDaysClasses() {
        val schedule = app.openSchedule(app.startSignedIn())
        val today = LocalDate.now()
        // For a Saturday, plusDays(1) would be Sunday, the first day of the next strip week, so
        // Friday is used instead.
        val day = anotherDayOfTheWeek(today)

        // Day buttons are found by their day-of-month number alone.
        app.clickText(schedule, day.dayOfMonth.toString())
        val expected = classesOn(day, "main-street")
        // Waits for the first expected class name, or for the empty-state text when the studio has
        // no class that day.
        app.runUntil { header(day) in text(schedule) && (expected.firstOrNull() ?: "No Upcoming Classes") in text(schedule) }

        val shown = text(schedule)
        assertTrue(shown.toString(), header(day) in shown)
        assertFalse(shown.toString(), header(today) in shown)
        // With classes, the first name is expected two texts below the day header; with none, the
        // empty-state text must show.
        if (expected.isEmpty()) assertTrue(shown.toString(), "No Upcoming Classes" in shown)
        else assertEquals(shown.toString(), expected.first(), shown[shown.indexOf(header(day)) + 2])
    }

    @Test
    fun choosingAnotherLocationReloadsTheSchedule() {
        val schedule = app.openSchedule(app.startSignedIn())
        // The location title is the first text on the screen.
        assertEquals("Main Street", text(schedule).first())

        app.clickText(schedule, "Main Street")
        app.runUntil { "Uptown" in app.dialogText<MultiLocationSelectDialogFragment>(schedule) }
        app.clickInDialog<MultiLocationSelectDialogFragment>(schedule, "Uptown")
        app.runUntil { "Park Avenue" in app.dialogText<MultiLocationSelectDialogFragment>(schedule) }
        app.clickInDialog<MultiLocationSelectDialogFragment>(schedule, "Park Avenue")
        // OK is pressed only after Park Avenue's row shows its check mark, so the choice is in
        // place.
        app.runUntil { locationChecked(schedule, "Park Avenue") }
        app.clickInDialog<MultiLocationSelectDialogFragment>(schedule, schedule.getString(R.string.label_okay))

        // first() needs Park Avenue to have a class today and throws otherwise.
        val expected = classesOn(LocalDate.now(), "park-avenue").first()
        app.runUntil { text(schedule).first() == "Park Avenue" && expected in text(schedule) }
        val shown = text(schedule)
        assertEquals(shown.toString(), "Park Avenue", shown.first())
        assertTrue(shown.toString(), expected in shown)
        assertFalse(shown.toString(), "Cycle Room" in shown)
    }

    @Test
    fun filteringByInstructorShowsTheirClassesAndCountsTheFilter() {
        val schedule = app.openSchedule(app.startSignedIn())
        val day = anotherDayOfTheWeek()
        app.clickText(schedule, day.dayOfMonth.toString())
        app.runUntil { header(day) in text(schedule) }

        app.clickText(schedule, "Filter")
        app.runUntil { "Sam Lee" in text(schedule) }
        app.clickText(schedule, "Sam Lee")
        // Apply is found by prefix because its label can carry more text after it.
        app.clickText(schedule, text(schedule).first { it.startsWith("Apply") })

        // Waits for the Filter button to show a count of 1, and for either Sam Lee's classes or
        // the empty state.
        app.runUntil { text(schedule).any { it.startsWith("Filter") && it.contains("1") } && ("Sam Lee" in text(schedule) || "No Upcoming Classes" in text(schedule)) }
        val shown = text(schedule)
        assertTrue(shown.toString(), shown.any { it.startsWith("Filter") && it.contains("1") })
        val expected = classesOn(day, "main-street", instructor = "sam")
        // The studio's own answer decides which outcome to expect: no classes for Sam that day
        // means the empty state.
        if (expected.isEmpty()) assertTrue(shown.toString(), "No Upcoming Classes" in shown)
        else assertTrue(shown.toString(), "Sam Lee" in shown && "Maya Chen" !in shown)
        // Back from the filter screen, the schedule keeps its location title.
        assertEquals(shown.toString(), "Main Street", shown.first())

        // Closed with X, the filter screen leaves the counted Filter button, which opens it again.
        app.clickText(schedule, shown.first { it.startsWith("Filter") })
        // Main Street gone from the screen means the filter screen has replaced the schedule.
        app.runUntil { "Sam Lee" in text(schedule) && "Main Street" !in text(schedule) }
        schedule.findViewById<android.view.View>(R.id.filter_toolbar_close).performClick()
        assertTrue(text(schedule).toString(), app.runUntil { text(schedule).firstOrNull() == "Main Street" && text(schedule).any { it.startsWith("Filter") && it.contains("1") } })
        app.clickText(schedule, text(schedule).first { it.startsWith("Filter") })
        assertTrue(app.runUntil { text(schedule).any { it.startsWith("Apply") } })
    }

    @Test
    fun aFilterMatchingNothingShowsTheEmptyStateAndResetBringsTheClassesBack() {
        val schedule = app.openSchedule(app.startSignedIn())
        app.clickText(schedule, "Filter")
        app.runUntil { "Tom Okafor" in text(schedule) }
        // Tom teaches at Harbor only: nothing at Main Street.
        app.clickText(schedule, "Tom Okafor")
        app.clickText(schedule, text(schedule).first { it.startsWith("Apply") })
        app.runUntil { "No Upcoming Classes" in text(schedule) }
        assertTrue(text(schedule).toString(), "No Upcoming Classes" in text(schedule))

        app.clickText(schedule, text(schedule).first { it.startsWith("Filter") })
        app.runUntil { "Reset" in text(schedule) }
        app.clickText(schedule, "Reset")
        // After Reset, the button is found by its exact text, Apply.
        app.clickText(schedule, "Apply")
        // Any text ending in " min" counts as a class row being back.
        app.runUntil { "No Upcoming Classes" !in text(schedule) && text(schedule).any { it.endsWith(" min") } }
        assertTrue(text(schedule).toString(), text(schedule).any { it.endsWith(" min") })
    }
    @Test
    fun aMemberWithoutAHomeLocationChoosesOneAndItIsSavedOnTheAccount() {
        // With no home location, opening Schedule first asks the member to pick one.
        studio.studio.member.homeLocationId = null
        val home = app.startSignedIn()
        app.clickText(home, "Schedule")
        val schedule = app.follow(home)!!
        app.runUntil { "Downtown" in app.dialogText<app.dialogs.LocationSelectDialogFragment>(schedule) }
        assertTrue("Select Your Home Location" in app.dialogText<app.dialogs.LocationSelectDialogFragment>(schedule))
        app.clickInDialog<app.dialogs.LocationSelectDialogFragment>(schedule, "Downtown")
        // Downtown is tapped first, and Harbor then appears in the dialog.
        app.runUntil { "Harbor" in app.dialogText<app.dialogs.LocationSelectDialogFragment>(schedule) }
        app.clickInDialog<app.dialogs.LocationSelectDialogFragment>(schedule, "Harbor")
        // A bounded wait whose condition never holds, giving the app time before Done is pressed.
        app.runUntil(2_000) { false }
        app.clickInDialog<app.dialogs.LocationSelectDialogFragment>(schedule, "Done")

        // Waits until the studio has stored harbor as the member's home location and the title
        // shows it.
        app.runUntil { studio.studio.member.homeLocationId == "harbor" && text(schedule).firstOrNull() == "Harbor" }
        assertEquals("harbor", studio.studio.member.homeLocationId)
        assertEquals(text(schedule).toString(), "Harbor", text(schedule).first())
    }
    @Test
    fun aDaysListLoadsItsNextPageAtItsLastClass() {
        // Twelve express classes, from 13:00 every 30 minutes until 18:30, push the day past one
        // page of 10.
        val day = anotherDayOfTheWeek()
        (0 until 12).forEach { studio.studio.addClass("express", day.atTime(13, 0).plusMinutes(30L * it).atZone(java.time.ZoneId.systemDefault())) }
        val classes = classesOn(day, "main-street").size
        assertTrue(classes > 10)
        val schedule = app.openSchedule(app.startSignedIn())
        app.clickText(schedule, day.dayOfMonth.toString())
        app.runUntil { header(day) in text(schedule) }

        // The day's page: its date header, then a card and a divider per class; 10 classes a page.
        val scheduleFragment = (schedule as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is ScheduleFragment }
        // Of the child ClassListFragments, only the RecyclerView of the day on screen is used.
        fun dayList() = scheduleFragment.childFragmentManager.fragments.filterIsInstance<ClassListFragment>()
            .mapNotNull { it.view as? androidx.recyclerview.widget.RecyclerView }.firstOrNull { it.isShown }
        // One header row plus a card and a divider for each of the first 10 classes: 1 + 2 × 10 =
        // 21 rows.
        app.runUntil { dayList()?.adapter?.itemCount == 21 }
        val list = dayList()!!
        assertEquals(21, list.adapter!!.itemCount)

        // Scrolling to row 20, the last row of the first page, asks for the next page. A day with
        // exactly 12 classes would then have 1 + 2 × 12 = 25 rows.
        list.smoothScrollToPosition(20)
        app.runUntil { list.adapter!!.itemCount == 1 + 2 * classes }
        assertEquals(1 + 2 * classes, list.adapter!!.itemCount)
    }
}
