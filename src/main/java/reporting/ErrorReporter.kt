package reporting

import android.content.res.Resources
import app.messages.StringResources
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ProfileFormErrors
import logging.Logger
import validation.ValidationError

/**
 * Tells what to show for a refused profile form: the errors of its fields, and one message.
 */
class ErrorReporter(private val resources: Resources) {
    init {
        Logger.created()
    }

    /** The first error of each field the server refused. */
    fun fieldErrors(throwable: Throwable): Set<ValidationError> {
        val formErrors = (throwable as? FormException)?.formErrors as? ProfileFormErrors ?: return emptySet()
        return listOf(
            "email" to formErrors.email,
            "password" to formErrors.password,
            "first_name" to formErrors.firstName,
            "last_name" to formErrors.lastName,
            "phone_number" to formErrors.phoneNumber,
            "country" to formErrors.country,
            "pronouns" to formErrors.pronouns,
            "home_location" to formErrors.homeLocation
        ).mapNotNull { (field, errors) -> errors.firstOrNull()?.let { ValidationError.FieldError(field, it) } }.toSet()
    }

    /** The form's own error, the generic form message when only fields were refused, else the failure's. */
    fun message(throwable: Throwable): String {
        val formErrors = (throwable as? FormException)?.formErrors
        return when {
            formErrors == null -> StringResources.getThrowableMessage(throwable)
            !formErrors.non_field_errors.isNullOrEmpty() -> formErrors.non_field_errors!!.first()
            else -> resources.getString(R.string.form_error_msg)
        }
    }
}
