package app.reserve

/**
 * Receives every state the instructor state machine emits, which is called from the io dispatcher
 * set by flowOn.
 */
interface StateCallback2 {
    fun onAction(action: ReserveState2)
}
