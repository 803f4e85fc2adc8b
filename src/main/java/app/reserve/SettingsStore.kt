package app.reserve

/** Where UpcomingReservationsStateMachine puts each state of the upcoming reservations list. */
interface SettingsStore {
    fun updateState(state: UpcomingReservationsState)
}
