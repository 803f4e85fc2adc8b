/*
 * Wires the signing screen the same way: GaListing serves as both the Fragment and the
 * DetailState, and SigningPresenter is built from the ProfileStore, that DetailState, the
 * dispatchers and a coroutine scope. Unlike the draw module's Presenter, SigningPresenter is given
 * no EventAnalytics.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.agreements.GaListing
import app.agreements.SigningPresenter
import app.messages.DispatcherProvider
import app.state.DetailState
import app.tenant.ProfileStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Logger

@Module
class AgreementSigningModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideAgreementSigningFragment(agreementSigningFragment: GaListing): Fragment {
        Logger.trace()
        return agreementSigningFragment
    }

    /**
     * Returning the fragment itself as DetailState lets SigningPresenter call back into the screen
     * without a separate listener object.
     */
    @Provides
    fun provideAgreementSigningStateCallback(agreementSigningFragment: GaListing): DetailState {
        Logger.trace()
        return agreementSigningFragment
    }

    @Provides
    fun provideAgreementSigningPresenter(
        agreementRepository: ProfileStore,
        stateCallback: DetailState,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
    ): SigningPresenter {
        Logger.trace()
        return SigningPresenter(
            agreementRepository,
            stateCallback,
            dispatcher,
            coroutineScope,
        )
    }
}
