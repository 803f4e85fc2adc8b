/*
 * Generic BaseState carrying data; as a data class, equality follows that data.
 */
package app.chat

internal data class InitWith<InitialData>(val data: InitialData) : BaseState<InitialData>() {
    init {
        logging.Logger.traceConstructor()
    }
}
