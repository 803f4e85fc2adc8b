/*
 * Supplies the account purchases screen's objects. The injected AccountPurchasesFragment is
 * returned unchanged as a Fragment and as a CheckoutFlowState, and that state goes into the
 * NavigationState built in provideNavigationState. A fixed ScreenViewEvent names the screen. The
 * constructor and every provider write a trace log line before returning.
 */
package app.di2

import analytics.EventAnalytics
import analytics.ScreenViewEvent
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.AccountPurchasesFragment
import app.account.CheckoutFlowState
import app.account.NavigationState
import app.account.PurchasesUtil
import app.formatting.PriceFormatter
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * The purchases screen's bindings: the fragment is also the state callback of its state machine.
 */
class NavigationModule {
    /**
     * Traces the construction of the module itself, apart from the trace each provider writes.
     */
    init {
        Logger.trace()
    }

    fun provideHomeFragment(fragment: AccountPurchasesFragment): Fragment {
        Logger.trace()
        return fragment
    }

    fun provideCheckoutState(fragment: AccountPurchasesFragment): CheckoutFlowState {
        Logger.trace()
        return fragment
    }

    /** The purchases rows carry their own actions, so the row-tap relay is not passed on. */
    fun provideNavigationState(
        checkoutState: CheckoutFlowState,
        scope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        navigator: Navigator,
        rowLabelEventRelay: PriceFormatter?,
        purchasesUtil: PurchasesUtil,
        eventAnalytics: EventAnalytics
    ): NavigationState {
        Logger.trace()
        // NavigationState takes its arguments by position, so this list must follow that
        // constructor's order whenever either one changes.
        return NavigationState(checkoutState, scope, accountRepository, dispatcher, resources, navigator, purchasesUtil, eventAnalytics)
    }

    fun provideNavigator(): ScreenViewEvent {
        Logger.trace()
        // Takes no input, so every call returns this one constant.
        return ScreenViewEvent.ACCOUNT_PURCHASES_HISTORY_VIEWED
    }
}
