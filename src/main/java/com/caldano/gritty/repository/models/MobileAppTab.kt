package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * One of the tenant's extra ("fifth") tabs: a titled page at url, shown with the icon named
 * iconName.
 */
data class MobileAppTab(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("icon_name")
    val iconName: String? = null,

    @SerializedName("url")
    val url: String? = null
) {
    init {
        Logger.trace()
    }
}
