package components

import com.caldano.gritty.repository.models.LineItemAgreement
import logging.Logger

/**
 * What the checkout reads off a cart line's purchase agreement to tell whether the pay button may
 * show. A line without an agreement needs none.
 */
object PurchaseAgreement {

    /** True when the line's agreement must be signed before paying. */
    fun requiresAgreement(agreement: LineItemAgreement?): Boolean {
        Logger.trace { "agreement=$agreement" }
        return agreement?.isRequired == true
    }

    /** True when the member signed the line's agreement in the app. */
    fun isMobileAgreementSigned(agreement: LineItemAgreement?): Boolean {
        Logger.trace { "agreement=$agreement" }
        return agreement?.isSigned == true
    }

    /** True when the line's agreement is made of more than one document. */
    fun hasMultipleAgreements(agreement: LineItemAgreement?): Boolean {
        Logger.trace { "agreement=$agreement" }
        return (agreement?.documents?.size ?: 0) > 1
    }
}
