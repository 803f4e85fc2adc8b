package app.monitoring

import cj.CheckoutStateCallback
import cj.ReserveItem

/**
 * Returns an empty map for every request, state and error.
 */
class EmptyErrorAttributes : ErrorAttributes {
    override fun getErrorAttributes(
        request: ReserveItem,
        state: CheckoutStateCallback?,
        error: Throwable?
    ): Map<String, Any> {
        return mapOf()
    }
}
