/*
 * Sealed set of results: a UI message, an error text, or components built from an optional Spot
 * and add-ons text; every case logs when it is constructed.
 */
package app.dialog

import app.chat.UiMessage
import com.caldano.gritty.repository.models.Spot
import logging.Logger

sealed class Outcome {
    data class ViewState(
        val viewState: UiMessage,
    ) : Outcome() {
        init {
            Logger.debug()
        }
    }

    data class Error(
        val msg: String,
    ) : Outcome() {
        init {
            Logger.debug()
        }
    }

    data class BuildComponents(
        val spot: Spot? = null,
        val addOnsText: String = "",
    ) : Outcome() {
        init {
            Logger.debug()
        }
    }
}
