/*
 * Turns the API's class, location, instructor and reservation responses into the repository models
 * the screens read. Date and time strings are parsed through the models' DateTimeAdapter, and a
 * missing string stays null rather than failing. Missing spot options become an empty SpotOptions,
 * a missing layout an empty spot list, and a missing live-stream window false. Layout formats
 * other than "pick-a-spot" and "first-come-first-serve" map to null. userReservationId is the id
 * of the first reservation listed. toReservation builds on toScheduledClass, which in turn uses
 * toLocation and toInstructor.
 */
package app.tenant

import com.caldano.gritty.api.models.ClassResponse
import com.caldano.gritty.api.models.InstructorResponse
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.SpotOptions
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.DateTimeAdapter
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.google.gson.JsonPrimitive
import org.joda.time.DateTime

/**
 * The API's dates and times, read as the models' DateTimeAdapter reads them.
 */
private fun String?.toDateTime(): DateTime? = this?.let { DateTimeAdapter().fromJsonTree(JsonPrimitive(it)) }

/**
 * A class as the screens read it. The user's own reservation in it, if any, comes first in
 * reservations.
 */
internal fun ClassResponse.toScheduledClass(): ScheduledClass = ScheduledClass(
    classEntity = ClassEntity(
        id = id,
        name = name,
        classroomName = classroomName,
        startDate = startDate.toDateTime(),
        startTime = startTime.toDateTime(),
        startDateTime = startDatetime.toDateTime(),
        bookingStartDatetime = bookingStartDatetime.toDateTime(),
        geoCheckInStartDateTime = geoCheckInStartDateTime.toDateTime(),
        geoCheckInEndDateTime = geoCheckInEndDateTime.toDateTime(),
        capacity = capacity,
        availableSpotCount = availableSpotCount,
        isRemainingSpotCountPublic = isRemainingSpotCountPublic,
        waitlistCount = waitlistCount,
        spotOptions = spotOptions ?: SpotOptions(),
        layoutFormat = when (layoutFormat) {
            "pick-a-spot" -> LayoutFormat.PAS
            "first-come-first-serve" -> LayoutFormat.FCFS
            else -> null
        },
        isCancelled = isCancelled,
        isUserReserved = isUserReserved,
        isUserGuestReserved = isUserGuestReserved,
        isUserWaitlisted = isUserWaitlisted,
        userReservationId = reservations?.firstOrNull()?.id,
        locationLatitude = location?.latitude,
        locationLongitude = location?.longitude,
        isInLiveStreamWindow = inLiveStreamWindow ?: false
    ),
    classType = classType?.let { ClassType(it.id, it.name, it.durationFormatted, it.isLiveStream) },
    location = location?.toLocation(),
    instructors = instructors.map { it.toInstructor() },
    layoutSpots = layout?.spots.orEmpty()
)

/**
 * A missing name or regionId becomes an empty string. A missing gateGeoCheckInByDistance counts as
 * false, so check-in is gated by distance only when the API says so.
 */
internal fun LocationResponse.toLocation(): Location = Location(
    id = id,
    name = name.orEmpty(),
    regionId = regionId.orEmpty(),
    address1 = address1,
    address2 = address2,
    city = city,
    stateProvince = stateProvince,
    postalCode = postalCode,
    email = email,
    phoneNumber = phoneNumber,
    description = description,
    gateGeoCheckInByDistance = gateGeoCheckInByDistance ?: false,
    geoCheckInDistance = geoCheckInDistance
)

/**
 * Only thumbnailUrl and instagramHandle may stay null; the name, bio and both links fall back to
 * empty strings.
 */
internal fun InstructorResponse.toInstructor(): Instructor = Instructor(
    id = id,
    name = name.orEmpty(),
    bio = bio.orEmpty(),
    thumbnailUrl = thumbnailUrl,
    instagramHandle = instagramHandle,
    instagramUrl = instagramUrl.orEmpty(),
    spotifyUrl = spotifyUrl.orEmpty()
)

/**
 * A reservation sent without its class still gets a ScheduledClass built with the model's
 * defaults, so scheduledClass is never null in the result.
 */
internal fun ReservationResponse.toReservation(): Reservation = Reservation(
    id = id,
    scheduledClass = scheduledClass?.toScheduledClass() ?: ScheduledClass(),
    spot = spot,
    status = status,
    reservationType = reservationType,
    isBookedForMe = isBookedForMe,
    isWaitlistReservation = isWaitlistReservation,
    waitlistPosition = waitlistPosition,
    isChangeSpotsEnabled = isChangeSpotsEnabled,
    liveStreamUrl = liveStreamUrl,
    liveStreamBookingWindow = liveStreamBookingWindow
)
