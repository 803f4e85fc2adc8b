/*
 * Runs a Google Pay checkout through the static test hooks on GooglePayLauncher and
 * PaymentsClient. A first click that fails leaves the studio's order count unchanged. A second
 * click, after a completed result is set, adds one order and closes the checkout. The hooks are
 * static, so @After resets them for the next test.
 */
package app.googlepay

import android.app.Activity
import android.view.View
import com.caldano.gfxfit.R
import com.google.android.gms.wallet.PaymentsClient
import com.stripe.android.googlepaylauncher.GooglePayLauncher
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

@RunWith(RobolectricTestRunner::class)
class GooglePayCheckoutFragmentTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() {
        GooglePayLauncher.readyForTest = false
        GooglePayLauncher.resultForTest = GooglePayLauncher.Result.Failed(IllegalStateException("payment failed"))
        PaymentsClient.readyToPayForTest = false
        studio.stop()
    }

    private fun googlePayButton(flow: Activity): View? = flow.findViewById(R.id.google_pay_button)

    /**
     * Ready means the button is shown with a click listener while no progress layout is shown. A
     * missing button gives false, and a missing progress layout counts as hidden.
     */
    private fun buttonReady(flow: Activity) =
        googlePayButton(flow)?.let { it.isShown && it.hasOnClickListeners() } == true &&
            flow.findViewById<View>(R.id.layout_progress)?.isShown != true

    @Test
    fun googlePayRefusedByBillingThenPaid() {
        studio.setFeatureFlag("enableGooglePay", true)
        GooglePayLauncher.readyForTest = true
        PaymentsClient.readyToPayForTest = true
        val flow = app.openProduct(app.openBuyTab(), "10 Class Pack")
        app.addToCart(flow)
        assertTrue(app.runUntil { buttonReady(flow) })
        val before = studio.studio.orders.size

        // The wallet stand-in answers unpaid: the payment fails, its message shows and nothing is bought.
        googlePayButton(flow)!!.performClick()
        assertTrue(app.runUntil { "payment failed" in AppRunner.screenText(flow) })
        assertEquals(before, studio.studio.orders.size)

        GooglePayLauncher.resultForTest = GooglePayLauncher.Result.Completed
        studio.acceptCardPayments(true)
        // The condition never holds, so this waits out its full bound and lets pending work run
        // before the button is checked again.
        app.runUntil(1_000) { false }
        assertTrue(app.runUntil { buttonReady(flow) })
        googlePayButton(flow)!!.performClick()

        assertTrue(app.runUntil { flow.isFinishing })
        assertEquals(before + 1, studio.studio.orders.size)
    }
}
