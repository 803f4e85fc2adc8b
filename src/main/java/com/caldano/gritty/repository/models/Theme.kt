/*
 * Holds branding values read from JSON with Gson. The four colours are ARGB ints that default to
 * 0, which is fully transparent, and the image fields stay null when the JSON leaves them out.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * The tenant's branding: colours as ARGB ints and the URLs of its logos and marks.
 */
data class Theme(
    @SerializedName("primary_color")
    val primaryColor: Int = 0,

    @SerializedName("secondary_color")
    val secondaryColor: Int = 0,

    @SerializedName("primary_foreground_color")
    val primaryForegroundColor: Int = 0,

    @SerializedName("secondary_foreground_color")
    val secondaryForegroundColor: Int = 0,

    @SerializedName("dark_logo")
    val darkLogo: String? = null,

    @SerializedName("dark_mark")
    val darkMark: String? = null,

    @SerializedName("light_mark")
    val lightMark: String? = null,

    @SerializedName("tab_bar_image")
    val tabBarImage: String? = null
) {
    /**
     * Logs each construction, copies included.
     */
    init {
        Logger.trace()
    }
}
