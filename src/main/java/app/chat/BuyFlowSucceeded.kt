/*
 * Wraps a message as a KeyedItem and traces each construction.
 */
package app.chat

data class BuyFlowSucceeded(override val message: String) : KeyedItem(message) {
    init {
        logging.Logger.traceConstructor()
    }
}
