/*
 * States reported for the purchases screen. `Idle`, `Loading`, `Dismissed` and `Cleared` are
 * singletons, and the others carry an account, a country, component items, validation errors or a
 * message. Creating a data-class state runs both the base and the subclass `init`, so it traces
 * twice. A singleton traces once, when first accessed.
 */
package app.account

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import validation.ValidationError
import logging.Logger
import app.ui.adapter.ComponentItem

sealed class PurchasesState {
    init {
        Logger.traceInit()
    }

    object Idle : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    data class Success(val account: Account) : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    data class CountrySuccess(val country: Country) : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    data class ComponentsUpdated(val components: List<ComponentItem>) : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }


    object Loading : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    object Dismissed : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    /**
     * Holds the set of validation errors, so duplicates collapse to one entry.
     */
    data class Invalid(val validationErrors: Set<ValidationError>) : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    object Cleared : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

    data class Message(val message: String) : PurchasesState() {
        init {
            Logger.traceInit()
        }
    }

}
