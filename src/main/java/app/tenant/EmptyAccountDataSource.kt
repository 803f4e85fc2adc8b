package app.tenant

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.Logger

/**
 * The source used when no buy flow was given: there is no cart, so every request fails.
 */
class EmptyAccountDataSource : OtherPaymentsDataSource {
    init {
        Logger.trace()
    }

    private fun noCart(): Flow<ApiState<Cart>> =
        flowOf(ApiState.Error(null, IllegalStateException("ex_something_went_wrong")))

    override fun applyDiscount(code: String): Flow<ApiState<Cart>> = noCart()

    override fun removeDiscount(): Flow<ApiState<Cart>> = noCart()

    override fun applyGiftCard(code: String): Flow<ApiState<Cart>> = noCart()
}
