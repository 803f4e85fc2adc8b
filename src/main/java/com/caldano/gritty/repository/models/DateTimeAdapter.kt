package com.caldano.gritty.repository.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Reads and writes the API's ISO-8601 date and date-time texts as Joda DateTime, keeping the
 * offset the text carries. A time without a date ("07:30:00") is read as that time today. Models
 * put it on their DateTime fields with @JsonAdapter.
 */
class DateTimeAdapter : TypeAdapter<DateTime>() {

    override fun write(writer: JsonWriter, value: DateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }

    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString()
        Logger.trace { "text=$text" }
        // Date texts always hold a '-', time-only texts never do.
        return if (text.contains('-')) {
            ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text)
        } else {
            LocalTime.parse(text).toDateTimeToday()
        }
    }
}
