/*
 * Opens the Buy tab and checks that it lists the home location's products, not add-ons, and that
 * tapping a product opens its details in the buy flow.
 */
package app.buy.otherpayments

import com.caldano.gritty.ui.buy.BuyFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.openBuyTab
import testing.openProduct

@RunWith(RobolectricTestRunner::class)
class BuyFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun buyTabListsTheHomeLocationsProductsAndOpensOne() {
        val buy = app.openBuyTab()
        val texts = AppRunner.screenText(buy)
        // "200.00" is the 10 Class Pack's price as listed.
        assertTrue(texts.containsAll(listOf("Main Street", "Single Class", "10 Class Pack", "Unlimited Monthly", "Gift Card \$50", "200.00")))
        // Towel is an add-on, so it must not be listed.
        assertTrue("add-ons are not sold on the tab", "Towel" !in texts)

        val flow = app.openProduct(buy, "10 Class Pack")

        assertEquals(BuyFlowActivity::class.java, flow.javaClass)
        // The product screen repeats the name and price and offers Add to Cart.
        assertTrue(AppRunner.screenText(flow).containsAll(listOf("Product Details", "10 Class Pack", "200.00", "Add to Cart")))
    }
}
