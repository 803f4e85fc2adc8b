package app.agreements

import com.caldano.gritty.repository.models.AgreementDocument
import logging.Logger

/** What the agreement screens show (the agreements list and the signature pad). */
sealed class AgreementSigningState {
    init {
        Logger.trace()
    }

    /** Nothing shown yet. */
    object Init : AgreementSigningState()

    /** Loading or sending. */
    object Loading : AgreementSigningState()

    /** The cart's agreements to read and sign. */
    data class Documents(val documents: List<AgreementDocument>) : AgreementSigningState()

    /** The agreement was signed. */
    data class Signed(val document: AgreementDocument) : AgreementSigningState()

    /** Something went wrong. */
    data class Error(val message: String) : AgreementSigningState()
}
