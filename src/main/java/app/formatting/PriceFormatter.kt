package app.formatting

/**
 * The row-tap relay that the purchases screen's module is handed. The purchases rows carry their
 * own actions, so the screen's state machine does not listen to it.
 */
interface PriceFormatter
