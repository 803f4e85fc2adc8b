package app.account

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.caldano.gfxfit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.standin.str
import testing.AppRunner
import testing.latestDialog
import testing.openAccountItem
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PaymentMethodsTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    /**
     * With no number, the card number field is left as it is, which is how the edit dialog is
     * filled, since it changes only the expiry.
     */
    private fun AlertDialog.fill(month: String, year: String, number: String? = null) {
        number?.let { findViewById<EditText>(R.id.edit_text_card_number)!!.setText(it) }
        findViewById<EditText>(R.id.edit_text_exp_month)!!.setText(month)
        findViewById<EditText>(R.id.edit_text_exp_year)!!.setText(year)
    }

    /**
     * Each card is written as "last_four expiration", e.g. "4242 12/30", in the studio's order.
     */
    private fun cards() = studio.studio.member.cards.map { "${it.str("last_four")} ${it.str("expiration")}" }

    @Test
    fun savedCardsAreListedAddedUpdatedAndDeleted() {
        studio.acceptCardPayments(true)
        val account = app.openAccountItem("Payment Methods")
        app.waitForText(account, "visa ending in 4242 · expires 12/30")

        app.clickText(account, "Add a card")
        (latestDialog as AlertDialog).apply { fill("08", "31", "5555 5555 5555 4444") }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitForText(account, "mastercard ending in 4444 · expires 08/31")

        app.clickText(account, "visa ending in 4242 · expires 12/30")
        (latestDialog as AlertDialog).apply { fill("01", "32") }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitForText(account, "visa ending in 4242 · expires 01/32")
        // The edited card keeps its place ahead of the added one.
        assertEquals(listOf("4242 01/32", "4444 08/31"), cards())

        app.clickText(account, "visa ending in 4242 · expires 01/32")
        (latestDialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        app.waitForText(account, "Your card was deleted.")
        assertEquals(listOf("4444 08/31"), cards())
    }
}
