/*
 * Runs a class check-in that can be gated by how far the user is from the studio. performCheckIn
 * is the entry point. It either starts the distance check through checkGeoCheckIn or sends a
 * check-in attempt straight away, and it reports the tap to tracking. checkGeoCheckIn checks
 * location permission, measures the device's distance to the studio against the allowed radius,
 * and sends a CheckInOutcome through the caller's consumer. handleGeoCheckInEvent turns those
 * outcomes into dialogs, a permission prompt or navigation. The object keeps no fields, so the
 * only state that persists between calls is the "location requested" flag in UserSettings.
 */
package app.chat

import analytics.TrackingEvent
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.dialog.CallStudioFragment
import app.dialog.GeoCheckInFragment
import app.dialog.GeoCheckInSuccessDialogFragment
import app.dialogs.LocationCheckinDialog
import app.dialogs.LocationSettingsDialog
import app.messages.MixpanelApiWrapper
import app.messages.TrackingUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment
import logging.Logger
import settings.UserSettings

/**
 * A singleton with no fields of its own, so every call depends only on its arguments and on the
 * UserSettings passed in.
 */
object GeoCheckInManager {

    /**
     * Runs once, on first access to the object, so logging is set up before any method body logs.
     */
    init {
        Logger.setup()
    }

    /**
     * Shows the explanation dialog that comes before the system permission prompt. The tag lookup
     * keeps repeated outcomes from stacking a second copy while one is already attached.
     */
    private fun showLocationRequestDialog(fragmentManager: FragmentManager, reservationId: String, studioLatitude: Double?, studioLongitude: Double?, geoCheckInDistance: Long?) {
        Logger.info()
        if (fragmentManager.findFragmentByTag("RequestLocationDialogFragment") == null) {
            LocationCheckinDialog.newInstance(
                reservationId, studioLatitude, studioLongitude, geoCheckInDistance
            )
                .show(
                    fragmentManager,
                    "RequestLocationDialogFragment"
                )
        }
    }

    /**
     * Maps each CheckInOutcome to one UI action on the given fragment manager. Each dialog branch
     * first looks up its tag, so delivering the same outcome twice shows at most one dialog. The
     * launcher and navigator are used only by the permission and booking-window branches.
     */
    fun handleGeoCheckInEvent(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        childFragmentManager: FragmentManager,
        geoCheckInEvent: CheckInOutcome,
        navigator: Navigator? = null
    ) {
        Logger.info()
        when (geoCheckInEvent) {
            is CheckInOutcome.LocationRequestDialog -> {
                Logger.debug { "GeoCheckInEvent.LocationRequestDialog" }
                showLocationRequestDialog(
                    childFragmentManager,
                    geoCheckInEvent.reservationId,
                    geoCheckInEvent.studioLatitude,
                    geoCheckInEvent.studioLongitude,
                    geoCheckInEvent.geoCheckInDistance
                )

            }
            is CheckInOutcome.LocationRequestPermission -> {
                Logger.debug { "GeoCheckInEvent.LocationRequestPermission" }
                // On API level 31 and above, both fine and coarse location are requested, matching
                // the permission check in checkGeoCheckIn. Below that level, only fine location is
                // requested.
                requestPermissionLauncher.launch(
                    if (Build.VERSION.SDK_INT > 30) {
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    } else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                )
            }
            is CheckInOutcome.Dismissed -> {
                Logger.debug { "GeoCheckInEvent.Settings" }
                // Dismissed is what checkGeoCheckIn sends once permission is missing and the
                // rationale was already shown, so it leads to the settings dialog rather than
                // another prompt.
                if (childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment") == null)
                    LocationSettingsDialog().show(
                        childFragmentManager,
                        "LocationSettingsDialogFragment"
                    )
            }
            is CheckInOutcome.SuccessWithinBookingWindow -> {
                Logger.debug { "GeoCheckInEvent.SuccessWithinBookingWindow" }
                // With no navigator this branch does nothing, since the call is null-safe.
                navigator?.push(
                    ReserveConfirmationCheckedInFragment.newInstance(
                        geoCheckInEvent.reservation,
                        geoCheckInEvent.torraTro,
                        geoCheckInEvent.suggestedAddons
                    )
                )
            }
            is CheckInOutcome.Success -> {
                Logger.debug { "GeoCheckInEvent.Success: isBookedWithinWindow=${geoCheckInEvent.isBookedWithinWindow}" }
                val reservationId = geoCheckInEvent.reservationId
                val reservationStatus = geoCheckInEvent.reservationStatus
                // The success dialog carries the reservation id and status taken from the outcome.
                if (childFragmentManager.findFragmentByTag("GeoCheckInSuccessDialog") == null) {
                    Logger.debug {
                        "reservationId=$reservationId, reservationStatus=$reservationStatus"
                    }
                    GeoCheckInSuccessDialogFragment.newInstance(reservationId, reservationStatus)
                        .show(
                            childFragmentManager,
                            "GeoCheckInSuccessDialog"
                        )
                }
            }
            is CheckInOutcome.LocationAccessWarning -> {
                Logger.debug { "GeoCheckInEvent.LocationAccessWarning: User is not within geo checkin range" }
                // This tag is shared with the explanation dialog in showLocationRequestDialog, so
                // while either dialog is attached, neither of the two is shown again.
                if (childFragmentManager.findFragmentByTag("RequestLocationDialogFragment") == null) {
                    GeoCheckInFragment.newInstance(
                        geoCheckInEvent.locationLatitude,
                        geoCheckInEvent.locationLongitude,
                        geoCheckInEvent.geoCheckInDistance,
                        geoCheckInEvent.reservationId
                    )
                        .show(
                            childFragmentManager, "RequestLocationDialogFragment"
                        )
                }
            }
            is CheckInOutcome.LocationAccessWarningCallStudio -> {
                Logger.debug { "GeoCheckInEvent.LocationAccessWarning: Call Studio - User is not within geo checkin range" }

                // Used when a studio phone number was known during the distance check, in place of
                // the plain warning dialog.
                if (childFragmentManager.findFragmentByTag("RequestLocationCallStudioDialogFragment") == null) {
                    CallStudioFragment.newInstance(geoCheckInEvent.studioPhoneNumber)
                        .show(
                            childFragmentManager, "RequestLocationCallStudioDialogFragment"
                        )
                }
            }
            else -> {
                // Reached for outcomes with no branch here, such as AttemptCheckIn, which this
                // object sends but does not handle.
                Logger.warn { "Unexpected GeoCheckInEvent -> $geoCheckInEvent" }
            }
        }
    }

    /**
     * Compares the device's current position with the studio's coordinates and passes the result
     * to the callback. The callback receives true only when the distance in metres is at most
     * geoCheckInDistance. A missing coordinate or radius, a null fix, and a failed task all report
     * false.
     */
    @SuppressLint("MissingPermission")
    fun checkUserWithinDistance(
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        context: Context,
        locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context),
        isUserWithinDistance: (isSuccess: Boolean) -> Unit
    ) {
        Logger.info {
            "latitude: $latitude, longitude: $longitude, geoCheckInDistance: $geoCheckInDistance"
        }
        // All three studio values must be present. Otherwise false is reported at once and no
        // location request is made.
        if (latitude != null && longitude != null && geoCheckInDistance != null) {
            // High-accuracy priority asks for a fresh fix instead of a cached one. The token
            // source is not kept, so the request cannot be cancelled from here.
            locationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token
            ).addOnSuccessListener { location: Location? ->
                Logger.debug { "getCurrentLocation.addOnSuccessListener called" }
                // The inner let ends in a Unit call, which is non-null, so the elvis fallback
                // below runs only when the task succeeded with a null location.
                location?.let { userLocation: Location ->
                    Logger.debug { "User Location -> latitude: ${userLocation.latitude}, longitude: ${userLocation.longitude}" }
                    // This Location exists only so that distanceTo can measure the studio's
                    // coordinates against the user's fix.
                    val studioLocation = Location("")
                    studioLocation.run {
                        this.latitude = latitude
                        this.longitude = longitude
                    }
                    userLocation.let { userCurrentLocation ->
                        val distance =
                            userCurrentLocation.distanceTo(studioLocation)
                        Logger.debug {
                            "Distance between user and studio locations is: $distance"
                        }
                        // Allow check-in to start within the studio's 'geoCheckInDistance' radius
                        isUserWithinDistance(distance <= geoCheckInDistance)
                    }
                } ?: isUserWithinDistance(false)
            }.addOnFailureListener { ex ->
                Logger.error { "ex=$ex" }
                // A failed location task is treated the same as being out of range.
                isUserWithinDistance(false)
            }
        } else {
            isUserWithinDistance(false)
        }
    }


    /**
     * Starts a check-in with no location check: shows the loading state, then sends the attempt.
     * Nothing in this object hides the loading state afterwards.
     */
    fun sendNoLocationCheckIn(
        reservationId: String,
        geoCheckInEventSender: Consumer<CheckInOutcome>,
        loadingEventSender: Consumer<VisibilityState>,
        scheduledClass: ScheduledClass
    ) {
        // The loading state is sent before the attempt, so the indicator is already visible when
        // the attempt is handled.
        loadingEventSender.accept(VisibilityState.SHOW)
        geoCheckInEventSender.accept(
            CheckInOutcome.AttemptCheckIn(reservationId, scheduledClass)
        )
    }

    /**
     * Sends exactly one outcome per call on the permission-denied path. On the granted path, it
     * sends one outcome once the distance callback runs. When userSettings is null, a missing
     * permission always leads to Dismissed, because the rationale branch needs the settings
     * object.
     */
    fun checkGeoCheckIn(
        context: Context,
        userSettings: UserSettings? = null,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: Consumer<CheckInOutcome>,
        loadingEventSender: Consumer<VisibilityState>,
        scheduledClass: ScheduledClass? = null,
        studioPhoneNumber: String? = null
    ) {
        Logger.info {
            "reservationId=$reservationId, studioLatitude=$studioLatitude, studioLongitude=$studioLongitude, geoCheckInDistance=$geoCheckInDistance"
        }
        // The required permissions depend on the API level, in the same way as the launch request
        // in handleGeoCheckInEvent.
        if (if (Build.VERSION.SDK_INT > 30) {
                hasAllPermissions(
                    context,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            } else {
                hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }
        ) {
            Logger.debug { "permission granted!" }

            // Loading is shown before the asynchronous location lookup. None of the outcomes sent
            // below hide it here.
            loadingEventSender.accept(VisibilityState.SHOW)
            // The call passes no location client, so it resolves to the overload at the end of
            // this object. That overload chooses between the fused provider and the platform's
            // last known fix.
            checkUserWithinDistance(
                studioLatitude,
                studioLongitude,
                geoCheckInDistance,
                context
            ) { isWithinDistance ->
                if (isWithinDistance) {
                    Logger.debug { "User is within geo-checkin distance" }
                    geoCheckInEventSender.accept(
                        CheckInOutcome.AttemptCheckIn(
                            reservationId,
                            scheduledClass
                        )
                    )
                } else {
                    Logger.debug { "User is outside geo-checkin distance" }

                    // A known phone number selects the call-studio warning. Without one, the plain
                    // warning is sent. Both warnings carry the same coordinates, radius and
                    // reservation id.
                    studioPhoneNumber?.let {
                        Logger.debug { "use LocationAccessWarningCallStudio" }

                        geoCheckInEventSender.accept(
                            CheckInOutcome.LocationAccessWarningCallStudio(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId,
                                it
                            )
                        )
                    } ?: run {
                        Logger.debug { "LocationAccessWarning" }

                        geoCheckInEventSender.accept(
                            CheckInOutcome.LocationAccessWarning(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId
                            )
                        )
                    }
                }
            }
        } else {
            Logger.debug { "permission not granted!" }

            // The rationale is shown only once per stored settings. The first denied check sends
            // LocationRequestDialog, and later ones fall through to Dismissed.
            if (userSettings != null && !userSettings.isLocationRequested()) {
                Logger.info { "User Location was not requested before" }

                // NOTE: show rationale dialog FIRST
                geoCheckInEventSender.accept(
                    CheckInOutcome.LocationRequestDialog(
                        studioLatitude,
                        studioLongitude,
                        geoCheckInDistance,
                        reservationId
                    )
                )
                // The flag is set after sending the outcome, so the very next denied check already
                // takes the Dismissed branch.
                userSettings.setLocationRequested(true)
            } else {
                Logger.info { "User Location has already been requested" }

                // Also reached whenever userSettings is null, as it is in the overload that
                // resumes after the permission grant.
                geoCheckInEventSender.accept(
                    CheckInOutcome.Dismissed
                )
            }

        }

    }

    /**
     * Returns early when the class has no location, and then nothing is tracked. In every other
     * case, the tap is tracked after the check-in path starts, which may be before the
     * asynchronous distance check reports.
     */
    fun performCheckIn(
        context: Context,
        reservationId: String,
        scheduledClass: ScheduledClass,
        userSettings: UserSettings,
        geoCheckInEventSender: Consumer<CheckInOutcome>,
        loadingEventSender: Consumer<VisibilityState>,
        activityEventSender: Consumer<KeyedItem>,
        mixpanelAPIWrapper: MixpanelApiWrapper,
        studioPhoneNumber: String? = null,
        showFirstClassMessage: Boolean = false
    ) {

        Logger.info { "CLICK: performCheckInButtonClick" }
        val location = scheduledClass.location ?: return

        // The studio location's flag decides whether a check-in needs the distance check. The
        // coordinates come from the class entity, and the radius comes from the location.
        if (location.gateGeoCheckInByDistance) {
            checkGeoCheckIn(
                context,
                userSettings,
                reservationId,
                scheduledClass.classEntity.locationLatitude,
                scheduledClass.classEntity.locationLongitude,
                location.geoCheckInDistance,
                geoCheckInEventSender,
                loadingEventSender,
                scheduledClass,
                studioPhoneNumber,
            )
        } else {

            // Without the distance gate, a user who has taken a first class checks in directly.
            // Otherwise, a welcome message is sent and no check-in attempt is made.
            if (userSettings.isFirstClassTaken()) {
                Logger.debug { "CLICK: check in button, w/o geolocation and firstClassWasTaken" }

                sendNoLocationCheckIn(
                    reservationId,
                    geoCheckInEventSender,
                    loadingEventSender,
                    scheduledClass
                )
            } else {
                // showFirstClassMessage travels with the message as given. It is false unless the
                // caller passes it.
                activityEventSender.accept(
                    MessageActivityEvent(
                        context.getString(R.string.welcome_first_class_msg),
                        showFirstClassMessage
                    )
                )
            }

        }
        // The event properties come from the scheduled class alone, so the same event is sent
        // whichever branch ran above.
        mixpanelAPIWrapper.track(
            TrackingEvent.CHECK_IN_TAP_BUTTON,
            TrackingUtils.properties(scheduledClass)
        )
    }


    /** [handleGeoCheckInEvent] under the name the home screen calls. */
    fun launchCheckIn(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        childFragmentManager: FragmentManager,
        geoCheckInEvent: CheckInOutcome,
        navigator: Navigator? = null
    ) = handleGeoCheckInEvent(requestPermissionLauncher, childFragmentManager, geoCheckInEvent, navigator)

    /**
     * The location check a screen resumes once the location permission was granted: the studio's
     * position and check-in distance come from the LocationRequestPermission outcome it kept.
     */
    fun checkGeoCheckIn(
        context: Context,
        reservationId: String,
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: Consumer<CheckInOutcome>,
        loadingEventSender: Consumer<VisibilityState>,
        studioPhoneNumber: String? = null
    ) = checkGeoCheckIn(
        context = context,
        userSettings = null,
        reservationId = reservationId,
        studioLatitude = latitude,
        studioLongitude = longitude,
        geoCheckInDistance = geoCheckInDistance,
        geoCheckInEventSender = geoCheckInEventSender,
        loadingEventSender = loadingEventSender,
        studioPhoneNumber = studioPhoneNumber
    )

    /**
     * The check-in button of a class card: [performCheckIn] for the card's class. A card of the
     * upcoming reservations list passes isStandbyCheckIn, so a first-class message is meant for
     * that list.
     */
    fun checkGeoCheckIn(
        context: Context,
        reservationId: String,
        scheduledClass: ScheduledClass,
        userSettings: UserSettings,
        geoCheckInEventSender: Consumer<CheckInOutcome>,
        loadingEventSender: Consumer<VisibilityState>,
        activityEventSender: Consumer<KeyedItem>,
        mixpanelApiWrapper: MixpanelApiWrapper,
        isStandbyCheckIn: Boolean = false
    ) = performCheckIn(
        context,
        reservationId,
        scheduledClass,
        userSettings,
        geoCheckInEventSender,
        loadingEventSender,
        activityEventSender,
        mixpanelApiWrapper,
        showFirstClassMessage = isStandbyCheckIn
    )

    /**
     * The distance check of a check-in, from the device's position. With Google Play services the
     * fused location provider gives the current position; without them (a device without Google's
     * services, a Robolectric run) the platform's last known fix from GPS or the network does.
     */
    @SuppressLint("MissingPermission")
    fun checkUserWithinDistance(
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        context: Context,
        isUserWithinDistance: (isSuccess: Boolean) -> Unit
    ) {
        // Checks for Google Play services on every call, so the choice of provider is not cached.
        val playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (playServices == ConnectionResult.SUCCESS) {
            checkUserWithinDistance(
                latitude,
                longitude,
                geoCheckInDistance,
                context,
                LocationServices.getFusedLocationProviderClient(context),
                isUserWithinDistance
            )
            return
        }
        Logger.info { "no Google Play services ($playServices): platform location" }
        // This path has the same rule as the fused path: a missing coordinate or radius reports
        // false before any position is read.
        if (latitude == null || longitude == null || geoCheckInDistance == null) {
            isUserWithinDistance(false)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newer of the two cached fixes by timestamp. For example, a GPS fix with time
        // 1000 and a network fix with time 5000 give the network fix. A provider with no fix is
        // dropped.
        val userLocation = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
        // Neither provider has a cached fix, so the check fails in the same way as a null fix from
        // the fused provider.
        if (userLocation == null) {
            Logger.warn { "no position known" }
            isUserWithinDistance(false)
            return
        }
        val studioLocation = Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        val distance = userLocation.distanceTo(studioLocation)
        Logger.debug { "Distance between user and studio locations is: $distance" }
        // distanceTo gives metres as a Float. For example, a distance of 80.5 with a radius of 100
        // reports true, and 120.0 reports false. A distance equal to the radius counts as within
        // range.
        isUserWithinDistance(distance <= geoCheckInDistance)
    }
}
