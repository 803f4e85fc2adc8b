/*
 * Sends the cart's discount and gift card requests for one location to the customer API. Each
 * method wraps the code in a CodeForm where needed, passes the fixed locationId with null as the
 * second argument, and returns that call's flow of cart states unchanged.
 */
package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CodeForm
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * Discounts and gift cards for the cart of one location.
 */
class SingleAccountDataSource(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val locationId: String
) : OtherPaymentsDataSource {
    init {
        Logger.trace { "locationId=$locationId" }
    }

    override fun applyDiscount(code: String): Flow<ApiState<Cart>> =
        customerApi.applyDiscount(locationId, null, CodeForm(code))

    override fun removeDiscount(): Flow<ApiState<Cart>> = customerApi.removeDiscount(locationId, null)

    override fun applyGiftCard(code: String): Flow<ApiState<Cart>> =
        customerApi.redeemGiftCard(locationId, null, CodeForm(code))
}
