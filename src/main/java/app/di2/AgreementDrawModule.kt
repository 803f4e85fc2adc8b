/*
 * Binds the signature-drawing screen for Dagger. The same AgreementDrawSignatureFragment type is
 * exposed both as a plain Fragment and as the DetailState callback. Presenter is built from that
 * DetailState binding plus the ProfileStore, dispatchers, coroutine scope and analytics, so the
 * presenter reports state to whichever fragment the graph supplies here.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.EventAnalytics
import app.agreements.AgreementDrawSignatureFragment
import app.agreements.Presenter
import app.messages.DispatcherProvider
import app.state.DetailState
import app.tenant.ProfileStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Logger

@Module
class AgreementDrawModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideAgreementDrawFragment(agreementDrawSignatureFragment: AgreementDrawSignatureFragment): Fragment {
        Logger.trace()
        return agreementDrawSignatureFragment
    }

    @Provides
    fun provideAgreementDrawStateCallback(agreementDrawSignatureFragment: AgreementDrawSignatureFragment): DetailState {
        Logger.trace()
        return agreementDrawSignatureFragment
    }

    /**
     * No provider in this module carries a scope annotation, so Dagger builds a new Presenter on
     * every request for one.
     */
    @Provides
    fun provideAgreementDrawPresenter(
        agreementRepository: ProfileStore,
        stateCallback: DetailState,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
    ): Presenter {
        Logger.trace()
        return Presenter(
            agreementRepository,
            stateCallback,
            dispatcher,
            coroutineScope,
            eventAnalytics,
        )
    }
}
