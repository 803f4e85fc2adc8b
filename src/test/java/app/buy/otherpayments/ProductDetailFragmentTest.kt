/*
 * Drives the product screen from the Buy tab and checks both the screen and the studio's cart. A
 * plain pack goes straight to checkout with a quantity of one. A gift card is held back until a
 * recipient is typed. Each test opens the Buy tab, then a product by its title, and acts on the
 * activity that comes back.
 */
package app.buy.otherpayments

import com.caldano.gfxfit.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.addToCart
import testing.openBuyTab
import testing.openProduct
import testing.tap
import testing.type

@RunWith(RobolectricTestRunner::class)
class ProductDetailFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /**
     * A getter, so each read asks the studio again and sees items added after the test started.
     */
    private val cart get() = studio.studio.cart("main-street", null)

    @Test
    fun addToCartPutsTheProductInTheCartAndOpensTheCheckout() {
        val flow = app.openProduct(app.openBuyTab(), "10 Class Pack")

        app.addToCart(flow)

        assertTrue(AppRunner.screenText(flow).containsAll(listOf("10 Class Pack", "× 1", "Pay \$216.00")))
        assertEquals(listOf("ten-pack" to 1), cart.items.map { it.product.get("id").asString to it.quantity })
    }

    @Test
    fun giftCardNeedsItsRecipientBeforeItGoesToTheCart() {
        val flow = app.openProduct(app.openBuyTab(), "Gift Card \$50")

        app.tap(flow, R.id.fragment_button)
        assertTrue(app.runUntil { "Enter the recipient's name." in AppRunner.screenText(flow) })
        assertTrue(cart.items.isEmpty())

        type(flow, R.id.edit_text_recipient_name, "Sam Rider")
        type(flow, R.id.edit_text_recipient_email, "sam@northside.example")
        app.addToCart(flow)

        // single() also fails the test if more than one item reached the cart.
        val giftCard = cart.items.single().giftCard as JsonObject
        assertEquals("sam@northside.example", giftCard.get("recipient_email").asString)
    }
}
