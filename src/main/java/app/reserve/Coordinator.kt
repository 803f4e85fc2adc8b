package app.reserve

/**
 * The reservation-history screen as its state machine (PresenterHolder) sees it: each state it
 * reports becomes the screen's state.
 */
interface Coordinator {
    var state: ClassHistoryState
}
