/*
 * Checks the Check In button on Home's class card against the studio's reservation state, with and
 * without a distance gate on the Main Street location. Tests that need the gate set it on the
 * studio's location record. Tests about position grant location permissions and give Robolectric's
 * LocationManager a GPS fix before Home starts. Results are read from the express-now
 * reservation's status and from the texts of all shown dialogs.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.dialogs.FirstCheckinDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppRunner
import testing.clickInDialog
import testing.dialogText
import testing.shownDialogs

/** Checking in from Home's class card, plain and by the device's position. */
@RunWith(RobolectricTestRunner::class)
class GeoCheckInTest {
    private val studio = AppRunner.studio()
    /**
     * Lazy, so the runner is created at its first use inside a test, after that test has set the
     * gate and the position.
     */
    private val app by lazy { AppRunner() }
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = studio.stop()

    /**
     * A getter that searches the reservations on every read, so the waits below see status changes
     * as the studio records them.
     */
    private val express get() = studio.studio.reservations.first { it.session.id == "express-now" }

    /** The studio on Main Street checks members in only within its distance. */
    private fun gateMainStreetByDistance() {
        studio.studio.locations.first { it.get("id").asString == "main-street" }.addProperty("gate_geo_check_in_by_distance", true)
    }

    /** The device's position, as its GPS reports it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // Both permissions are granted here; the test that never calls deviceAt runs without them.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Dialogs with no window add nothing, so the list stays empty until some dialog has laid out
     * its views.
     */
    private fun dialogTexts(activity: Activity) = app.shownDialogs(activity).flatMap { d -> d.dialog?.window?.decorView?.let { AppRunner.texts(it) }.orEmpty() }

    /**
     * Matches by prefix because the button's text can carry more after Check In, as in Check In ·
     * Spot 3 on Home.
     */
    private fun tapCheckIn(home: Activity) = app.clickText(home, AppRunner.screenText(home).first { it.startsWith("Check In") })

    @Test
    fun checkInFromHomeMarksTheReservationCheckedIn() {
        val home = app.startSignedIn()
        tapCheckIn(home)
        app.runUntil { app.dialogText<FirstCheckinDialog>(home).isNotEmpty() }
        app.clickInDialog<FirstCheckinDialog>(home, "Sounds Good")

        // The first tap only brought up the first-class notice; this second tap is the one
        // expected to check in.
        tapCheckIn(home)
        app.runUntil { express.status == "CHECK IN" && "You're checked in!" in dialogTexts(home) }

        assertEquals("CHECK IN", express.status)
        assertTrue(dialogTexts(home).toString(), "You're checked in!" in dialogTexts(home))
    }

    @Test
    fun geoCheckInAtTheStudioChecksIn() {
        gateMainStreetByDistance()
        deviceAt(39.7991, -89.6441)
        val home = app.startSignedIn()
        tapCheckIn(home)
        app.runUntil { express.status == "CHECK IN" }
        println("GEO " + dialogTexts(home) + " " + AppRunner.screenText(home))
        assertEquals("CHECK IN", express.status)
    }

    @Test
    fun geoCheckInFarFromTheStudioShowsItsDialogAndDoesNotCheckIn() {
        gateMainStreetByDistance()
        // A position that the assertions below treat as outside Main Street's allowed distance.
        deviceAt(39.9, -89.5)
        val home = app.startSignedIn()
        tapCheckIn(home)
        app.runUntil { dialogTexts(home).isNotEmpty() }
        println("FAR " + dialogTexts(home))
        assertTrue(dialogTexts(home).toString(), dialogTexts(home).any { it.contains("call the studio") || it.contains("could not confirm") })
        assertEquals("ACTIVE", express.status)
    }

    @Test
    fun geoCheckInWithoutLocationAccessAsksForItFirst() {
        // No deviceAt call here, so neither location permission is granted.
        gateMainStreetByDistance()
        val home = app.startSignedIn()
        tapCheckIn(home)
        app.runUntil { dialogTexts(home).isNotEmpty() }
        println("NOPERM " + dialogTexts(home) + " " + app.shownDialogs(home))
        assertTrue(app.shownDialogs(home).toString(), app.shownDialogs(home).any { it is app.dialogs.LocationCheckinDialog })
        assertEquals("ACTIVE", express.status)
    }
}
