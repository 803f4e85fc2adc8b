package app.buy.otherpayments

import android.app.Activity
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.AgreementDocument
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.LineItemAgreement
import components.LineItemUi
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRunner
import testing.addToCart
import testing.clickInDialog
import testing.openBuyTab
import testing.openProduct
import testing.pay
import testing.payReady
import testing.returnResult
import testing.tap
import testing.type

@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /**
     * A getter, so each read counts the studio's orders at that moment.
     */
    private val orders get() = studio.studio.orders.size

    @Test
    fun cartShowsItsTotalsAndBillingRefusesTheSavedCard() {
        val flow = app.openProduct(app.openBuyTab(), "10 Class Pack")
        app.addToCart(flow)
        val before = orders
        val texts = AppRunner.screenText(flow)
        // The total of $216.00 is the $200.00 pack plus the $16.00 line; the saved Visa is the
        // chosen card.
        assertTrue(texts.containsAll(listOf("1 item", "\$200.00", "\$16.00", "\$216.00", "visa ending in 4242", "Pay \$216.00", "Order total \$216.00")))

        app.pay(flow)

        // Card payments are not yet accepted, so the studio declines the saved card.
        assertTrue(app.runUntil { "The card was declined." in AppRunner.screenText(flow) })
        // A declined payment adds no order and leaves the flow open.
        assertEquals(before, orders)
        assertTrue(!flow.isFinishing)
    }

    @Test
    fun paidPurchaseClosesTheFlowAndTheTabSaysSuccessful() {
        val buy = app.openBuyTab()
        val flow = app.openProduct(buy, "10 Class Pack")
        app.addToCart(flow)
        val before = orders
        val credits = studio.studio.member.credits.size
        // Accepting cards is switched on only after the cart is built, so the pay step is what it
        // affects.
        studio.acceptCardPayments(true)

        app.pay(flow)

        assertTrue(app.runUntil { flow.isFinishing })
        // The flow finishes with RESULT_OK, which the Buy tab takes as a completed purchase.
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        assertEquals(before + 1, orders)
        // The purchase adds one credit to the member.
        assertEquals(credits + 1, studio.studio.member.credits.size)
        // Hands the flow's result to the Buy tab, which then shows the success message.
        app.returnResult(flow, buy)
        assertTrue(app.runUntil { "Purchase successful!" in AppRunner.screenText(buy) })
    }

    @Test
    fun accountBalanceLowersTheAmountTheCardPays() {
        val flow = app.openProduct(app.openBuyTab(), "Single Class")
        app.addToCart(flow)
        // Before the switch the card pays the full $27.00, with a $20.00 balance available.
        assertTrue(AppRunner.screenText(flow).containsAll(listOf("\$27.00", "\$20.00", "Pay \$27.00")))

        app.tap(flow, R.id.switch_account_balance_discount)

        // With the balance applied, $27.00 - $20.00 leaves $7.00 for the card.
        assertTrue(app.runUntil { payReady(flow, "Pay \$7.00") })
        studio.acceptCardPayments(true)
        app.pay(flow)
        assertTrue(app.runUntil { flow.isFinishing })
        // The whole $20.00 balance was used, leaving 0.
        assertEquals(0.0, studio.studio.member.balance, 0.001)
    }

    @Test
    fun oneTimeCardFromTheCardFormPaysForTheCart() {
        val flow = app.openProduct(app.openBuyTab(), "Single Class")
        app.addToCart(flow)
        app.tap(flow, R.id.text_payment_name)
        // The payment name opens a dialog whose "Use a New Card" option starts the card form.
        app.clickInDialog("Use a New Card")
        val form = app.follow(flow)!!
        assertEquals(CreditCardFormActivity::class.java, form.javaClass)

        type(form, R.id.edit_card_number, "4000 0000 0000 0001")
        type(form, R.id.edit_card_expiry, "12/39")
        app.clickText(form, "Use Card")
        // The first number ends either in the form's error or in the form closing; both let the
        // test go on.
        assertTrue(app.runUntil { "Enter a valid card number." in AppRunner.screenText(form) || form.isFinishing })
        type(form, R.id.edit_card_number, "5555 5555 5555 4444")
        type(form, R.id.edit_card_cvc, "123")
        app.clickText(form, "Use Card")
        assertTrue(app.runUntil { form.isFinishing })
        app.returnResult(form, flow)
        // Waits until the flow shows the new card's last four digits and the pay button is ready.
        assertTrue(app.runUntil { AppRunner.screenText(flow).any { it.endsWith("4444") } && payReady(flow) })

        app.pay(flow)
        // The one-time card is declined too, until the studio accepts cards.
        assertTrue(app.runUntil { "The card was declined." in AppRunner.screenText(flow) })
        studio.acceptCardPayments(true)
        val before = orders
        app.pay(flow)
        assertTrue(app.runUntil { flow.isFinishing })
        assertEquals(before + 1, orders)
    }

    @Test
    fun payButtonWaitsForEveryRequiredAgreement() {
        val checkout = CheckoutFragment()
        // Builds a line whose agreement is required or not, signed or not, with the given number
        // of documents.
        fun line(required: Boolean, signed: Boolean = false, documents: Int = 1) = LineItemUi(
            LineItem(quantity = 1, purchaseAgreement = LineItemAgreement(required, signed, List(documents) { AgreementDocument(id = "a$it") })),
            false, false
        )

        // An empty cart gives UNKNOWN.
        assertEquals(AgreementState.UNKNOWN, checkout.determineAgreementState(emptyList()))
        // A line without a required agreement gives NO_PURCHASE_AGREEMENTS_REQUIRED.
        assertEquals(AgreementState.NO_PURCHASE_AGREEMENTS_REQUIRED, checkout.determineAgreementState(listOf(line(false))))
        // One required unsigned line among others gives the singular pending state.
        assertEquals(AgreementState.PENDING_PURCHASE_AGREEMENT, checkout.determineAgreementState(listOf(line(true), line(false))))
        assertEquals(AgreementState.PENDING_PURCHASE_AGREEMENTS, checkout.determineAgreementState(listOf(line(true), line(true))))
        // One line with two documents gives the plural state, so documents are counted rather than
        // lines.
        assertEquals(AgreementState.PENDING_PURCHASE_AGREEMENTS, checkout.determineAgreementState(listOf(line(true, documents = 2))))
        // A signed line next to an unsigned one leaves the singular pending state, as only
        // unsigned agreements count.
        assertEquals(AgreementState.PENDING_PURCHASE_AGREEMENT, checkout.determineAgreementState(listOf(line(true, true), line(true))))
        assertEquals(AgreementState.PURCHASE_AGREEMENT_SIGNED, checkout.determineAgreementState(listOf(line(true, true))))
        // Once every required line is signed, the state is signed, plural for two lines and
        // singular for one.
        assertEquals(AgreementState.PURCHASE_AGREEMENTS_SIGNED, checkout.determineAgreementState(listOf(line(true, true), line(true, true))))
    }
}
