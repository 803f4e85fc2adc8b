package orders

import com.caldano.gritty.repository.models.Order
import logging.Logger

object OrderUtils {
    init {
        Logger.trace()
    }

    /** The number of items across the orders: the sum of their quantities. */
    fun orderQuantity(orders: List<Order>): Int {
        Logger.trace { "orders=${orders.size}" }
        return orders.sumOf { it.quantity }
    }
}
