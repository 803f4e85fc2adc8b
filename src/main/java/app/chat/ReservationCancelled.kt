/*
 * Wraps a message as a KeyedItem and traces each construction.
 */
package app.chat

internal data class ReservationCancelled(override val message: String) : KeyedItem(message) {
    init {
        logging.Logger.traceConstructor()
    }
}
