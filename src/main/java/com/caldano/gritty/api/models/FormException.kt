package com.caldano.gritty.api.models

import logging.Logger

/**
 * A request the server rejected with form errors. Its message is the first non-field error, if
 * any.
 */
class FormException(val formErrors: FormErrors) : Exception(formErrors.non_field_errors?.firstOrNull()) {
    init {
        Logger.trace()
    }
}
