package callbacks

/**
 * A screen that a presenter reports a subscription's (membership's) state to; the injection names
 * the profile screen's state callback so (see app.state.StateCallback).
 */
interface Subscription
