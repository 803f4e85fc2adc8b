package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The errors a server returns for a rejected form. non_field_errors are the messages that belong
 * to no single field; it is null when the server sent none. The subclasses add the fields of one
 * form each and read the non-field errors as an empty list when there are none.
 */
open class FormErrors(
    @SerializedName("non_field_errors")
    open val non_field_errors: List<String>? = null
) {
    init {
        Logger.trace()
    }
}
