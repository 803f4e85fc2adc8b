package com.caldano.gritty.repository.models

import logging.Logger

/**
 * The tenant's legal links; either is null when the tenant has not stored it.
 */
data class Legal(
    val termsOfService: String?,
    val privacyPolicy: String?
) {
    init {
        Logger.trace()
    }
}
