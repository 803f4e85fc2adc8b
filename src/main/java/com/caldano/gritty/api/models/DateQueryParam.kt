package com.caldano.gritty.api.models

import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A query parameter for a day. Retrofit writes query objects with toString, which gives the date
 * as "yyyy-MM-dd".
 */
class DateQueryParam(val date: Date) {
    init {
        Logger.trace()
    }

    override fun toString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}

/**
 * A query parameter for an instant, written by toString as ISO-8601 with the device's offset,
 * e.g. "2024-05-01T07:30:00-04:00".
 */
class DateTimeQueryParam(val date: Date) {
    init {
        Logger.trace()
    }

    override fun toString(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date)
}
