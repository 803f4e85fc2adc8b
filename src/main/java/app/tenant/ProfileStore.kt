package app.tenant

import app.api.ComplianceApi
import app.api.DocumentsApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.SignatureForm
import com.caldano.gritty.repository.models.AgreementDocument
import kotlinx.coroutines.flow.Flow
import logging.Logger

/**
 * The member's purchase agreements (documents to read and sign): the ones a cart needs, and
 * signing one.
 */
class ProfileStore(
    private val documentsApi: DocumentsApi,
    private val complianceApi: ComplianceApi
) {
    init {
        Logger.trace()
    }

    /** The agreements the cart [cartId] needs signed before it is paid. */
    fun cartAgreements(cartId: String): Flow<ApiState<List<AgreementDocument>>> {
        Logger.trace { "cartId=$cartId" }
        return complianceApi.cartAgreements(cartId)
    }

    /** Signs [agreementId] with [signature] (a Base64 PNG) on the day [signedOn]. */
    fun sign(agreementId: String, signature: String, signedOn: String): Flow<ApiState<AgreementDocument>> {
        Logger.trace { "agreementId=$agreementId, signedOn=$signedOn" }
        return complianceApi.sign(agreementId, SignatureForm(signature, signedOn))
    }
}
