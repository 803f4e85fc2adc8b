package app.chat

import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.CreditCard

fun CreditCard.formatCreditCard(): String {
    val creditCard = GrittyApplication.applicationContext.resources.getString(R.string.credit_card)
    val endingIn = GrittyApplication.applicationContext.resources.getString(R.string.ending_in)
    // Uses the generic label when cardType is null; no space separates endingIn and lastFour.
    return "${cardType ?: creditCard} $endingIn$lastFour"
}

/** The credit card label function of this file, for callers that reach it through the object. */
object CreditCardFormatter {

    /** [creditCard]'s label, see [CreditCard.formatCreditCard]. */
    fun formatCreditCard(creditCard: CreditCard): String = creditCard.formatCreditCard()
}
