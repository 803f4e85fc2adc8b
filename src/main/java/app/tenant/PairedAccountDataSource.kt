/*
 * Applies or removes a discount code and redeems gift cards on the cart of one reservation. Each
 * call sends the location and reservation ids given at construction, the same scope
 * AddOnsRepository uses for its cart calls. Nothing is cached.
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
 * Discounts and gift cards for the add-ons cart of one reservation at its location.
 */
class PairedAccountDataSource(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val reservationId: String,
    private val locationId: String
) : OtherPaymentsDataSource {
    init {
        Logger.trace { "reservationId=$reservationId, locationId=$locationId" }
    }

    override fun applyDiscount(code: String): Flow<ApiState<Cart>> =
        customerApi.applyDiscount(locationId, reservationId, CodeForm(code))

    override fun removeDiscount(): Flow<ApiState<Cart>> = customerApi.removeDiscount(locationId, reservationId)

    /**
     * A gift card code is sent to the redeem endpoint, wrapped in the same CodeForm that discount
     * codes use.
     */
    override fun applyGiftCard(code: String): Flow<ApiState<Cart>> =
        customerApi.redeemGiftCard(locationId, reservationId, CodeForm(code))
}
