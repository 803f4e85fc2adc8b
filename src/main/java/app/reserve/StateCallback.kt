package app.reserve

/**
 * Receives ClassListState2 values pushed out by a state machine.
 */
interface StateCallback {
    fun emit(action: ClassListState2)
}
