package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One page of scheduled classes; pagination is null when the server sent no paging data.
 */
data class PaginatedScheduledClasses(
    @SerializedName("scheduled_classes")
    val scheduledClasses: List<ScheduledClass> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    init {
        Logger.trace()
    }
}
