/*
 * Wraps a message as a KeyedItem and traces each construction.
 */
package app.chat

data class AddonsFlowSucceeded(override val message: String) : KeyedItem(message) {
    init {
        logging.Logger.traceConstructor()
    }
}
