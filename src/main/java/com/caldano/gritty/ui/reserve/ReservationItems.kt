package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import app.messages.CalendarUtils
import app.tenant.TenantConfigPreferences
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ShareScheduledClass
import logging.Logger

/** Class length when the class type does not give one, in minutes. */
private const val DEFAULT_CLASS_MINUTES = 60

/**
 * The calendar entry of a reservation: the class's name, instructors and room, at its studio, from
 * its start for the class type's length ("45 min").
 */
fun Reservation.toCalendarItem(resources: Resources): ReservationCalendarItem {
    Logger.trace { "reservation=$id" }
    val classEntity = scheduledClass.classEntity
    val start = classEntity.startDateTime?.millis ?: 0L
    val minutes = scheduledClass.classType?.durationFormatted
        ?.takeWhile { it.isDigit() || it.isWhitespace() }?.trim()?.toIntOrNull()
        ?: DEFAULT_CLASS_MINUTES
    val location = scheduledClass.location
    val address = listOfNotNull(location?.name, location?.address1, location?.city)
        .filter { it.isNotBlank() }
        .joinToString(", ")
    val description = listOfNotNull(
        scheduledClass.instructors.joinToString(", ") { it.name }.takeIf { it.isNotBlank() },
        classEntity.classroomName,
        spot?.name?.let { resources.getString(R.string.spot_with_number, it) }
    ).joinToString("\n")
    return ReservationCalendarItem(
        title = className(),
        description = description,
        location = address,
        startTimeMillis = start,
        endTimeMillis = start + minutes * 60_000L
    )
}

/** What the share text says about a reservation's class: the studio, the day, the time, the place. */
fun Reservation.toShareScheduledClass(tenantConfigPreferences: TenantConfigPreferences): ShareScheduledClass {
    Logger.trace { "reservation=$id" }
    val tenantConfig = tenantConfigPreferences.loadTenantConfig()
    val start = scheduledClass.classEntity.startDateTime
    return ShareScheduledClass(
        tenantName = tenantConfig.brandName,
        startDate = start?.let { CalendarUtils.formatDate(it) }.orEmpty(),
        startTime = start?.let { CalendarUtils.formatTime(it) }.orEmpty(),
        locationName = scheduledClass.location?.name,
        clientUrl = tenantConfig.brandUrl,
        layoutFormat = scheduledClass.classEntity.layoutFormat
    )
}

/** The class's name, else its type's name. */
fun Reservation.className(): String =
    scheduledClass.classEntity.name ?: scheduledClass.classType?.name.orEmpty()
