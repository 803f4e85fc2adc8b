/*
 * Singleton UiMessage; its init runs once, on first access.
 */
package app.chat

internal object DismissedState : UiMessage() {
    init {
        logging.Logger.traceConstructor()
    }
}
