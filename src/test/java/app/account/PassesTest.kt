package app.account

import android.view.View
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.openAccountItem
import testing.topFragment
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PassesTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun paymentOptionsShowPassesAndBalanceAndAMembershipsDetails() {
        val account = app.openAccountItem("Payment Options")
        // $20.00 is the member's balance; waiting for it means the list has loaded before its
        // texts are checked.
        app.waitForText(account, "\$20.00")
        assertTrue(screenText(account).containsAll(listOf("Unlimited Monthly", "10 Class Pack", "5 classes left")))

        app.clickText(account, "Unlimited Monthly")

        // Tapping a membership swaps the top fragment for its details.
        app.runUntil { account.topFragment is MembershipDetailFragment }
        app.waitForText(account, "Active")
        // The cancellation policy is shown only while the showMembershipCancellationPolicy flag is on.
        assertFalse(screenText(account).any { it.startsWith("Cancel at least 30 days") || it == "Cancellation policy" })

        // Back returns to the passes, whose toolbar state is restored.
        account.onBackPressed()
        app.waitForText(account, "10 Class Pack")
        assertTrue(account.topFragment is CreditsFragment)
    }

    @Test
    fun passesOpenedFromHomeAreOneScreenAboveTheAccountAfterTheScreenTurns() {
        val home = app.startSignedIn()
        // The passes tile on Home opens the Account screen straight onto the passes.
        home.findViewById<View>(R.id.passes_container).performClick()
        val account = app.follow(home) ?: error("the passes opened nothing")
        app.waitForText(account, "10 Class Pack")
        val controller = app.controllers.last { it.get() === account }

        // The turn recreates the activity, so the passes are checked on the new instance.
        controller.recreate()
        val turned = controller.get()
        app.waitForText(turned, "10 Class Pack")
        turned.onBackPressed()

        // Log Out belongs to the Account list, so Back from the passes goes one screen up inside
        // the same activity rather than leaving it.
        app.waitForText(turned, "Log Out")
    }

    @Test
    fun aMembershipsCancellationPolicyShowsWhileItsFlagIsOn() {
        // The flag is set before the app opens so the details screen reads it on first load.
        studio.setFeatureFlag("showMembershipCancellationPolicy", true)
        val account = app.openAccountItem("Payment Options")
        app.waitForText(account, "Unlimited Monthly")
        app.clickText(account, "Unlimited Monthly")
        app.waitForText(account, "Cancellation policy")
        // The policy's title shows, but its text stays hidden until the title is tapped.
        assertFalse(screenText(account).any { it.startsWith("Cancel at least 30 days") })

        app.clickText(account, "Cancellation policy")

        assertTrue(screenText(account).toString(), screenText(account).any { it.startsWith("Cancel at least 30 days") })
    }
}
