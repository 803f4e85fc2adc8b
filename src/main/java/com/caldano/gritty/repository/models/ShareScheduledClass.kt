package com.caldano.gritty.repository.models

import logging.Logger

/**
 * The texts of a class that go into a share message. startTime is empty when the time should be
 * left out; clientUrl is the tenant's booking page.
 */
data class ShareScheduledClass(
    val tenantName: String,
    val startDate: String,
    val startTime: String,
    val locationName: String?,
    val clientUrl: String?,
    val layoutFormat: LayoutFormat?
) {
    init {
        Logger.trace()
    }
}
