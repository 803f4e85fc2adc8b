package com.caldano.gritty.api.models

/**
 * Fallbacks for form errors that carry no message of their own.
 */
object FormErrorDefaults {
    /** Key of the generic error text; StringResources turns "ex_" keys into the localized text. */
    const val DEFAULT_FORM_ERROR_MESSAGE = "ex_default_error_message"
}
