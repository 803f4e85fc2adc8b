/*
 * Declares the single callback through which an OtherPaymentsEvent reaches a listener.
 */
package app.buy.otherpayments

interface ActionListener {
    fun onEvent(event: OtherPaymentsEvent)
}
