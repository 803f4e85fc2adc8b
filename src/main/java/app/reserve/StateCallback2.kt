package app.reserve

/**
 * Receives every state the instructor state machine emits, which is called from the io dispatcher
 * set by flowOn.
 */
interface StateCallback2 {
    /** The screen's current state; each state the machine emits becomes it. */
    var state: InstructorAllClassesState

    fun onAction(action: ReserveState2)
    {
        state = InstructorAllClassesState.of(action)
    }
}
