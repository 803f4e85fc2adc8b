package app.notification

import android.content.res.Resources
import app.notification2.ClassNotificationEntity
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Reservation
import logging.Logger
import org.joda.time.DateTime

/** Rebuilds a reminder from its stored row. */
object ClassNotificationFactory {
    fun fromEntity(entity: ClassNotificationEntity): ClassNotificationInfo {
        Logger.trace { "entity=$entity" }
        return ClassNotificationInfo(
            reservationId = entity.reservationId,
            spotNumber = entity.spotNumber,
            startTime = DateTime(entity.startTime),
            classStartDateTime = DateTime(entity.classStartMillis),
            disciplineColor = entity.disciplineColor,
            studioName = entity.studioName,
            classLocation = entity.classLocation,
            className = entity.className,
            startDate = entity.startDate,
            timestamp = DateTime(entity.timestamp),
        )
    }
}

/**
 * The check-in reminder for a reservation: it fires when the class's check-in window opens (at the
 * class start when the class has no window). Null when the class has no start time.
 */
fun createClassNotificationInfo(resources: Resources, reservation: Reservation): ClassNotificationInfo? {
    Logger.trace { "reservation=${reservation.id}" }
    val scheduledClass = reservation.scheduledClass
    val start = scheduledClass.classEntity.startDateTime ?: return null
    val location = scheduledClass.location?.name ?: resources.getString(R.string.the_studio)
    return ClassNotificationInfo(
        reservationId = reservation.id,
        spotNumber = reservation.spot?.name,
        startTime = start,
        classStartDateTime = scheduledClass.classEntity.geoCheckInStartDateTime ?: start,
        disciplineColor = null,
        studioName = location,
        classLocation = location,
        className = scheduledClass.classEntity.name ?: scheduledClass.classType?.name.orEmpty(),
        startDate = start.toLocalDate().toString(),
    )
}
