/*
 * Exercises the account screens against a local test studio whose data each test edits before
 * opening them. It covers the pending and completed order sections, paging of completed orders,
 * empty states, the home link to passes, and server refusals of cards, phone numbers, passwords
 * and deletion. Each refusal test checks both the error shown on screen and that the studio's
 * stored data did not change. The h1200dp qualifier runs every test on a 1200 dp tall screen.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.AccountActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.standin.Order
import studio.standin.str
import testing.AppRunner
import testing.AppRunner.Companion.screenText
import testing.latestDialog
import testing.openAccountItem
import testing.topFragment
import testing.type
import testing.waitForText
import java.time.ZonedDateTime

/** The rules and error paths of the account screens: sections, paging, empty states and refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AccountRulesTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    /**
     * JUnit makes a new instance per test, so each test gets its own studio; this stops it
     * afterwards.
     */
    @After
    fun stop() = studio.stop()

    /**
     * Adds an order for the signed-in member, dated daysAgo days before now; the remaining fields
     * are the same for every order.
     */
    private fun addOrder(id: String, status: String, daysAgo: Long) {
        studio.studio.orders += Order(id, status, 1, 12.0, ZonedDateTime.now().minusDays(daysAgo), studio.studio.member.id)
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView, or null when there is none.
     */
    private fun recyclerOf(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aPendingOrderIsListedAsPendingAndNotAsCompleted() {
        // Status "deferred" is the one the Purchases screen must treat as pending.
        addOrder("order-waiting", "deferred", 1)
        val account = app.openAccountItem("Purchases")
        app.waitForText(account, "Order order-waiting")

        val shown = screenText(account)
        assertEquals(shown.toString(), 1, shown.count { it == "Order order-waiting" })
        // The order must appear once, not in both sections, and above the Completed purchases
        // header.
        assertTrue(shown.toString(), shown.indexOf("Order order-waiting") < shown.indexOf("Completed purchases"))
    }

    @Test
    fun allCompletedPurchasesLoadTheNextPageAtTheEndOfTheList() {
        (1..25).forEach { addOrder("old-$it", "completed", 40L + it) }
        val account = app.openAccountItem("Purchases")
        app.waitForText(account, "All Completed purchases")
        app.clickText(account, "All Completed purchases")
        app.runUntil { account.topFragment is AllPurchasesFragment }
        // The !! fails the test outright when the new screen has no list.
        val list = recyclerOf(account.topFragment.requireView())!!

        // Each time the end of the list is shown, the next page (10 orders) is asked for.
        val reached = app.runUntil(20_000) {
            // Scrolling to the last item on each pass shows the end of the list, which asks for
            // the next page. old-25 is dated 40 + 25 = 65 days ago, the oldest of the 25, so it is
            // looked for as the last one.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "Order old-25" in screenText(account)
        }

        assertTrue(screenText(account).toString(), reached)
    }

    @Test
    fun aMemberWithoutOrdersPassesOrCardsSeesTheEmptyStates() {
        studio.studio.orders.clear()
        studio.studio.member.cards.clear()
        studio.studio.member.credits.clear()
        studio.studio.member.memberships.clear()
        val account = app.openAccountItem("Purchases")
        // Waits on the count, not just the text, because both order sections must show the empty
        // message.
        app.runUntil { screenText(account).count { it == "No orders found." } == 2 }
        // runUntil's result is not checked above, so this assert is what fails on a timeout.
        assertEquals(2, screenText(account).count { it == "No orders found." })

        account.onBackPressed()
        // Back returns to the account menu; waiting for the item's text keeps the click from
        // landing before the menu is drawn.
        app.waitForText(account, "Payment Options")
        app.clickText(account, "Payment Options")
        app.waitForText(account, "You have no credits.")
        assertTrue("You have no memberships." in screenText(account))

        account.onBackPressed()
        app.waitForText(account, "Payment Methods")
        app.clickText(account, "Payment Methods")
        app.waitForText(account, "You have no saved cards.")
    }

    @Test
    fun homeHeaderPassesOpenPaymentOptions() {
        val home = app.startSignedIn()
        app.clickText(home, "View Passes")

        // follow returns the activity that tapping View Passes started; it must be the account
        // activity, opened at the credits screen.
        val account = app.follow(home)!!

        assertTrue(account is AccountActivity)
        app.waitForText(account, "10 Class Pack")
        assertTrue(account.topFragment is CreditsFragment)
    }

    @Test
    fun aDeclinedCardIsNotSaved() {
        val account = app.openAccountItem("Payment Methods")
        app.waitForText(account, "Add a card")
        app.clickText(account, "Add a card")
        (latestDialog as AlertDialog).apply {
            // The test studio declines this card number, as the error below and the unchanged card
            // list show.
            findViewById<EditText>(R.id.edit_text_card_number)!!.setText("4000 0000 0000 0002")
            findViewById<EditText>(R.id.edit_text_exp_month)!!.setText("10")
            findViewById<EditText>(R.id.edit_text_exp_year)!!.setText("33")
        }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        app.waitForText(account, "The card was declined.")
        // Only the card already on file, ending 4242, remains.
        assertEquals(listOf("4242"), studio.studio.member.cards.map { it.str("last_four") })
    }

    @Test
    fun aRejectedPhoneNumberIsShownOnItsField() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        account.type(R.id.edit_text_phone_number, "12")
        app.clickText(account, "Save")

        val field = account.findViewById<TextInputLayout>(R.id.input_layout_phone_number)
        app.runUntil { field.error != null }
        assertEquals("Enter a valid phone number.", field.error?.toString())
        // The stored phone number is still the old one.
        assertEquals("+12175550199", studio.studio.member.fields.str("phone_number"))
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsField() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        app.clickText(account, "Change Password")
        app.runUntil { account.topFragment is ChangePasswordFragment }
        account.type(R.id.current_password, "not-my-password")
        account.type(R.id.new_password, "spin-class-99")
        account.type(R.id.confirm_password, "spin-class-99")
        account.findViewById<View>(R.id.button_change_password).performClick()

        val field = account.findViewById<TextInputLayout>(R.id.current_password_layout)
        app.runUntil { field.error != null }
        assertEquals("The password is incorrect.", field.error?.toString())
        // The stored password is still the member's original one.
        assertEquals(AppRunner.MEMBER_PASSWORD, studio.studio.member.password)
    }

    @Test
    fun aWrongPasswordDoesNotDeleteTheAccount() {
        val account = app.openAccountItem("Personal Information")
        app.waitForText(account, "Rivera")
        app.clickText(account, "Delete Account")
        app.runUntil { account.topFragment is DeleteAccountFragment }
        // The acknowledgement box is ticked first, which leaves the wrong password as the case
        // under test.
        account.findViewById<CompoundButton>(R.id.i_understand).isChecked = true
        account.type(R.id.current_password, "not-my-password")
        account.findViewById<View>(R.id.button_delete_account).performClick()

        val field = account.findViewById<TextInputLayout>(R.id.current_password_layout)
        app.runUntil { field.error != null }
        assertEquals("The password is incorrect.", field.error?.toString())
        assertFalse(studio.studio.member.deleted)
    }

    @Test
    fun theTextMessageSwitchIsHiddenWithoutAPhoneNumber() {
        studio.studio.member.fields.remove("phone_number")
        val account = app.openAccountItem("Communication Settings")
        // Waiting for the email switch's text shows that the screen has loaded. Without it, the
        // absence checked next could pass only because the screen was still loading.
        app.waitForText(account, "Send me news and offers by email.")

        assertFalse(screenText(account).toString(), "Send me class reminders and offers by text message." in screenText(account))
    }
}
