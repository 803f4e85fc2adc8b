/*
 * Renders one scheduled class as a list card and routes its taps to reservation, waitlist,
 * check-in and details screens. The holder is reused across rows, so bind() first fills the text
 * and image views and then decides the action layout. A booking window that has not opened lays a
 * scrim over the card, and a cancelled class overrides everything. Otherwise the class state from
 * ReservationTimeUtils picks which buttons show and which click handlers are attached. Each
 * handler either navigates through Navigator, shows an alert, starts geo check-in, or sends an
 * event to the injected consumers, and reserveClass() holds the shared routing for new
 * reservations.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import analytics.AnalyticsData
import analytics.EventAnalytics
import analytics.TapEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.AlertPresenter
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.GeoCheckInManager
import app.chat.KeyedItem
import app.chat.VisibilityState
import app.chat.cancelFetch
import app.chat.fetchImage
import app.messages.CalendarUtils
import app.messages.MixpanelApiWrapper
import app.messages.PicassoWrapper
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.reserve.ReserveScreen
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import java.util.Locale
import org.joda.time.DateTime
import logging.Logger
import settings.UserSettings
import recycler.BaseViewHolder
import scheduling.ReservationTimeUtils
import styles.ButtonStyle
import preferences.ThemePersistence

/**
 * Renders a scheduled class card and wires its reserve, waitlist, check-in and details actions.
 */
class ClassComponentViewHolder(
    view: View,
    private val picassoWrapper: PicassoWrapper,
    private val componentEventSender: Consumer<CacheValue>,
    private val navigator: Navigator,
    private val classComponentUtil: ReserveRouter,
    private val eventAnalytics: EventAnalytics,
    private val alertManager: AlertPresenter,
    private val themePersistence: ThemePersistence,
    private val userSettings: UserSettings,
    private val geoCheckInEventSender: Consumer<CheckInOutcome>,
    private val loadingEventSender: Consumer<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val activityEventSender: Consumer<KeyedItem>
) : BaseViewHolder<ClassComponent>(view) {

    init {
        // Runs once per holder instance, before any bind() call.
        Logger.init()
    }

    /**
     * Every view lookup below is lazy, so findViewById runs once per holder on first access and
     * the cached view is reused on every later bind of a recycled row.
     */
    val className by lazy { view.findViewById<TextView>(R.id.text_class_name) }
    val instructorName by lazy { view.findViewById<TextView>(R.id.text_instructor_name) }
    val locationName by lazy { view.findViewById<TextView>(R.id.text_location_name) }
    val classDate by lazy { view.findViewById<TextView>(R.id.text_class_date) }
    val startTime by lazy { view.findViewById<TextView>(R.id.text_start_time) }
    val studioName by lazy { view.findViewById<TextView>(R.id.text_studio_name) }
    val duration by lazy { view.findViewById<TextView>(R.id.text_duration) }
    val spotsOpen by lazy { view.findViewById<TextView>(R.id.text_spots_open) }
    val disabledScrim by lazy { view.findViewById<FrameLayout>(R.id.scrim_class_non_bookable) }
    val reserveButton by lazy { view.findViewById<MarianaButton>(R.id.button_reserve) }
    val checkInButton by lazy { view.findViewById<MarianaButton>(R.id.button_check_in) }
    val instructorImage by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    val instructorImage2 by lazy { view.findViewById<ImageView>(R.id.image_instructor2) }
    val instructorName2 by lazy { view.findViewById<TextView>(R.id.text_instructor2_name) }
    val classComponentClickableArea by lazy { view.findViewById<FrameLayout>(R.id.class_component_clickable_area) }

    val guestCheckInTextView by lazy { view.findViewById<TextView>(R.id.guest_check_in_text) }

    /**
     * Every visibility, text and listener is written on each path because a recycled holder still
     * shows the last row's state; a branch that skips a view leaves that view as it was.
     */
    override fun bind(previous: ClassComponent?, current: ClassComponent) {

        Logger.debug { "Current Scheduled Class -> ${current.scheduledClass}" }

        val scheduledClass = current.scheduledClass
        val classEntity = current.scheduledClass.classEntity
        val location = current.scheduledClass.location?.name
        // Names come from instructor positions 0 and 1, while images come from the instructors
        // that have thumbnails, so an image and the name beside it can belong to different people.
        val firstInstructor = current.scheduledClass.instructors.firstOrNull()
        val secondInstructor = current.scheduledClass.instructors.getOrNull(1)
        // Takes the first non-empty thumbnail and falls back to the theme default. For instructors
        // [A without thumbnail, B with thumbnail "b"], this gives "b".
        val instructorImageUrl = current.scheduledClass.instructors.firstOrNull {
            !it.thumbnailUrl.isNullOrEmpty()
        }?.thumbnailUrl ?: themePersistence.defaultThumbnailUrl()
        // Takes the second instructor that has a thumbnail, with no default. In the [A, B] example
        // the filtered list holds only B, so this is null and the second image is hidden.
        val instructorImageUrl2 = current.scheduledClass.instructors.filter {
            Logger.trace { "filter: Instructor=$it" }
            !it.thumbnailUrl.isNullOrEmpty()
        }.getOrNull(1)?.thumbnailUrl
        val classType = current.scheduledClass.classType

        // Populate the room location name
        locationName.text = location
        // Populate the class name
        className.text = classEntity.name
        // Populate the start time
        startTime.text = classEntity.startTime?.let { CalendarUtils.formatTime(it) }
        // Populate the Instructor Name
        instructorName.text = firstInstructor?.name
        // A null first instructor or a null name hides the label, while an empty name still shows
        // it.
        instructorName.visibility = when (firstInstructor?.name) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        // Populate the Instructor Image
        instructorImageUrl?.let {
            Logger.trace { "instructorImage.fetchImage($it, picassoWrapper)" }
            // A null URL cancels any request still pending from a previous row, so a late load
            // cannot put a stale face into this recycled view.
            instructorImage.fetchImage(it, picassoWrapper)
        } ?: run {
            Logger.trace { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImage.cancelFetch(picassoWrapper)
        }
        // The second image is only shown when a second instructor has a thumbnail
        instructorImageUrl2?.let {
            Logger.trace { "instructorImage2.fetchImage($it, picassoWrapper)" }
            instructorImage2.fetchImage(it, picassoWrapper)
            instructorImage2.visibility = View.VISIBLE
        } ?: run {
            Logger.trace { "instructorImage2.cancelFetch(picassoWrapper)" }
            instructorImage2.cancelFetch(picassoWrapper)
            instructorImage2.visibility = View.GONE
        }
        // Populate the 2nd Instructor Name
        instructorName2.text = secondInstructor?.name
        instructorName2.visibility = when (secondInstructor?.name) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        // Populate the Studio Name
        studioName.text = classEntity.classroomName
        // Populate the Duration
        duration.text = classType?.durationFormatted

        // Populate the Spots Open
        when {
            // Both the class setting and the component flag must be true. With 3 available out of
            // a capacity of 20, the string resource receives 3 and 20 in that order.
            classEntity.isRemainingSpotCountPublic && current.showSpots -> {
                spotsOpen.visibility = View.VISIBLE
                spotsOpen.text = spotsOpen.context.getString(
                    R.string.spot_availability,
                    classEntity.availableSpotCount,
                    classEntity.capacity
                )
            }
            else -> {
                spotsOpen.visibility = View.GONE
            }
        }

        // The date is shown only when the caller asks for it. A null startDate leaves the label
        // visible but empty.
        if (current.showDate) {
            classDate.visibility = View.VISIBLE
            classDate.text = classEntity.startDate?.let { CalendarUtils.formatDate(it) }
        } else {
            classDate.visibility = View.GONE
        }

        // handle the disabled state, default bookability is enabled
        if (classEntity.bookingStartDatetime != null &&
            classEntity.bookingStartDatetime.isBeforeNow().not()
        ) {
            // The booking start is still now or in the future, so the scrim covers the card and
            // takes its taps. The spot count is hidden even if the block above had just shown it.
            disabledScrim.visibility = View.VISIBLE
            disabledScrim.setOnClickListener { onDisabledScrimClick(it) }
            spotsOpen.visibility = View.GONE
        } else {
            disabledScrim.visibility = View.GONE
            // Clearing the listener matters because a recycled holder may carry the closed-class
            // handler from an earlier row.
            disabledScrim.setOnClickListener(null)
        }

        // A cancelled class wins over the booking-window check: the scrim is forced visible with
        // the cancelled handler, and the spot label is reused to show the cancelled text.
        if (classEntity.isCancelled == true) {
            spotsOpen.visibility = View.VISIBLE
            spotsOpen.text = spotsOpen.context.getString(R.string.class_cancelled)
            disabledScrim.visibility = View.VISIBLE
            disabledScrim.setOnClickListener { onCancelledScrimClick(it) }
            reserveButton.visibility = View.GONE
            checkInButton.visibility = View.GONE
            guestCheckInTextView.visibility = View.GONE
        } else {
            // These resets give every state below the same starting point: reserve button visible,
            // check-in and guest text hidden, and item and check-in clicks removed.
            reserveButton.visibility = View.VISIBLE
            guestCheckInTextView.visibility = View.GONE
            checkInButton.visibility = View.GONE
            itemView.setOnClickListener(null)
            checkInButton.setOnClickListener(null)
            // The second argument is true when the component carries no reservation id of its own.
            when (ReservationTimeUtils.getClassState(scheduledClass, current.reservationId == null)) {
                // Waitlisted class: the button opens the reservation details.
                ClassState.WAITLISTED -> {
                    Logger.trace { "WAITLISTED" }

                    // A reservation id other than the user's own belongs to a guest
                    if (current.reservationId != classEntity.userReservationId &&
                        current.reservationId != null
                    ) {
                        // When the component's id differs from the user's own, the entry is
                        // labelled as a guest reservation in the accent style instead of the gray
                        // waitlisted style.
                        reserveButton.setButtonStyleFilled(ButtonStyle.ACCENT)
                        reserveButton.text = reserveButton.context.getString(R.string.guest_reserved)
                    } else {
                        reserveButton.setButtonStyleFilled(ButtonStyle.GRAY)
                        reserveButton.text = reserveButton.context.getString(R.string.waitlisted)
                    }

                    // The component id is preferred over the user's reservation id. When both are
                    // null, no listener is attached for this state.
                    val reservationId = current.reservationId
                        ?: current.scheduledClass.classEntity.userReservationId
                    reservationId?.let {
                        reserveButton.setOnClickListener { v -> onWaitlistedButtonClick(it, v) }
                        classComponentClickableArea.setOnClickListener { v ->
                            onWaitlistedAreaClick(
                                it,
                                v
                            )
                        }
                    }
                }

                // Reserved by the user or for a guest. The check-in layout depends on timing,
                // reservation type and status.
                ClassState.RESERVED, ClassState.GUEST_RESERVED -> {
                    Logger.trace { "FIXME: RESERVED, GUEST_RESERVED" }

                    val now = DateTime.now()
                    val isClassUpcoming = ReservationTimeUtils.isUpcoming(
                        scheduledClass,
                        now,
                        current.reservationType
                    )
                    // Both checks upper-case with Locale.ROOT so that locale-specific case rules
                    // do not change the match. A type of "Standby" becomes "STANDBY" and counts as
                    // standby.
                    val isCheckInAvailable = current.reservationStatus?.toUpperCase(Locale.ROOT) == "CHECK IN"
                    val isStandbyReservation = current.reservationType?.toUpperCase(Locale.ROOT) == "STANDBY"

                    current.reservationId?.let {
                        // A standby reservation, or a class that is not upcoming and not yet open
                        // for check-in, shows a reserved label that opens the details activity.
                        // For example, a standard reservation outside the upcoming window with
                        // status "Booked" takes this path.
                        if (isStandbyReservation || (!isClassUpcoming && !isCheckInAvailable)) {
                            checkInButton.visibility = View.GONE
                            reserveButton.text = classComponentUtil.getReservedLabel(
                                classEntity.layoutFormat,
                                it,
                                classEntity.userReservationId,
                                current.spotName
                            )
                            reserveButton.setButtonStyleFilled(ButtonStyle.ACCENT)
                            reserveButton.setOnClickListener { v ->
                                onReservedButtonDetailsClick(it, v)
                            }
                        } else {
                            // A null confirmation flag leaves the reserve button and check-in
                            // views as the resets above set them; only the area listener below is
                            // attached.
                            if (current.myConfirmedReservation != null) {
                                reserveButton.visibility = View.GONE
                                // True means the reservation is the user's own, and false is
                                // handled as someone else's, such as a guest.
                                if (current.myConfirmedReservation) {
                                    if (isCheckInAvailable) {
                                        // When check-in is already available, the filled label is
                                        // shown and no new click listener is attached, so the
                                        // button keeps the null listener set during the reset.
                                        checkInButton.setButtonStyleFilled(ButtonStyle.ACCENT)
                                        checkInButton.text = classComponentUtil.getCheckInLabel(
                                            classEntity.layoutFormat,
                                            current.spotName,
                                            true
                                        )
                                    } else {
                                        // Before check-in opens, the outlined button starts the
                                        // geo check-in flow when tapped.
                                        checkInButton.setButtonStyleOutlined(ButtonStyle.ACCENT)
                                        checkInButton.text = classComponentUtil.getCheckInLabel(
                                            classEntity.layoutFormat,
                                            current.spotName,
                                            false
                                        )
                                        checkInButton.setOnClickListener { v ->
                                            onCheckInClick(
                                                it,
                                                current,
                                                v
                                            )
                                        }
                                    }
                                    checkInButton.visibility = View.VISIBLE
                                } else {
                                    // For a reservation that is not the user's own, only an open
                                    // check-in shows a button. Otherwise both buttons are hidden
                                    // and the guest check-in text appears.
                                    if (isCheckInAvailable) {
                                        checkInButton.setButtonStyleFilled(ButtonStyle.ACCENT)
                                        checkInButton.text = classComponentUtil.getCheckInLabel(
                                            classEntity.layoutFormat,
                                            current.spotName,
                                            true
                                        )
                                        checkInButton.visibility = View.VISIBLE
                                    } else {
                                        reserveButton.visibility = View.GONE
                                        guestCheckInTextView.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        // Whatever the button layout, a tap on the card area with a component
                        // reservation id opens the details activity.
                        classComponentClickableArea.setOnClickListener { v ->
                            onReservedAreaDetailsClick(it, v)
                        }
                    } ?: run {
                        Logger.trace { "current.reservationId is null, check for classEntity userReservationId" }
                        // When the component has no id, the user's reservation id from the class
                        // is used instead. This path pushes the details fragment rather than
                        // opening the activity.
                        classEntity.userReservationId?.let {
                            checkInButton.visibility = View.GONE
                            reserveButton.setButtonStyleFilled(ButtonStyle.ACCENT)
                            reserveButton.text = reserveButton.context.getString(R.string.reserved)
                            reserveButton.setOnClickListener { v -> onReservedButtonClick(classEntity, v) }
                            classComponentClickableArea.setOnClickListener { v ->
                                onReservedAreaClick(
                                    classEntity,
                                    v
                                )
                            }
                        }
                    }
                }

                // Waitlist-only class: the card area opens the normal reserve flow, while the
                // button goes straight to the waitlist reservation screen.
                ClassState.WAITLIST_ONLY -> {
                    Logger.trace { "WAITLIST_ONLY" }

                    reserveButton.setButtonStyleOutlined(ButtonStyle.GRAY)
                    reserveButton.text = reserveButton.context.getString(R.string.waitlist_only)
                    classComponentClickableArea.setOnClickListener { v ->
                        onWaitlistOnlyAreaClick(
                            classEntity,
                            v
                        )
                    }
                    reserveButton.setOnClickListener { v ->
                        onWaitlistOnlyButtonClick(scheduledClass, v)
                    }
                }

                // In both full states the button is reset to its default style with no listener,
                // and a tap anywhere on the row only shows an explanatory alert.
                ClassState.WAITLIST_FULL -> {
                    Logger.trace { "WAITLIST_FULL" }

                    reserveButton.resetStyle()
                    reserveButton.text = reserveButton.context.getString(R.string.waitlist_full)
                    reserveButton.setOnClickListener(null)
                    itemView.setOnClickListener { v -> onWaitlistFullClick(v) }
                }

                ClassState.CLASS_FULL -> {
                    Logger.trace { "CLASS_FULL" }

                    reserveButton.resetStyle()
                    reserveButton.text = reserveButton.context.getString(R.string.class_full)
                    reserveButton.setOnClickListener(null)
                    itemView.setOnClickListener { v -> onClassFullClick(v) }
                }

                // Open class: the outlined button starts a quick reservation, while the card area
                // opens the full reserve flow with class details.
                ClassState.RESERVE -> {
                    Logger.trace { "RESERVE" }

                    reserveButton.setButtonStyleOutlined(ButtonStyle.ACCENT)
                    reserveButton.text = reserveButton.context.getString(R.string.reserve)
                    reserveButton.setOnClickListener { v -> onReserveButtonClick(classEntity, v) }
                    classComponentClickableArea.setOnClickListener { v ->
                        onReserveAreaClick(
                            classEntity,
                            v
                        )
                    }
                }

                else -> {}
            }
        } // end if (classEntity.isCancelled == true)
    }

    /**
     * Hands the reservation and class to GeoCheckInManager together with the event consumers it
     * reports through. The standby flag is taken from the component's isUpcomingReservation value.
     */
    private fun onCheckInClick(
        reservationId: String,
        current: ClassComponent,
        v: View
    ) {
        Logger.trace { "CLICK: Check In button (CHECK IN)" }
        GeoCheckInManager.checkGeoCheckIn(
            context = checkInButton.context,
            reservationId = reservationId,
            scheduledClass = current.scheduledClass,
            userSettings = userSettings,
            geoCheckInEventSender = geoCheckInEventSender,
            loadingEventSender = loadingEventSender,
            activityEventSender = activityEventSender,
            mixpanelApiWrapper = mixpanelAPIWrapper,
            isStandbyCheckIn = current.isUpcomingReservation
        )
    }

    /**
     * Used when the component has its own reservation id. Opens the details activity, not a pushed
     * fragment, for a result (request 1204) that tells the opener of a cancellation.
     */
    private fun onReservedButtonDetailsClick(reservationId: String, v: View) {
        Logger.trace { "CLICK: reserveButton - navigator.navigateTo(ReservationDetailsActivity($reservationId))" }
        navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId, 1204)
    }

    /**
     * Same destination and arguments as the button handler above, so a tap on the card area and a
     * tap on the button behave alike.
     */
    private fun onReservedAreaDetailsClick(reservationId: String, v: View) {
        Logger.trace { "CLICK: classComponentClickableArea - navigator.navigateTo(ReservationDetailsActivity($reservationId))" }
        navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId, 1204)
    }

    /**
     * Pushes a details fragment for the user's reservation id, which is non-null when this handler
     * is attached because it is set inside the userReservationId let block.
     */
    private fun onReservedButtonClick(classEntity: ClassEntity, v: View) {
        Logger.trace { "CLICK: reserveButton - navigator.push(ReservationDetailsFragment(${classEntity.userReservationId}))" }
        navigator.push(ReservationDetailsFragment.createWithDefaults(classEntity.userReservationId))
    }

    private fun onReservedAreaClick(classEntity: ClassEntity, v: View) {
        Logger.trace { "CLICK: classComponentClickableArea - navigator.push(ReservationDetailsFragment(${classEntity.userReservationId}))" }
        navigator.push(ReservationDetailsFragment.createWithDefaults(classEntity.userReservationId))
    }

    /**
     * Takes the default arguments, so reserveClass opens the normal reserve flow rather than a
     * quick reservation.
     */
    private fun onWaitlistOnlyAreaClick(classEntity: ClassEntity, v: View) {
        Logger.trace { "CLICK: classComponentClickableArea" }
        reserveClass(classEntity.id)
    }

    /**
     * Opens ReserveScreen for a waitlist reservation; its callback pushes the confirmation
     * fragment with the quick flag set once a reservation comes back.
     */
    private fun onWaitlistOnlyButtonClick(scheduledClass: ScheduledClass, v: View) {
        Logger.trace { "CLICK: waitlist button" }
        eventAnalytics.track(TapEvent.SCHEDULE_CLASS_QUICK_WAITLIST_TAPPED)
        navigator.show(
            ReserveScreen.newInstance(
                scheduledClass.classEntity.id,
                reservationType = ReservationType.WAITLIST
            ) { reservation ->
                Logger.trace { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                navigator.push(ReserveConfirmationFragment.confirmReservation(reservation, true))
            }
        )
    }

    /**
     * Only informs the user; nothing is navigated or sent.
     */
    private fun onWaitlistFullClick(v: View) {
        Logger.trace { "CLICK: itemView - alertManager.alert(Waitlist Full)" }
        alertManager.alert(
            title = itemView.context.getString(R.string.waitlist_full),
            message = itemView.context.getString(R.string.waitlist_full_msg),
            affirmText = itemView.context.getString(android.R.string.ok)
        )
    }

    private fun onClassFullClick(v: View) {
        Logger.trace { "CLICK: itemView - alertManager.alert(Class Full)" }
        alertManager.alert(
            title = itemView.context.getString(R.string.class_full),
            message = itemView.context.getString(R.string.class_full_msg),
            affirmText = itemView.context.getString(android.R.string.ok)
        )
    }

    private fun onReserveButtonClick(classEntity: ClassEntity, v: View) {
        Logger.trace { "CLICK: reserveButton" }
        // Quick reserve is requested, and the PAS flag picks between the spot map and
        // ReserveScreen inside reserveClass.
        reserveClass(classEntity.id, true, classEntity.layoutFormat == LayoutFormat.PAS)
    }

    private fun onReserveAreaClick(classEntity: ClassEntity, v: View) {
        Logger.trace { "CLICK: classComponentClickableArea" }
        reserveClass(classEntity.id)
    }

    /**
     * Fires for a class whose booking window has not opened: it tracks the tap, then notifies the
     * consumer so the owning screen can react.
     */
    private fun onDisabledScrimClick(v: View) {
        Logger.trace { "CLICK: disabledScrim" }
        eventAnalytics.track(TapEvent.SCHEDULE_CLASS_CELL_TAPPED)
        Logger.trace { "postEvent ClassComponentEvent.ClosedClassTapped" }
        componentEventSender.accept(CacheValue.ClosedClassTapped)
    }

    /**
     * Tracks the same cell-tap event as the closed-class handler, then sends CacheValue.Loaded to
     * the consumer.
     */
    private fun onCancelledScrimClick(v: View) {
        Logger.trace { "CLICK: disabledScrim" }
        eventAnalytics.track(TapEvent.SCHEDULE_CLASS_CELL_TAPPED)
        Logger.trace { "postEvent ClassComponentEvent.CancelledClassTapped" }
        componentEventSender.accept(CacheValue.Loaded)
    }

    /**
     * Both waitlisted handlers push the same details fragment for the resolved reservation id.
     */
    private fun onWaitlistedButtonClick(reservationId: String, v: View) {
        Logger.trace { "CLICK: reserveButton - navigator.push(ReservationDetailsFragment($reservationId))" }
        navigator.push(ReservationDetailsFragment.createWithDefaults(reservationId))
    }

    private fun onWaitlistedAreaClick(reservationId: String, v: View) {
        Logger.trace { "CLICK: classComponentClickableArea - navigator.push(ReservationDetailsFragment($reservationId))" }
        navigator.push(ReservationDetailsFragment.createWithDefaults(reservationId))
    }

    /**
     * Routes a reservation request along one of three paths. With both defaults false it opens
     * ReserveFlowActivity. For example, reserveClass(id, true, true) takes the second branch.
     */
    private fun reserveClass(
        classEntityId: String,
        quickReserve: Boolean = false,
        isPAS: Boolean = false
    ) {
        Logger.debug { "classEntityId=$classEntityId, quickReserve=$quickReserve" }
        when {
            // For a class that is not PAS, a quick reserve opens ReserveScreen for a standard
            // reservation and pushes the confirmation once the callback delivers the reservation.
            quickReserve && !isPAS -> {
                // FCFS quick reservation: uses ReserveScreen and skips class details
                Logger.trace { "got QUICK RESERVATION for FCFS class" }
                eventAnalytics.track(TapEvent.SCHEDULE_CLASS_QUICK_RESERVE_TAPPED)
                navigator.show(
                    ReserveScreen.newInstance(
                        classEntityId,
                        reservationType = ReservationType.STANDARD
                    ) { reservation ->
                        Logger.trace { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation, quickReservation=true))" }
                        navigator.push(ReserveConfirmationFragment.confirmReservation(reservation, true))
                    }
                )
            }

            // A PAS class needs a spot to be chosen, so the quick path pushes SpotMapFragment with
            // quick reservation on instead of reserving directly.
            quickReserve && isPAS -> {
                // PAS quick reservation: opens the spot map directly
                Logger.trace { "got QUICK RESERVATION for PAS class" }

                eventAnalytics.track(TapEvent.SCHEDULE_CLASS_QUICK_RESERVE_TAPPED)

                val spotMapFragment = SpotMapFragment.newInstance(
                    classEntityId,
                    false,
                    isQuickReservation = true
                )

                navigator.push(spotMapFragment)
            }

            else -> {
                // NORMAL RESERVATION: uses ReserveFlowActivity and shows class details
                Logger.trace { "Class Card tapped, first show the Class Details" }

                // Only this path attaches the class id to the analytics event; both quick paths
                // send only the quick-reserve tap.
                eventAnalytics.track(
                    TapEvent.SCHEDULE_RESERVE_TAPPED,
                    AnalyticsData("class_id", classEntityId)
                )

                Logger.trace { "start ReserveFlowActivity - navigator.navigateTo(ReserveFlowActivity)" }
                // Opens the activity with the class id and the value 1203, distinct from the 1204
                // passed when opening reservation details.
                navigator.navigateTo(
                    ReserveFlowActivity::class.java,
                    classEntityId,
                    1203
                )
            }
        }
    }
}
