package app.tenant

import app.api.ComplianceApi
import app.api.DocumentsApi
import logging.Logger

/**
 * The member's purchase agreements (documents to read and sign). The agreement screens that read
 * them are not in the app yet, so it offers nothing so far.
 */
class ProfileStore(
    private val documentsApi: DocumentsApi,
    private val complianceApi: ComplianceApi
) {
    init {
        Logger.trace()
    }
}
