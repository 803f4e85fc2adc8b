/*
 * Checks, in a Robolectric run against a local test studio, that a membership needing an agreement
 * can be paid only after the agreement is signed, and that paying then adds one membership.
 */
package agreement

import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRunner
import testing.addToCart
import testing.drawSignature
import testing.openBuyTab
import testing.openProduct
import testing.pay
import testing.payReady
import testing.tap

@RunWith(RobolectricTestRunner::class)
class AgreementListingTest {
    private val studio = AppRunner.studio()
    /**
     * Lazy, so the app is made only after the studio property has been set up.
     */
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun membershipAgreementIsSignedBeforeThePayButtonShows() {
        val flow = app.openProduct(app.openBuyTab(), "Unlimited Monthly")
        app.addToCart(flow) { "Review Agreement" in it }
        // No button text starting with "Pay " may show while the agreement is unsigned.
        assertTrue(AppRunner.screenText(flow).none { it.startsWith("Pay ") })

        app.clickText(flow, "Review Agreement")
        assertTrue(app.runUntil { "Membership Agreement" in AppRunner.screenText(flow) && "Sign" in AppRunner.screenText(flow) })
        app.clickText(flow, "Sign")
        app.runUntil { flow.findViewById<android.view.View>(R.id.signature_pad)?.isShown == true }
        // The sign button stays disabled until something is drawn on the pad.
        assertTrue(!flow.findViewById<android.view.View>(R.id.button_signature_sign).isEnabled)
        drawSignature(flow.findViewById(R.id.signature_pad))
        app.tap(flow, R.id.button_signature_sign)

        // Signed, the flow goes back to the checkout, which now offers to pay.
        assertTrue(app.runUntil { payReady(flow, "Pay \$162.00") })
        assertEquals(setOf("membership-agreement"), studio.studio.signedAgreements)
        // Counted before paying, so the check below needs exactly one new membership rather than a
        // fixed total.
        val memberships = studio.studio.member.memberships.size
        studio.acceptCardPayments(true)
        app.pay(flow)
        assertTrue(app.runUntil { flow.isFinishing })
        assertEquals(memberships + 1, studio.studio.member.memberships.size)
    }
}
