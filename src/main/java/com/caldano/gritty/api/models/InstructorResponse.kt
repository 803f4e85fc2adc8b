/*
 * Carries one instructor's profile from the API. Only id is required; the display fields (name,
 * bio, thumbnail, Instagram and Spotify links) are each null when the server leaves them out.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * An instructor of a ClassResponse, as the API sends it.
 */
data class InstructorResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("bio")
    val bio: String?,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,

    @SerializedName("instagram_handle")
    val instagramHandle: String?,

    @SerializedName("instagram_url")
    val instagramUrl: String?,

    @SerializedName("spotify_url")
    val spotifyUrl: String?
) {
    init {
        Logger.log()
    }
}
