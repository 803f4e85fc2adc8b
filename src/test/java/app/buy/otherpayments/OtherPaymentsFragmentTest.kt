package app.buy.otherpayments

import com.caldano.gfxfit.R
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
import testing.pay
import testing.payReady
import testing.tap
import testing.type

@RunWith(RobolectricTestRunner::class)
class OtherPaymentsFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun discountCodeLowersTheCheckoutTotals() {
        val flow = app.openProduct(app.openBuyTab(), "10 Class Pack")
        app.addToCart(flow)
        // This button shows the code fields, which the wait confirms by their "Discount Code"
        // label.
        app.tap(flow, R.id.button_gift_card_discount)
        app.runUntil { "Discount Code" in AppRunner.screenText(flow) }

        type(flow, R.id.edit_text_discount_code, "welcome10")
        app.tap(flow, R.id.button_discount_code_apply)

        // $194.40 is $200.00 less $20.00 plus $14.40, which is 90% of the undiscounted $16.00
        // line.
        assertTrue(app.runUntil { "Pay \$194.40" in AppRunner.screenText(flow) })
        assertTrue(AppRunner.screenText(flow).containsAll(listOf("WELCOME10", "\$200.00", "\$14.40", "\$194.40")))
        // The code is stored in capitals on the main-street cart.
        assertEquals("WELCOME10", studio.studio.cart("main-street", null).discountCode)
    }

    @Test
    fun unknownCodesAreRefusedAndAGiftCardCanPayTheWholeCart() {
        val flow = app.openProduct(app.openBuyTab(), "Single Class")
        app.addToCart(flow)
        app.tap(flow, R.id.button_gift_card_discount)
        app.runUntil { "Discount Code" in AppRunner.screenText(flow) }

        type(flow, R.id.edit_text_discount_code, "BOGUS")
        app.tap(flow, R.id.button_discount_code_apply)
        // An unknown code is refused with a message and changes no total.
        assertTrue(app.runUntil { "This code is not valid." in AppRunner.screenText(flow) })
        app.tap(flow, R.id.button_gift_card_apply)
        // Applying with an empty gift card field asks for a code.
        assertTrue(app.runUntil { "Enter a gift card code." in AppRunner.screenText(flow) })

        type(flow, R.id.edit_text_gift_card, "GIFT-NORTH-25")
        app.tap(flow, R.id.button_gift_card_apply)

        // The balance (20 + 25) now covers the $27.00 cart: nothing is left for the card, so billing is not asked.
        assertTrue(app.runUntil { payReady(flow, "Pay \$0.00") })
        app.pay(flow)
        assertTrue(app.runUntil { flow.isFinishing })
        // The balance was 20 + 25 = 45, and paying $27.00 from it leaves 18.
        assertEquals(18.0, studio.studio.member.balance, 0.001)
    }
}
