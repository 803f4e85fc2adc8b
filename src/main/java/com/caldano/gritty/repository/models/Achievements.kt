/*
 * Holds the user's attendance totals, with memberSince parsed by DateTimeAdapter. All parameters
 * have defaults, so Gson builds it through the no-arg constructor, and keys absent from the JSON
 * keep 0 or null.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import logging.Logger
import org.joda.time.DateTime

/**
 * The user's attendance figures shown on the classes-completed screen.
 */
data class Achievements(
    @SerializedName("classes_completed")
    val classesCompleted: Int = 0,

    @SerializedName("instructors_taken")
    val instructorsTaken: Int = 0,

    @JsonAdapter(DateTimeAdapter::class)
    @SerializedName("member_since")
    val memberSince: DateTime? = null,

    @SerializedName("most_visited_studio")
    val mostVisitedStudio: String? = null,

    @SerializedName("number_of_studios_visited")
    val numberOfStudiosVisited: Int = 0
) {
    init {
        Logger.trace()
    }
}
