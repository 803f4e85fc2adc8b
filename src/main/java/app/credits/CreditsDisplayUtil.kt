package app.credits

import android.content.res.Resources
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Credit
import logging.Logger
import membership.ErrorReporter

/**
 * Words the passes of the account screens: memberships (see [ErrorReporter]), credits and the
 * account balance.
 */
open class CreditsDisplayUtil(resources: Resources) : ErrorReporter(resources) {
    init {
        Logger.created()
    }

    fun creditName(credit: Credit): String = credit.name ?: resources.getString(R.string.credit_unnamed)

    /** How many classes are left on the credit, or that it has expired. */
    fun creditStatus(credit: Credit): String =
        if (credit.expired == true) {
            resources.getString(R.string.credit_expired)
        } else {
            resources.getQuantityString(R.plurals.credit_classes_left, credit.remaining, credit.remaining)
        }

    /** The balances of the account, each in its currency; zero when there is none. */
    fun balance(balances: List<AccountBalance>?): String =
        balances.orEmpty().filter { it.formatted.isNotEmpty() }.joinToString("\n") { it.formatted }
            .ifEmpty { resources.getString(R.string.account_balance_none) }
}
