/*
 * Wires the Google Pay checkout. GooglePayCheckoutFragment is bound as the screen's Fragment.
 * ReserveFeed is built from the dispatchers, the StripeManager, a coroutine scope, analytics and
 * the checkout fragment itself.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.EventAnalytics
import app.googlepay.GooglePayCheckoutFragment
import app.googlepay.ReserveFeed
import app.messages.DispatcherProvider
import app.stripe.StripeManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Logger

@Module
class GooglePayModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideGooglePayFragment(googlePayCheckoutFragment: GooglePayCheckoutFragment): Fragment {
        Logger.trace()
        return googlePayCheckoutFragment
    }

    /**
     * The fragment is injected as its concrete type rather than through an interface binding and
     * is passed to ReserveFeed as the second constructor argument.
     */
    @Provides
    fun provideGooglePayPresenter(
        dispatcher: DispatcherProvider,
        googlePayheckoutFragment: GooglePayCheckoutFragment,
        stripeManager: StripeManager,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
    ): ReserveFeed {
        Logger.trace()
        return ReserveFeed(
            dispatcher,
            googlePayheckoutFragment,
            stripeManager,
            coroutineScope,
            eventAnalytics,
        )
    }
}
