/*
 * Singleton BaseState with Unit data; its init runs once, on first access.
 */
package app.chat

internal object CompletedState : BaseState<Unit>() {
    init {
        logging.Logger.traceConstructor()
    }
}
