package app.reserve

/**
 * The upcoming reservations list as its state machine sees it: each state put in the store becomes
 * the list's [state].
 */
interface DetailsHelper : SettingsStore {
    val backNavigationEnabled: Boolean

    var state: UpcomingReservationsState

    override fun updateState(state: UpcomingReservationsState) {
        this.state = state
    }
}
