package validation

import logging.Logger

/**
 * A form error the screen shows at a field (PasswordError, NewPasswordError, UserIdError) or as a
 * message of its own (Message, Text).
 */
sealed class ValidationError {
    init {
        Logger.trace()
    }

    abstract val message: String

    data class PasswordError(override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }

    data class NewPasswordError(override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }

    data class UserIdError(override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }

    data class Message(override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }

    data class Text(override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }

    /** A form field's error; [field] is the field's name as the server gives it (first_name, ...). */
    data class FieldError(val field: String, override val message: String) : ValidationError() {
        init {
            Logger.trace()
        }
    }
}
