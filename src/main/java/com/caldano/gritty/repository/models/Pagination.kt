package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Where a page sits in a paged list: page is this page's number (1-based), pages the page count.
 */
data class Pagination(
    @SerializedName("page")
    val page: Int = 0,

    @SerializedName("pages")
    val pages: Int = 0
) {
    init {
        Logger.trace()
    }
}
