/*
 * Wires the credits screen. The injected CreditsFragment is bound both as the Fragment and as the
 * CreditsStateCallback, and that callback goes into the CreditsPresenter built here with
 * repository, scope, dispatcher, resources, display, navigation and formatting dependencies. A
 * fixed ScreenViewEvent for the credits view is also provided.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.CreditsFragment
import app.account.CreditsPresenter
import app.account.CreditsStateCallback
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gritty.ui.navigation.Navigator
import analytics.ScreenViewEvent
import kotlinx.coroutines.CoroutineScope
import app.rows.PriceFormatter
import app.credits.CreditsDisplayUtil
import logging.Logger
import dagger.Module
import dagger.Provides

@Module(includes = [])
class CreditsModule {
    init {
        Logger.logProvided()
    }

    @Provides
    fun provideFragment(fragment: CreditsFragment): Fragment {
        Logger.logProvided()
        return fragment
    }

    @Provides
    fun provideStateCallback(fragment: CreditsFragment): CreditsStateCallback {
        Logger.logProvided()
        return fragment
    }

    /**
     * The stateCallback parameter is resolved through provideStateCallback, so the presenter
     * reports state to the same fragment instance that is bound as Fragment.
     */
    @Provides
    fun provideCreditsPresenter(
        stateCallback: CreditsStateCallback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        creditsDisplayUtil: CreditsDisplayUtil,
        navigator: Navigator,
        rowLabelEventRelay: PriceFormatter
    ): CreditsPresenter {
        Logger.logProvided()
        // The constructor takes accountRepository before coroutineScope, the reverse of this
        // method's parameter order; keep that positional order in step if either signature
        // changes.
        return CreditsPresenter(
            stateCallback,
            accountRepository,
            coroutineScope,
            dispatcher,
            resources,
            creditsDisplayUtil,
            navigator,
            rowLabelEventRelay
        )
    }

    @Provides
    fun provideCreditsViewedEvent(): ScreenViewEvent {
        Logger.logProvided()
        return ScreenViewEvent.ACCOUNT_MEMBERSHIPS_CREDITS_VIEWED
    }
}
