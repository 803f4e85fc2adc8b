/*
 * Supplies the payment-methods screen's dependencies. The one AccountPaymentMethodsFragment it
 * receives is returned unchanged, typed either as a Fragment or as an AccountPaymentMethodsView,
 * and a fixed screen-view event is returned for analytics. The constructor and each provider call
 * Logger.log() first.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ScreenViewEvent
import app.account.AccountPaymentMethodsFragment
import app.account.AccountPaymentMethodsView
import logging.Logger

class AccountPaymentMethodsModule {
    init {
        Logger.log()
    }

    fun provideFragment(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): Fragment {
        Logger.log()
        return accountPaymentMethodsFragment
    }

    fun provideView(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): AccountPaymentMethodsView {
        Logger.log()
        return accountPaymentMethodsFragment
    }

    fun providePaymentMethodsViewedEvent(): ScreenViewEvent {
        Logger.log()
        return ScreenViewEvent.PAYMENT_METHODS_VIEWED
    }
}
