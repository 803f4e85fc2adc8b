package app.buy.otherpayments

import app.ui.adapter.ComponentItem
import logging.Logger

/** What the buy page shows (BuyFragment), as BuyPresenter reports it. */
sealed class BuyPageState {
    init {
        Logger.trace()
    }

    /** Nothing shown yet. */
    object Init : BuyPageState()

    /** The products are loading ([isLoading]) or loaded. */
    data class Loading(val isLoading: Boolean) : BuyPageState()

    /** The location whose products are shown. */
    data class LocationChosen(val locationId: String, val locationName: String) : BuyPageState()

    /** The page's rows: the products of the location, by section. */
    data class Components(val components: List<ComponentItem>) : BuyPageState()

    /** A message to show. */
    data class Message(val text: String) : BuyPageState()

    /** The page needs a location ([step] tells whether the picker may be dismissed). */
    data class PickLocation(val step: LocationPickerStep) : BuyPageState()
}
