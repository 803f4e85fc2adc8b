/*
 * Shows the confirmation for one reservation and drives it with the injected
 * ReserveConfirmationStateMachine. Lifecycle callbacks, button clicks and some rendered states
 * submit events to the machine. Every value then assigned to `state` is rendered in a coroutine
 * that waits until the fragment is resumed. Geo check-in is split across two steps: a
 * LaunchGeoCheckIn state caches the studio's coordinates, and the location-permission result
 * callback later reads that cache to call GeoCheckInManager.checkGeoCheckIn. Notifications go
 * through a similar path, where a ScheduleNotification state may first ask for POST_NOTIFICATIONS
 * and only schedules once it is granted.
 */
package com.caldano.gritty.ui.reserve

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import analytics.TrackingEvent
import app.chat.Consumer
import app.chat.CheckInOutcome as GeoCheckInEvent
import app.chat.GeoCheckInManager
import app.chat.KeyedItem
import app.chat.MimeType
import app.chat.ShareHelper
import app.chat.VisibilityState
import app.chat.showSnackbar
import app.chat.toCalendarIntent
import app.dialogs.FirstCheckinDialog
import app.layout.binding.FragmentReserveConfirmationBinding
import app.messages.MixpanelApiWrapper
import app.messages.withArguments
import app.notification.NotifyHelper
import app.notification.createClassNotificationInfo
import app.reserve.ReserveActionListener
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import adapters.AddonsAdapter
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.Navigator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger
import org.joda.time.DateTime
import org.json.JSONObject
import preferences.MarianaSettings
import settings.UserSettings
import utils.isWithinCheckInWindow

/**
 * Implements HasAndroidInjector so that fragments hosted in childFragmentManager are injected
 * through childFragmentInjector, and implements ReserveActionListener, which supplies the
 * overridden `state` property.
 */
class ReserveConfirmationFragment : BaseFragment(), HasAndroidInjector, ReserveActionListener {

    init {
        Logger.init()
    }

    companion object {
        /**
         * Writes the reservation under "reservationKey" and the flag under "quick-reservation";
         * the lazy `reservation` and `quickReservation` readers below use these exact keys, so
         * changing one side without the other breaks them.
         */
        fun newInstance(
            reservation: Reservation,
            quickReservation: Boolean = false
        ): ReserveConfirmationFragment {
            Logger.enter()
            return ReserveConfirmationFragment().withArguments(
                "reservationKey" to reservation,
                "quick-reservation" to quickReservation
            )
        }

        /** The confirmation of a reservation made from a class card ([quickReservation] for a quick one). */
        fun confirmReservation(reservation: Reservation, quickReservation: Boolean = false): ReserveConfirmationFragment =
            newInstance(reservation, quickReservation)
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var marianaSettings: MarianaSettings

    @Inject
    lateinit var stateMachine: ReserveConfirmationStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    /**
     * This sender, loadingEventSender and activityEventSender are not read here; they are only
     * handed on to GeoCheckInManager calls.
     */
    @Inject
    lateinit var geoCheckInEventSender: Consumer<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: Consumer<VisibilityState>

    @Inject
    lateinit var activityEventSender: Consumer<KeyedItem>

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var roomDatabase: AppDatabase

    private var backHandled: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView; `binding` throws a
     * NullPointerException outside that span, so view access is limited to callbacks that run
     * while the view exists.
     */
    private var _binding: FragmentReserveConfirmationBinding? = null
    private val binding: FragmentReserveConfirmationBinding
        get() = _binding!!

    /**
     * Read once on first access; the `!!` throws if the fragment was built without the
     * "reservationKey" argument, so instances are meant to come from newInstance.
     */
    val reservation: Reservation by lazy {
        requireArguments().getParcelable<Reservation>("reservationKey")!!
    }
    val quickReservation: Boolean by lazy {
        requireArguments().getBoolean("quick-reservation")
    }

    /**
     * Lazy so that componentFactory is already injected when the adapter is built; it is attached
     * to binding.g in onViewCreated and filled by ComponentsUpdated states.
     */
    private val adapterProvider: AddonsAdapter by lazy {
        AddonsAdapter(componentFactory)
    }

    /**
     * These four values are cached from a LocationRequestPermission event, because the permission
     * result callback receives only grant flags and needs them to call checkGeoCheckIn; until such
     * an event arrives reservationId stays null and that callback does nothing.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * Starts as "" rather than null and is replaced by the phoneNumber of each ReservationLoaded
     * state, which may be null.
     */
    private var studioPhoneNumber: String? = ""

    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment is started; a denial leaves nothing scheduled, and the reservation is checked
     * again because the grant arrives asynchronously.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted && NotifyHelper.isNotifiableReservation(reservation)) {
            scheduleNotification()
        }
    }
    /**
     * The map passed in goes from each requested permission name to whether it was granted.
     */
    private val locationPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { locationPermissions ->
            Logger.enter()
            // This runs once per result, for the first granted entry or, if none was granted, the
            // first entry, so LOCATION_GRANTED is tracked and checkGeoCheckIn is called once.
            (locationPermissions.entries.firstOrNull { it.value } ?: locationPermissions.entries.firstOrNull())?.let {
                Logger.info { "permission: ${it.key} with value ${it.value}" }
                if (it.value) {
                    Logger.info { "permission ${it.key} was granted!" }
                    mixpanelAPIWrapper.track(TrackingEvent.LOCATION_GRANTED)

                    // The values are logged as nullable because the location fields are set
                    // independently of reservationId and may still be null here.
                    reservationId?.let { reservationId_ ->
                        Logger.info { "reservationId=${reservationId_}, latitude=${latitude}, longitude=${longitude}, geoCheckInDistance=${geoCheckInDistance}" }
                        val now = DateTime.now()
                        val scheduledClass = reservation.scheduledClass
                        // perform the phoneNumber check here
                        val phoneNumberI = if (isWithinCheckInWindow(
                                scheduledClass,
                                now,
                                reservation.reservationType
                            ) && reservation.isBookedForMe
                        ) {
                            studioPhoneNumber
                        } else {
                            null
                        }
                        GeoCheckInManager.checkGeoCheckIn(
                            requireContext(),
                            reservationId = reservationId_,
                            latitude = latitude,
                            longitude = longitude,
                            geoCheckInDistance = geoCheckInDistance,
                            geoCheckInEventSender = geoCheckInEventSender,
                            loadingEventSender = loadingEventSender,
                            studioPhoneNumber = phoneNumberI
                        )
                    }
                } else {
                    mixpanelAPIWrapper.track(TrackingEvent.LOCATION_DENIED)
                }
            }
        }

    /**
     * The observable delegate calls this after every assignment, even when the new value equals
     * the old one, but not for the initial Init. Each call launches its own launchWhenResumed
     * coroutine, so states set while paused are rendered on resume in launch order, when the
     * binding exists. Any state not listed, such as a later Init, only logs a warning.
     */
    override var state: ReserveConfirmationState by Delegates.observable(ReserveConfirmationState.Init) { property, oldValue, newValue ->
        lifecycleScope.launchWhenResumed {
            Logger.info { "lifecycleScope.launchWhenResumed" }
            when (newValue) {
                is ReserveConfirmationState.Loading -> {
                    Logger.info { "ReserveConfirmationState.Loading" }
                    showLoading()
                }
                is ReserveConfirmationState.HideLoading -> {
                    Logger.info { "ReserveConfirmationState.HideLoading" }
                    hideLoading()
                }
                is ReserveConfirmationState.Idle -> {
                    Logger.info { "ReserveConfirmationState.Idle" }
                    hideLoading()
                }
                is ReserveConfirmationState.Error -> {
                    Logger.info { "ReserveConfirmationState.Error" }
                    hideLoading()
                    showMessage(newValue.message)
                }
                is ReserveConfirmationState.Message -> {
                    Logger.info { "ReserveConfirmationState.Message" }
                    hideLoading()
                    showMessage(newValue.message)
                }
                is ReserveConfirmationState.ShowFirstTimeCheckin -> {
                    Logger.info { "ReserveConfirmationState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }
                is ReserveConfirmationState.ScheduleNotification -> {
                    Logger.info { "ReserveConfirmationState.ScheduleNotification" }
                    if (NotifyHelper.isNotifiableReservation(reservation)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            scheduleNotification()
                        }
                    } else {
                        Logger.warn { "NOT SCHEDULING NOTIFICATION AND NOT SAVING IN ROOM DATABASE" }
                    }
                }
                is ReserveConfirmationState.ComponentsUpdated -> {
                    Logger.info { "ReserveConfirmationState.ComponentsUpdated" }
                    adapterProvider.setItems(newValue.items)
                }
                is ReserveConfirmationState.ReservationLoaded -> {
                    Logger.info { "ReserveConfirmationState.ReservationLoaded" }
                    // Stored for both the check-in button and the geo check-in callback; the
                    // check-in views and calendar icon are refreshed from this same state.
                    studioPhoneNumber = newValue.phoneNumber
                    Logger.info { "theStudioPhoneNumber=${studioPhoneNumber}" }
                    updateCheckinVisibility()
                    showPrimaryToolbarIcon(newValue)
                }
                is ReserveConfirmationState.ShareClassState -> {
                    Logger.info { "ReserveConfirmationState.ShareClassState" }
                    // If no share data is present, the share icon is left as it was.
                    newValue.shareScheduledClass?.let { shareScheduledClass ->
                        showShareIcon(shareScheduledClass, newValue.spot)
                    }
                }
                is ReserveConfirmationState.BookAnotherClass -> {
                    Logger.info { "ReserveConfirmationState.BookAnotherClass" }
                    submitBookAnother()
                }
                is ReserveConfirmationState.LaunchGeoCheckIn -> {
                    Logger.info { "ReserveConfirmationState.LaunchGeoCheckIn" }
                    val geoCheckInEvent = newValue.geoCheckInEvent
                    // Only LocationRequestPermission events update the cached location fields.
                    // Every event is still forwarded, and handleGeoCheckInEvent receives
                    // locationPermissionsLauncher, so a permission request it launches reports
                    // back to the callback above.
                    if (geoCheckInEvent is GeoCheckInEvent.LocationRequestPermission) {
                        Logger.info { "ReserveConfirmationState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${geoCheckInEvent.reservationId})" }
                        Logger.info { "state.geoCheckInEvent=${geoCheckInEvent}" }
                        reservationId = geoCheckInEvent.reservationId
                        latitude = geoCheckInEvent.studioLatitude
                        longitude = geoCheckInEvent.studioLongitude
                        geoCheckInDistance = geoCheckInEvent.geoCheckInDistance
                    }
                    GeoCheckInManager.handleGeoCheckInEvent(
                        locationPermissionsLauncher,
                        childFragmentManager,
                        newValue.geoCheckInEvent,
                        navigator
                    )
                }
                is ReserveConfirmationState.AttemptCheckIn -> {
                    Logger.info { "ReserveConfirmationState.AttemptCheckIn" }
                    // The check-in request is handed back to the state machine, and its outcome
                    // arrives as a later assignment to `state`, for example CheckedIn.
                    stateMachine.submit(
                        ReserveConfirmationCheckedInEvent.CheckInUser(
                            newValue.reservationId,
                            newValue.scheduledClass
                        )
                    )
                }
                is ReserveConfirmationState.CheckedIn -> {
                    Logger.info { "ReserveConfirmationState.CheckedIn" }
                    // Pops back to the ReserveFragment entry whose tag is built from the
                    // reservation id, scheduled class and reservation type, so all three must
                    // match the values used when that entry was added.
                    navigator.popTo(
                        ReserveFragment.tagFor(
                            newValue.reservationId,
                            newValue.scheduledClass,
                            newValue.reservationType
                        )
                    )
                }
                else -> {
                    Logger.warn { "unexpected state: ${newValue}" }
                }
            }
        }
    }

    private fun showLoading() {
        Logger.enter()

        binding.e.visibility = VISIBLE
    }

    private fun hideLoading() {
        Logger.enter()

        // GONE removes binding.e from layout, whereas submitBookAnother uses INVISIBLE, which
        // keeps its views' space.
        binding.e.visibility = GONE
    }

    private fun showMessage(message: String) {
        Logger.enter { "message=${message}" }

        showSnackbar(binding.d, message)
    }

    private fun scheduleNotification() {
        Logger.enter()

        // A null result means no alarm, no Room row and no PUSH_NOTIFICATION_CREATE tracking
        // event; a non-null result does all three, adding class_location to the event.
        val info = createClassNotificationInfo(resources, reservation)
        if (info != null) {
            Logger.info { "set the alarm for future notification" }
            NotifyHelper.setAlarmAndSaveNotificationInRoomDatabase(
                requireContext(),
                roomDatabase,
                info
            )
            val additionalProperties = JSONObject()
            additionalProperties.put("class_location", info.classLocation)
            mixpanelAPIWrapper.track(TrackingEvent.PUSH_NOTIFICATION_CREATE, additionalProperties)
        } else {
            Logger.warn {  "null ClassNotificationInfo -- NOT SCHEDULING NOTIFICATION AND NOT SAVING IN ROOM DATABASE" }
        }
    }

    private fun showPrimaryToolbarIcon(state: ReserveConfirmationState.ReservationLoaded) {
        Logger.enter()
        binding.f.b.visibility = VISIBLE
        // Each ReservationLoaded replaces this listener, so a click uses the calendarItem of the
        // latest loaded state.
        binding.f.b.setOnClickListener {
            Logger.info { "CLICK: primaryToolbarIcon with reservation -> ${state.calendarItem}" }
            try {
                val intent = state.calendarItem.toCalendarIntent()
                // Two guards lead to the same toast: a null resolveActivity returns early, and an
                // ActivityNotFoundException thrown by startActivity is caught below.
                if (intent.resolveActivity(requireContext().packageManager) == null) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().resources.getString(R.string.no_calendars),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Logger.error { "ex=${ex}" }
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.no_calendars),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showShareIcon(shareScheduledClass: ShareScheduledClass, spot: Spot?) {
        Logger.enter()
        binding.f.c.visibility = VISIBLE
        binding.f.c.setOnClickListener {
            Logger.info { "CLICK: secondaryToolbarIcon" }
            // The share text is built at click time, from the class and spot captured when the
            // last ShareClassState was rendered.
            val textToShare = ShareHelper.buildShareText(
                resources,
                shareScheduledClass,
                spot
            )
            startActivity(ShareHelper.createShareIntent(textToShare, MimeType.TEXT_PLAIN))
        }
    }

    /**
     * Reached both from the binding.b click and from the BookAnotherClass state. It hides
     * binding.g, binding.b and binding.c, then submits Retry for a quick reservation and Dismissed
     * otherwise.
     */
    private fun submitBookAnother() {
        Logger.enter()
        binding.g.visibility = INVISIBLE
        binding.b.visibility = INVISIBLE
        binding.c.visibility = INVISIBLE
        if (quickReservation) {
            Logger.info { "got QUICK_RESERVATION" }
            stateMachine.submit(ReserveConfirmationCheckedInEvent.Retry)
        } else {
            Logger.info { "got normal reservation" }
            stateMachine.submit(ReserveConfirmationCheckedInEvent.Dismissed)
        }
    }

    private fun updateCheckinVisibility() {
        Logger.enter()
        // The time is read only when ReservationLoaded is rendered, so the choice between the two
        // views is not re-evaluated later as time passes.
        val now = DateTime.now()
        val scheduledClass = reservation.scheduledClass

        if (isWithinCheckInWindow(
                scheduledClass,
                now,
                reservation.reservationType
            ) && reservation.isBookedForMe
        ) {
            // Inside the window for a reservation booked for the user, the view wired to
            // performCheckIn is shown and the view wired to submitBookAnother is hidden; otherwise
            // the reverse applies.
            binding.b.visibility = GONE
            binding.c.visibility = VISIBLE
        } else {
            binding.b.visibility = VISIBLE
            binding.c.visibility = GONE
        }
    }

    fun showFirstTimeCheckinDialog() {
        Logger.enter()
        // The tag lookup prevents a second dialog when ShowFirstTimeCheckin is rendered again or
        // when a dialog was restored after recreation.
        if (childFragmentManager.findFragmentByTag("FirstTimeCheckinDialogFragment") == null) {
            val firstTimeCheckinDialog = FirstCheckinDialog()
            firstTimeCheckinDialog.arguments = Bundle()
            firstTimeCheckinDialog.show(childFragmentManager, "FirstTimeCheckinDialogFragment")
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.enter()
        _binding = FragmentReserveConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isBackHandled(): Boolean {
        return backHandled
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Clearing the binding releases the view tree while the fragment instance itself may live
        // on in the back stack.
        _binding = null
    }

    override fun onStart() {
        Logger.enter()
        super.onStart()
        Logger.info { "stateMachine.submit(ReserveConfirmationAction.Init)" }
        // Runs on every start, not just the first, so returning to the fragment resubmits the
        // current wasFirstClassTaken value to the state machine.
        stateMachine.submit(
            ReserveConfirmationCheckedInEvent.InitFirstClassTaken(
                userSettings.wasFirstClassTaken
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)

        binding.f.b.setImageResource(R.drawable.ic_calendar_add)
        binding.f.c.setImageResource(R.drawable.ic_share)

        binding.g.adapter = adapterProvider
        binding.b.setOnClickListener {
            Logger.info { "CLICK: buttonBookAnother - stateMachine.submit(ReserveConfirmationAction.BookAnother), quickReservation=${quickReservation}" }
            submitBookAnother()
        }
        binding.c.setOnClickListener {
            Logger.info { "CLICK: buttonCheckin" }

            // perform the checkin here too

            val context = binding.c.context
            // studioPhoneNumber is still "" if this is clicked before any ReservationLoaded state
            // has been rendered.
            GeoCheckInManager.performCheckIn(
                context,
                reservation.id,
                reservation.scheduledClass,
                marianaSettings.userSettings,
                geoCheckInEventSender,
                loadingEventSender,
                activityEventSender,
                mixpanelAPIWrapper,
                studioPhoneNumber
            )
        }
        // handle back key
        view.isFocusableInTouchMode = true
        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // not receive key events.
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            Logger.info { "PRESS: keyCode=${keyCode}" }
            var result = true
            // Back is consumed and finishes the screen with RESULT_OK; every other key returns
            // false so normal handling continues.
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    Logger.info { "navigator.finishCurrent(result = Activity.RESULT_OK)" }
                    navigator.finishCurrent(result = Activity.RESULT_OK)
                }
                else -> {
                    result = false
                }
            }

            result
        }
    }
}
