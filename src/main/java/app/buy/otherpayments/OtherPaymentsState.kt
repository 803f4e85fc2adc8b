package app.buy.otherpayments

import logging.Logger
import validation.ValidationError

/**
 * What the gift card and discount screen shows (OtherPaymentsFragment).
 */
sealed class OtherPaymentsState {
    init {
        Logger.trace()
    }

    /** Nothing done yet. */
    object Init : OtherPaymentsState()

    /** A code is being applied. */
    object Loading : OtherPaymentsState()

    /** A code was applied: [code] is the message to give the checkout, which applies its account balance if [applyAccountBalance]. */
    data class Success(val code: String, val applyAccountBalance: Boolean) : OtherPaymentsState()

    /** Applying a code failed. */
    data class Error(val message: String) : OtherPaymentsState()

    /** The code entered is not valid. */
    data class Invalid(val errors: Set<ValidationError>) : OtherPaymentsState()

    /** The discount part of the screen. */
    sealed class DiscountState : OtherPaymentsState() {
        /** A discount [code] is applied to the cart; it can be removed. */
        data class CurrentDiscount(val code: String) : DiscountState()

        /** No discount applied; one can be entered. */
        object ApplyDiscount : DiscountState()
    }
}
