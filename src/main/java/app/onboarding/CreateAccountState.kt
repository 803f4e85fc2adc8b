package app.onboarding

import com.caldano.gritty.repository.models.Location
import logging.Logger
import validation.ValidationError

/**
 * What the create-account screen shows.
 */
sealed class CreateAccountState {
    init {
        Logger.created()
    }

    object Idle : CreateAccountState()

    object Loading : CreateAccountState()

    /** The preferred studio was chosen. */
    data class LocationSelected(val location: Location) : CreateAccountState()

    /** The fields that were refused, by the form's checks or by the server. */
    data class Invalid(val errors: Set<ValidationError>) : CreateAccountState()

    data class Message(val message: String) : CreateAccountState()

    /** The account was created; [ephemeralToken] signs the new member in. */
    data class Created(val ephemeralToken: String) : CreateAccountState()
}
