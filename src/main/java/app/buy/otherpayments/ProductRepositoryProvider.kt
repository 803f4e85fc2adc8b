package app.buy.otherpayments

import app.api.CustomerApi
import app.api.MarianaApi
import app.tenant.ProductRepository
import app.tenant.ProductsRepository
import logging.Logger

/** Gives the buy page the products and the cart of a location. */
class ProductRepositoryProvider(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi
) {
    init {
        Logger.trace()
    }

    /** What the location [locationId] sells, and its cart. */
    fun forLocation(locationId: String): ProductRepository {
        Logger.trace { "locationId=$locationId" }
        return ProductsRepository(customerApi, marianaApi, locationId)
    }
}
