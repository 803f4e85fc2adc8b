package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The purchase agreement a cart line needs: whether it must be signed before paying, whether it is
 * signed, and its documents (one or more agreements to read and sign).
 */
data class LineItemAgreement(
    @SerializedName("is_required")
    val isRequired: Boolean = false,

    @SerializedName("is_signed")
    val isSigned: Boolean = false,

    @SerializedName("documents")
    val documents: List<AgreementDocument> = emptyList()
) {
    init {
        Logger.trace()
    }
}
