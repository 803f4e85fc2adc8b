package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName

/**
 * How a class is booked: PAS (pick a spot) lets the user choose a spot on the room map, FCFS (first
 * come, first served) gives out places without spots.
 */
enum class LayoutFormat {
    @SerializedName("pick-a-spot")
    PAS,

    @SerializedName("first-come-first-serve")
    FCFS
}
