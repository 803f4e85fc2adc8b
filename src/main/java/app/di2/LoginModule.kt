/*
 * Builds the screen's presenter around a LoginState. Both provide methods return the argument
 * unchanged, so LoginState must be a Fragment that also implements ViewModelStore for this to
 * compile. The presenter then receives that store along with its repository, dispatcher,
 * resources, analytics, error reporting, feature flags and scope.
 */
package app.di2

import analytics.EventAnalytics
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.ClientPresenter
import app.account.LoginState
import app.account.ViewModelStore
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import reporting.ErrorReporter

/**
 * The personal information screen's bindings: the fragment is also its presenter's ViewModelStore.
 */
class LoginModule {
    init {
        Logger.trace()
    }

    fun provideLoginFragment(fragment: LoginState): Fragment {
        Logger.trace()
        return fragment
    }

    fun provideViewModelStore(fragment: LoginState): ViewModelStore {
        Logger.trace()
        return fragment
    }

    fun provideClientPresenter(
        viewModelStore: ViewModelStore,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        eventAnalytics: EventAnalytics,
        errorReporter: ErrorReporter,
        featureFlags: FeatureFlags,
        coroutineScope: CoroutineScope
    ): ClientPresenter {
        Logger.trace()
        // The arguments are positional, so their order has to follow ClientPresenter's constructor
        // exactly.
        return ClientPresenter(
            viewModelStore, accountRepository, dispatcher, resources, eventAnalytics, errorReporter, featureFlags, coroutineScope
        )
    }
}
