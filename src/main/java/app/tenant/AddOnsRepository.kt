/*
 * Runs the buy flow for the add-ons of one reservation. Each call sends both the location id and
 * the reservation id fixed at construction, so the product list, the cart and the checkout all
 * stay scoped to that one reservation. Nothing is cached, and each method returns the API's flow
 * unchanged.
 */
package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartItemForm
import com.caldano.gritty.api.models.CheckoutRequest
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.Product
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * The add-ons (towel, water, ...) on sale for one reservation at its location, and the cart that
 * buys them for it.
 */
class AddOnsRepository(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val reservationId: String,
    private val locationId: String
) : ProductRepository {
    init {
        Logger.trace { "reservationId=$reservationId, locationId=$locationId" }
    }

    /**
     * Sends the reservation id where ProductsRepository sends null for the same endpoint.
     */
    override fun products(): Flow<ApiState<List<Product>>> = marianaApi.products(locationId, reservationId)

    /**
     * The gift card options go into the cart item form unchanged and stay null for other products.
     */
    override fun addToCart(productId: String, quantity: Int, giftCard: GiftCardOptions?): Flow<ApiState<Cart>> =
        customerApi.addToCart(locationId, reservationId, CartItemForm(productId, quantity, giftCard))

    override fun getCartFlow(): Flow<ApiState<Cart>> = customerApi.cart(locationId, reservationId)

    override fun checkout(request: CheckoutRequest): Flow<ApiState<Order>> =
        customerApi.checkout(locationId, reservationId, request)
}
