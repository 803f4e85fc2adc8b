/*
 * Wires the all-purchases screen: the AllPurchasesFragment is returned unchanged as both a
 * Fragment and a StateCallback, and providePresenter builds an AllPurchasesStateMachine from a
 * StateCallback plus data and coroutine dependencies.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.AllPurchasesFragment
import app.account.AllPurchasesStateMachine
import app.account.PurchasesUtil
import app.account.StateCallback
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class PurchasesFragmentModule {
    init {
        Logger.log()
    }

    fun provideFragment(fragment: AllPurchasesFragment): Fragment {
        Logger.log()
        return fragment
    }

    fun provideStateCallback(fragment: AllPurchasesFragment): StateCallback {
        Logger.log()
        return fragment
    }

    /**
     * Arguments are forwarded by position, so their order must match the AllPurchasesStateMachine
     * constructor, where coroutineScope comes before stateCallback, unlike in this parameter list.
     */
    fun providePresenter(
        stateCallback: StateCallback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        purchasesUtil: PurchasesUtil,
    ): AllPurchasesStateMachine {
        Logger.log()
        return AllPurchasesStateMachine(
            coroutineScope,
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            purchasesUtil,
        )
    }
}
