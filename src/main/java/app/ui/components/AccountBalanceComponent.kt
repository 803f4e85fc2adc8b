package app.ui.components

import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/** The account balance, as the passes list shows it. */
@LayoutComponent(R.layout.component_account_balance)
data class AccountBalanceComponent(val balance: String) : ComponentItem {
    init {
        Logger.created()
    }

    override val id: String get() = "account balance"
}
