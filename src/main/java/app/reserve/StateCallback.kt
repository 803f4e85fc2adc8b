package app.reserve

/**
 * Receives ClassListState2 values pushed out by a state machine.
 */
interface StateCallback {
    /** The screen's current state; each state emitted becomes it. */
    var state: InstructorBioState

    fun emit(action: ClassListState2)
    {
        state = InstructorBioState.of(action)
    }
}
