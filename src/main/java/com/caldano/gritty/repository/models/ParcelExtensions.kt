package com.caldano.gritty.repository.models

import android.os.Parcel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Writes a DateTime as a presence flag, then its instant and zone id, so the read side gets the
 * same instant in the same zone.
 */
internal fun Parcel.writeDateTime(value: DateTime?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value.millis)
        writeString(value.zone.id)
    }
}

/** Reads back what writeDateTime wrote, in the same order. */
internal fun Parcel.readDateTime(): DateTime? {
    if (readInt() == 0) return null
    val millis = readLong()
    return DateTime(millis, DateTimeZone.forID(readString()))
}

/** Writes a Boolean as an int, 1 for true. */
internal fun Parcel.writeBool(value: Boolean) = writeInt(if (value) 1 else 0)

internal fun Parcel.readBool(): Boolean = readInt() != 0
