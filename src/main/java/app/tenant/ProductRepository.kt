package app.tenant

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CheckoutRequest
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.Product
import kotlinx.coroutines.flow.Flow

/**
 * What one buy flow sells, and its cart: ProductsRepository for a location's products,
 * AddOnsRepository for a reservation's add-ons.
 */
interface ProductRepository {
    fun products(): Flow<ApiState<List<Product>>>

    /** giftCard is for gift card products only. */
    fun addToCart(productId: String, quantity: Int, giftCard: GiftCardOptions?): Flow<ApiState<Cart>>

    /** Reads the cart anew on each collection. */
    fun getCartFlow(): Flow<ApiState<Cart>>

    /** Pays for the cart; the order comes back. */
    fun checkout(request: CheckoutRequest): Flow<ApiState<Order>>
}
