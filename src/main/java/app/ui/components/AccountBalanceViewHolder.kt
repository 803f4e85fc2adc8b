/*
 * Binds an AccountBalanceComponent to its row. Both text views are looked up once, when the holder
 * is created. Each bind sets the fixed label resource and the component's balance string, and the
 * previous component is not consulted.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** Shows an [AccountBalanceComponent]. */
class AccountBalanceViewHolder(view: View) : BaseViewHolder<AccountBalanceComponent>(view) {
    private val labelView: TextView = view.findViewById(R.id.text_account_balance_label)
    private val balanceView: TextView = view.findViewById(R.id.text_account_balance)

    init {
        Logger.created()
    }

    override fun bind(previous: AccountBalanceComponent?, current: AccountBalanceComponent) {
        Logger.trace { "current=$current" }
        labelView.setText(R.string.label_account_balance)
        balanceView.text = current.balance
    }
}
