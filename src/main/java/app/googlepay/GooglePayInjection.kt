package app.googlepay

import app.chat.GooglePayEventRelay
import com.caldano.gritty.ui.navigation.Navigator

/** Sets the Google Pay button's collaborators, which it keeps internal to its module. */
fun injectGooglePayCheckout(
    fragment: GooglePayCheckoutFragment,
    navigator: Navigator,
    stateMachine: ReserveFeed,
    googlePayEventRelay: GooglePayEventRelay
) {
    fragment.navigator = navigator
    fragment.googlePayCheckoutStateMachine = stateMachine
    fragment.googlePayEventRelay = googlePayEventRelay
}
