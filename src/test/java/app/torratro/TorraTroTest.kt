/*
 * Checks that a reservation with a completed order lists its add-ons and leads on to the shop. The
 * test adds an Order to the member's Vinyasa 60 reservation before the app starts. It then opens
 * that class's details from Home, follows View Add-ons to the list and Purchase Another Add-on to
 * BuyFlowActivity.
 */
package app.torratro

import com.caldano.gfxfit.R
import com.caldano.gritty.ui.buy.BuyFlowActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.tapInItem
import studio.standin.Order
import java.time.ZonedDateTime

/** The add-ons bought for a reservation, and buying another one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TorraTroTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun addOnsOfAReservationLeadToTheAddOnsShop() {
        val yoga = studio.studio.memberReservations(true).first { it.session.type.name == "Vinyasa 60" }
        // Added before the app starts; it carries the reservation's member id and reservation id.
        studio.studio.orders += Order("order-towels", "completed", 2, 4.32, ZonedDateTime.now(), yoga.memberId, yoga.id)
        val home = app.startSignedIn()
        assertTrue(app.runUntil { "Vinyasa 60" in screenText(home) })
        app.tapInItem(home, "Vinyasa 60", R.id.class_component_clickable_area)
        val details = app.follow(home)!!
        assertTrue(screenText(details).toString(), app.runUntil { "View Add-ons" in screenText(details) })

        app.clickText(details, "View Add-ons")
        assertTrue(screenText(details).toString(), app.runUntil { "Add-ons (2)" in screenText(details) })
        app.clickText(details, "Purchase Another Add-on")

        val shop = app.follow(details)!!
        assertTrue(shop is BuyFlowActivity)
        // Requiring more than one text besides the Add-ons title waits until the shop has loaded
        // its content.
        assertTrue(screenText(shop).toString(), app.runUntil { "Add-ons" in screenText(shop) && screenText(shop).size > 1 })
    }
}
