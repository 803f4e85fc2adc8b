package app.monitoring

import cj.CheckoutStateCallback
import cj.ReserveItem

/**
 * Builds attributes for a request; state and error may be null.
 */
interface ErrorAttributes {
    fun getErrorAttributes(
        request: ReserveItem,
        state: CheckoutStateCallback?,
        error: Throwable?
    ): Map<String, Any>
}
