/*
 * Loads the agreements a cart needs signed and shows them on the agreements list. load cancels any
 * earlier collection, then collects agreementRepository.cartAgreements in coroutineScope. It maps
 * Loading, Success and Error onto AgreementSigningState, and the error text comes from
 * StringResources.
 */
package app.agreements

import agreement.CheckoutRepository
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.state.DetailState
import app.tenant.ProfileStore
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/** The agreements list's presenter: loads the cart's agreements from [agreementRepository] for [stateCallback]. */
class SigningPresenter(
    private val agreementRepository: ProfileStore,
    private val stateCallback: DetailState,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) : CheckoutRepository {
    init {
        Logger.trace()
    }

    private var job: Job? = null

    override fun load(cartId: String) {
        Logger.trace { "cartId=$cartId" }
        job?.cancel()
        // flowOn applies to everything upstream of it, so the onEach that writes
        // stateCallback.state also runs on dispatcher.io(), not on coroutineScope's own
        // dispatcher.
        job = agreementRepository.cartAgreements(cartId).onEach { state ->
            stateCallback.state = when (state) {
                is ApiState.Loading -> AgreementSigningState.Loading
                is ApiState.Success -> AgreementSigningState.Documents(state.model)
                is ApiState.Error -> AgreementSigningState.Error(StringResources.getErrorMessage(state.throwable))
            }
        }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }
}
