package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Pagination
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One page of the class schedule as the API sends it.
 */
data class ClassesPage(
    @SerializedName("classes")
    val classes: List<ClassResponse> = emptyList(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    init {
        Logger.trace()
    }
}
