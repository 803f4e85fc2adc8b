/*
 * Tests the add-ons shop of BuyFlowActivity, opened directly on an AddOnsPage for the member's
 * first upcoming reservation. openAddonsShop signs in, builds the page from the reservation's id
 * and location, starts the flow and waits for the Towel product. badgeShown infers the cart badge
 * from whether the cart button's drawable is a LayerDrawable. One test adds a product and checks
 * the badge, the studio's cart for that reservation and the checkout. The other taps the cart
 * while it is empty.
 */
package app.torratro

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import app.buy.otherpayments.BuyFlowPage
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.buy.BuyFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import studio.standin.Reservation
import testing.tap

@RunWith(RobolectricTestRunner::class)
class AddonsBuyFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /** Signs in, then opens the add-ons shop of the member's next reservation as the app's openers do (request 8902). */
    private fun openAddonsShop(): Pair<Activity, Reservation> {
        val home = app.startSignedIn()
        val reservation = studio.studio.memberReservations(true).first()
        val page = BuyFlowPage.AddOnsPage(reservation.id, reservation.session.locationId)
        // The page is passed as the buyFlowInitStateKey extra of the intent that starts the flow.
        val flow = app.start(BuyFlowActivity::class.java, Intent(home, BuyFlowActivity::class.java).putExtra("buyFlowInitStateKey", page))
        app.runUntil { "Towel" in AppRunner.screenText(flow) }
        return flow to reservation
    }

    /**
     * A plain drawable means no badge; the badged icon is a LayerDrawable.
     */
    private fun badgeShown(flow: Activity) = flow.findViewById<ImageView>(R.id.cart_button).drawable is LayerDrawable

    @Test
    fun addOnGoesToTheReservationsCartAndTheBadgeShows() {
        val (flow, reservation) = openAddonsShop()
        assertTrue(AppRunner.screenText(flow).containsAll(listOf("Add-ons", "Towel", "Water Bottle", "Cycling Shoes")))
        assertTrue(!badgeShown(flow))

        app.clickText(flow, "Towel")
        app.runUntil { "Add to Cart" in AppRunner.screenText(flow) }
        app.clickText(flow, "Add to Cart")

        assertTrue(app.runUntil { "Add-on added to your cart." in AppRunner.screenText(flow) && badgeShown(flow) })
        val cart = studio.studio.cart(reservation.session.locationId, reservation.id)
        // The cart is looked up by location and reservation; its only item must have the product
        // id towel.
        assertEquals(listOf("towel"), cart.items.map { it.product.get("id").asString })
        app.tap(flow, R.id.cart_button)
        // A Pay label means the cart's checkout opened with the towel in it.
        assertTrue(app.runUntil { AppRunner.screenText(flow).any { it.startsWith("Pay ") } && "Towel" in AppRunner.screenText(flow) })
    }

    @Test
    fun emptyCartDoesNotOpenTheCheckout() {
        val (flow, _) = openAddonsShop()
        // Runs the loop for 2 seconds with a condition that never holds, so pending loading
        // settles before the cart is tapped.
        app.runUntil(2_000) { false }

        app.tap(flow, R.id.cart_button)

        assertTrue(app.runUntil { "Your cart is empty." in AppRunner.screenText(flow) })
        assertTrue(AppRunner.screenText(flow).none { it.startsWith("Pay ") })
    }
}
