package app.account

import android.app.Activity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.close

/** A tall screen, so that every count is laid out at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class ClassesCompletedTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        app.close()
        studio.stop()
    }

    /** Signs in and opens the classes-completed counts from Home's header link. */
    private fun openCounts(): Activity {
        val home = app.startSignedIn()
        app.clickText(home, "Classes completed")
        val screen = app.follow(home)!!
        // indexOf(...) > 0 holds only once the label is present and something sits before it, e.g.
        // ["12", "Classes completed"] gives 1, so the wait ends when a count has been laid out
        // ahead of the label.
        app.runUntil { AppRunner.screenText(screen).indexOf("Classes completed") > 0 }
        return screen
    }

    @Test
    fun headerLinkOpensTheClassesCompletedCounts() {
        val screen = openCounts()

        assertEquals(ClassesCompletedActivity::class.java, screen.javaClass)
        val achievements = studio.studio.achievements()
        val shown = AppRunner.screenText(screen)
        // Returns the text just before the label; a missing label gives index -2 and a label that
        // comes first gives -1, both of which getOrNull turns into null, so the test fails with
        // the whole screen text.
        fun before(label: String) = shown.getOrNull(shown.indexOf(label) - 1) ?: error("no $label in $shown")
        assertEquals(achievements.get("classes_completed").asInt.toString(), before("Classes completed"))
        assertEquals(achievements.get("instructors_taken").asInt.toString(), before("Instructors taken"))
        assertEquals(achievements.get("number_of_studios_visited").asInt.toString(), before("Studios visited"))
        assertEquals(achievements.get("most_visited_studio").asString, before("Most visited studio"))
        assertTrue(shown.toString(), "Share" in shown)
    }

    @Test
    fun theCountsStayWhenTheScreenTurns() {
        val screen = openCounts()
        // Picks the controller that drives this very activity, so recreate acts on the counts
        // screen and not on Home.
        val controller = app.controllers.last { it.get() === screen }

        // recreate stands in for a turn of the screen; focus is given back so the new activity
        // lays out as a shown window would.
        controller.recreate().windowFocusChanged(true)

        // controller.get() now returns the recreated activity, so the counts are checked on the
        // new instance.
        assertTrue(app.runUntil { AppRunner.screenText(controller.get()).indexOf("Classes completed") > 0 })
    }
}
