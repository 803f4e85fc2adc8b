package app.reserve

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.openSchedule
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/** An instructor's page, from a class of the schedule: the bio, the next classes, then all classes. */
@RunWith(RobolectricTestRunner::class)
class InstructorTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    private fun text(activity: Activity) = AppRunner.screenText(activity)

    @Test
    fun anInstructorsBioAndAllTheirClassesFromAClass() {
        // A later day of the week strip's week with one of Maya's classes at Main Street. With none
        // left, the studio adds one on the next day of the week, or on a Saturday later today.
        val today = LocalDate.now()
        val later = (1L..6L).map { today.plusDays(it) }.takeWhile { it.dayOfWeek != java.time.DayOfWeek.SUNDAY }
        val day = later.firstOrNull { d -> studio.studio.findClasses(d, null, d, null, listOf("main-street"), listOf("maya"), emptyList(), emptyList()).isNotEmpty() }
            ?: (later.firstOrNull() ?: today).also { d ->
                studio.studio.addClass("ride-am", if (d == today) ZonedDateTime.now().plusHours(1) else d.atTime(7, 0).atZone(ZoneId.systemDefault()))
            }
        val schedule = app.openSchedule(app.startSignedIn())
        app.clickText(schedule, day.dayOfMonth.toString())
        app.runUntil { "Maya Chen" in text(schedule) }
        app.clickText(schedule, "Ride 45")
        val flow = app.follow(schedule)!!
        app.runUntil { "Details" in text(flow) }
        assertTrue(text(flow).toString(), "Maya Chen" in text(flow))

        app.clickText(flow, "Details")
        app.runUntil { "Upcoming Classes" in text(flow) && "Ride 45" in text(flow) }
        val bio = text(flow)
        assertEquals(bio.toString(), "Maya Chen", bio.first())
        assertTrue(bio.toString(), "Upcoming Classes" in bio && "Ride 45" in bio)

        app.clickText(flow, "View All")
        app.runUntil { "Maya Chen Classes" in text(flow) }
        val fragment = (flow as FragmentActivity).supportFragmentManager.fragments.last { it is InstructorAllClassesFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(com.caldano.gfxfit.R.id.recyclerview_instructor_classes)
        app.runUntil { list.adapter!!.itemCount > 0 }
        val firstPage = list.adapter!!.itemCount
        // Maya's classes take two pages of 10; the next one is asked for as the list nears its end.
        assertTrue(studio.studio.findClasses(LocalDate.now(), null, null, null, emptyList(), listOf("maya"), emptyList(), emptyList()).size > 10)
        list.smoothScrollToPosition(firstPage - 1)
        app.runUntil { list.adapter!!.itemCount > firstPage }
        assertTrue("$firstPage rows, then ${list.adapter!!.itemCount}", list.adapter!!.itemCount > firstPage)

        // Back returns to the bio, whose toolbar state is restored.
        flow.onBackPressed()
        assertTrue(text(flow).toString(), app.runUntil { "Upcoming Classes" in text(flow) && "Maya Chen Classes" !in text(flow) })
    }
}
