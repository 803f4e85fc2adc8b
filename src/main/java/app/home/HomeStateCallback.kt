package app.home

/**
 * Receives the states of HomeStateMachine; the home fragment renders each one assigned.
 */
interface HomeStateCallback {
    var state: HomeState
}
