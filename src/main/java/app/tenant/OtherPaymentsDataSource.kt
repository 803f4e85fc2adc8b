package app.tenant

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.flow.Flow

/**
 * The other ways to pay a cart: a discount code, or a gift card whose balance goes to the account
 * balance. Each gives the cart as it then stands.
 */
interface OtherPaymentsDataSource {
    fun applyDiscount(code: String): Flow<ApiState<Cart>>

    fun removeDiscount(): Flow<ApiState<Cart>>

    fun applyGiftCard(code: String): Flow<ApiState<Cart>>
}
