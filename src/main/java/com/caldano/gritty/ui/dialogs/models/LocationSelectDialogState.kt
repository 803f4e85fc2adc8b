/*
 * States for a location select dialog. Valid, Loading and Error each carry a list of component
 * items to render. Every construction logs through Logger.info.
 */
package com.caldano.gritty.ui.dialogs.models

import app.ui.adapter.ComponentItem
import logging.Logger
import com.caldano.gritty.repository.models.Location
import java.util.ArrayList

sealed class LocationSelectDialogState {
    init {
        Logger.info()
    }

    class Valid(val components: ArrayList<ComponentItem>): LocationSelectDialogState() {
        init {
            Logger.info()
        }
    }

    class Loading(val components: ArrayList<ComponentItem>): LocationSelectDialogState() {
        init {
            Logger.info()
        }
    }

    class Error(val components: ArrayList<ComponentItem>): LocationSelectDialogState() {
        init {
            Logger.info()
        }
    }

    /**
     * Does not extend LocationSelectDialogState, so a when over the sealed states never sees it,
     * and its location may be null.
     */
    class ConfirmedLocation(val location: Location?) {
        init {
            Logger.info()
        }
    }
}
