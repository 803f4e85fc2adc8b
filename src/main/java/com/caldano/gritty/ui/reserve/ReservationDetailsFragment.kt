/*
 * Shows the details of one reservation. The reservation id and a history flag are read from the
 * fragment arguments, and ReserveViewModel is started each time the fragment starts. Every
 * ReservationDetailsState assigned to the observable state property is logged, then applied once
 * the fragment is started: loading indicator, snackbars, the add-on list, the check-in button, and
 * the calendar and share toolbar buttons. Check-in takes either a plain path without location or a
 * geo path. The geo path may first ask for location permission, so it keeps the studio coordinates
 * in fields until the permission result returns. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.caldano.gritty.ui.reserve

import adapters.AddonsAdapter
import analytics.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import app.messages.MixpanelApiWrapper
import common.scheduledClassProperties
import app.messages.withArguments
import app.ui.components.ComponentViewHolderFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ReservationDetailsBinding
import app.dialogs.FirstCheckinDialog
import javax.inject.Inject
import kotlin.properties.Delegates
import app.reserve.ReserveListener
import logging.Logger.log
import logging.Logger.logCreation
import logging.Logger.trace
import settings.UserSettings
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.GeoCheckInManager
import app.chat.MimeType
import app.chat.ShareHelper
import app.chat.VisibilityState
import app.chat.setDebouncedClick
import app.chat.showSnackbar
import app.chat.toCalendarIntent

/**
 * Implements HasAndroidInjector, so child fragments such as the first check-in dialog are injected
 * from childFragmentInjector.
 */
class ReservationDetailsFragment : BaseFragment(), HasAndroidInjector, ReserveListener{

    init {
        logCreation()
    }

    /**
     * Its only use is as the result of shouldShowToolbar.
     */
    private val requiresAuth = true
    /**
     * Lazy because arguments cannot be read while the fragment is being constructed. The !! throws
     * if the fragment was built without newInstance. createWithDefaults turns a null id into an
     * empty string, so that path always stores a value.
     */
    private val reservationIdLazy = lazy { requireArguments().getString("reservationId")!! }
    /**
     * getBoolean returns false when the key is missing.
     */
    private val historyLazy = lazy { requireArguments().getBoolean("history") }
    private val isHistory get() = historyLazy.value

    /**
     * Lazy because componentFactory is injected after construction. The first access happens in
     * onViewCreated, after injection. The same adapter instance is reused across view recreations.
     */
    private val adapterLazy = lazy { AddonsAdapter(componentFactory) }
    private val adapter get() = adapterLazy.value

    // Pending geo check-in, kept until the location permission result arrives
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * These are written only when a LocationRequestPermission event arrives and are never reset. A
     * later grant therefore uses the most recently stored values.
     */
    private var geoCheckInDistance: Long? = null

    @Inject internal lateinit var mixpanelAPIWrapper: MixpanelApiWrapper
    @Inject internal lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    @Inject internal lateinit var stateMachine: ReserveViewModel
    @Inject lateinit var componentFactory: ComponentViewHolderFactory
    @Inject lateinit var userSettings: UserSettings

    @Inject
    lateinit var loadingEventSender: Consumer<VisibilityState>

    @Inject
    lateinit var geoCheckInEventSender: Consumer<CheckInOutcome>

    @Inject lateinit var viewEventLogger: ViewEventLogger

    @Inject lateinit var navigator: Navigator

    /**
     * Registered during field initialisation, because the Activity Result API requires
     * registration before the fragment is started. The launcher is handed to GeoCheckInManager,
     * and its result comes back through onLocationPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onLocationPermissionResult(permissions)
        }

    private var _binding: ReservationDetailsBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The callback runs on every assignment, including a repeat of the same value. Each assignment
     * launches its own coroutine, which waits until the lifecycle is at least STARTED. States set
     * while the fragment is stopped are applied once it starts again.
     */
    override var state: ReservationDetailsState by Delegates.observable(ReservationDetailsState.Init) { _, _, newValue ->
        log { "state=$newValue" }
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                ReservationDetailsState.Init -> {
                    log { "ReservationDetailsState.Init" }
                }

                ReservationDetailsState.Loading -> {
                    log { "ReservationDetailsState.Loading" }
                    showLoading()
                }

                ReservationDetailsState.HideLoading -> {
                    log { "ReservationDetailsState.HideLoading" }
                    hideLoading()
                }

                is ReservationDetailsState.Error -> {
                    log { "ReservationDetailsState.Error" }
                    hideLoading()
                    showErrorSnackbar(newValue.message)
                }

                is ReservationDetailsState.Success -> {
                    log { "ReservationDetailsState.Success" }
                    hideLoading()
                }

                is ReservationDetailsState.ComponentsUpdated -> {
                    log { "ReservationDetailsState.ComponentsUpdated" }
                    adapter.setComponents(newValue.components)
                }

                is ReservationDetailsState.ShowFirstTimeCheckin -> {
                    log { "ReservationDetailsState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }

                is ReservationDetailsState.Message -> {
                    log { "ReservationDetailsState.Message" }
                    hideLoading()
                    showErrorSnackbar(newValue.message)
                }

                is ReservationDetailsState.ReservationLoaded -> {
                    log { "ReservationDetailState.ReservationLoaded, isHistory=$isHistory" }

                    // Both flags must be true. For example, visible but not enabled hides the
                    // button. hasGeoCheckIn then picks the geo listener or the plain listener.
                    if (newValue.isCheckInVisible && newValue.isCheckInEnabled) {
                        if (newValue.hasGeoCheckIn) {
                            showGeoCheckInButton(
                                newValue.studioLatitude,
                                newValue.studioLongitude,
                                newValue.geoCheckInDistance,
                                newValue.scheduledClass
                            )
                        } else {
                            showCheckInButton(newValue.scheduledClass)
                        }
                    } else {
                        hideCheckInButton()
                    }
                    // The calendar button is rebound on every load, whether or not check-in is
                    // shown.
                    bindCalendarButton(newValue.calendarItem)
                }

                is ReservationDetailsState.LaunchGeoCheckIn -> {
                    log { "ReservationDetailsState.LaunchGeoCheckIn" }
                    val geoCheckInEvent = newValue.geoCheckInEvent
                    // Only a permission request carries coordinates that must survive until the
                    // permission callback. Every other outcome goes straight to the manager.
                    if (geoCheckInEvent is CheckInOutcome.LocationRequestPermission) {
                        log { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${geoCheckInEvent.reservationId})" }
                        reservationId = geoCheckInEvent.reservationId
                        latitude = geoCheckInEvent.studioLatitude
                        longitude = geoCheckInEvent.studioLongitude
                        geoCheckInDistance = geoCheckInEvent.geoCheckInDistance
                    }

                    // Receives the launcher and childFragmentManager, so the manager can request
                    // permissions or show dialogs itself.
                    GeoCheckInManager.handleGeoCheckInEvent(permissionLauncher, childFragmentManager, newValue.geoCheckInEvent)
                }

                is ReservationDetailsState.AttemptCheckIn -> {
                    log { "ReservationDetailsState.AttemptCheckIn" }
                    // Sends the check-in request back to the view model instead of calling the
                    // manager from here.
                    stateMachine.dispatch(ReserveViewAction.CheckIn(newValue.reservationId, newValue.isHistory))
                }

                is ReservationDetailsState.Refresh -> {
                    log { "ReservationDetailsState.Refresh" }
                    // Refreshes with the id from the arguments, not with an id carried by the
                    // state.
                    stateMachine.dispatch(ReserveViewAction.Refresh(reservationIdLazy.value, isHistory))
                }

                is ReservationDetailsState.ShareClassState -> {
                    log { "ReservationDetailsState.ShareClassState" }
                    // A null shareScheduledClass leaves the share button's listener and visibility
                    // unchanged.
                    newValue.shareScheduledClass?.let {
                        bindShareButton(
                            shareScheduledClass = it,
                            spot = newValue.spot
                        )
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        trace()
        // GONE removes the loading view from layout entirely rather than just hiding it.
        binding.loading.visibility = View.GONE
    }

    private fun showLoading() {
        trace()
        binding.loading.visibility = View.VISIBLE
    }

    private fun navigateBackOnClick(view: View) {
        log { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        trace()
        // Runs once per result, for the first granted entry or, if none was granted, the first
        // entry, so LOCATION_GRANTED is tracked and the check started once.
        (permissions.entries.firstOrNull { it.value } ?: permissions.entries.firstOrNull())?.let {
            log { "permission: ${it.key} with value ${it.value}" }
            val isGranted = it.value
            if (isGranted) {
                log {"permission was granted!" }

                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_GRANTED)
                // A null reservationId means no permission request was stored, so a grant here
                // only records the analytics event.
                reservationId?.let { reservationId ->
                    log { "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }
                    val context = this@ReservationDetailsFragment.requireContext()
                    // Uses the stored coordinates and passes neither userSettings nor
                    // scheduledClass, unlike the click path in onGeoCheckInClick.
                    GeoCheckInManager.checkGeoCheckIn(
                        context = context,
                        reservationId = reservationId,
                        latitude = latitude,
                        longitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                // A denial is only tracked. No check-in is attempted and no message is shown.
                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_DENIED)
            }
        }
    }

    private fun bindCalendarButton(item: ReservationCalendarItem) {
        trace()
        // isInvisible keeps the button's space in the toolbar while hiding it for history
        // reservations.
        binding.toolbarContainer.calendarButton.isInvisible = isHistory
        // Replacing the listener on each load means a click always uses the latest calendar item.
        binding.toolbarContainer.calendarButton.setOnClickListener { view ->
            onCalendarClick(item, view)
        }
    }

    private fun onCalendarClick(reservation: ReservationCalendarItem, view: View) {
        log { "CLICK: primaryToolbarIcon" }
        val intent = reservation.toCalendarIntent()
        // resolveActivity returns null when no installed app accepts the intent. In that case a
        // toast is shown instead of calling startActivity, which would throw.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.no_calendars),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun bindShareButton(shareScheduledClass: ShareScheduledClass, spot: Spot?) {
        trace()
        // Hidden the same way as the calendar button: invisible for history, keeping its layout
        // space.
        binding.toolbarContainer.shareButton.isInvisible = isHistory
        binding.toolbarContainer.shareButton.setOnClickListener { view ->
            onShareClick(shareScheduledClass, spot, view)
        }
    }

    private fun onShareClick(
        shareScheduledClass: ShareScheduledClass,
        spot: Spot?,
        view: View
    ) {
        log { "CLICK: secondaryToolbarIcon" }
        // The text comes from ShareHelper using the current resources. The spot may be null.
        startActivity(
            ShareHelper.createShareIntent(
                textToShare = ShareHelper.buildShareText(resources, shareScheduledClass, spot),
                mimeType = MimeType.TEXT_PLAIN
            )
        )
    }

    private fun showErrorSnackbar(message: String) {
        trace { "message=$message" }
        // Anchored to reservationContainer, so the snackbar appears within this screen's layout.
        val snackbar = Snackbar.make(binding.reservationContainer, message, Snackbar.LENGTH_LONG)
        showSnackbar(snackbar)
    }

    private fun hideCheckInButton() {
        trace()
        // Both the container and the button are hidden, so no empty check-in area remains.
        binding.checkinContainer.visibility = View.GONE
        binding.buttonCheckinReservation.visibility = View.GONE
    }

    private fun showCheckInButton(scheduledClass: ScheduledClass) {
        trace()
        // The click is debounced. Until userSettings reports a first class was taken, a click
        // opens the first check-in dialog instead of checking in.
        binding.buttonCheckinReservation.setDebouncedClick {
            if (userSettings.firstClassWasTaken()) {
                log { "CLICK: Check In button w/o geo location and firstClassWasTaken" }
                GeoCheckInManager.sendNoLocationCheckIn(
                    reservationIdLazy.value,
                    geoCheckInEventSender,
                    loadingEventSender,
                    scheduledClass
                )
                // Tracked after the check-in is sent, with the class properties attached.
                mixpanelAPIWrapper.track(
                    TrackingEvent.CHECK_IN_TAP_BUTTON,
                    scheduledClassProperties(scheduledClass)
                )
            } else {
                showFirstTimeCheckinDialog()
            }
        }

        binding.checkinContainer.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    private fun showGeoCheckInButton(
        studioLatitude: Double?,
        studioLongitude: Double?,
        distance: Long?,
        scheduledClass: ScheduledClass?
    ) {
        trace { "location distance=$distance" }
        // This listener is not debounced, unlike the plain check-in button.
        binding.buttonCheckinReservation.setOnClickListener { view ->
            onGeoCheckInClick(
                studioLatitude = studioLatitude,
                studioLongitude = studioLongitude,
                distance = distance,
                scheduledClass = scheduledClass,
                view = view
            )
        }

        binding.checkinContainer.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    private fun onGeoCheckInClick(
        studioLatitude: Double?,
        studioLongitude: Double?,
        distance: Long?,
        scheduledClass: ScheduledClass?,
        view: View
    ) {
        log { "CLICK: Check In button (CHECK IN)" }
        val context = this@ReservationDetailsFragment.requireContext()
        // The reservation id comes from the arguments. The studio values come from the loaded
        // state and may be null.
        GeoCheckInManager.checkGeoCheckIn(
            context,
            userSettings,
            reservationIdLazy.value,
            studioLatitude,
            studioLongitude,
            distance,
            geoCheckInEventSender,
            loadingEventSender,
            scheduledClass
        )
    }

    fun showFirstTimeCheckinDialog() {
        trace()
        val tag = "FirstTimeCheckinDialogFragment"
        // The tag lookup prevents a second dialog when both a state change and a button click
        // request it.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            FirstCheckinDialog().apply {
                arguments = Bundle()
            }.show(childFragmentManager, tag)
        }
    }

    /**
     * The companion object is named Factory, so callers can reach it as
     * ReservationDetailsFragment.Factory or through FACTORY.
     */
    companion object Factory {
        /**
         * history defaults to false, so a call with only an id opens an upcoming reservation.
         */
        fun newInstance(reservationId: String, history: Boolean = false): ReservationDetailsFragment {
            trace()
            return ReservationDetailsFragment().withArguments(
                "reservationId" to reservationId,
                "history" to history
            )
        }

        /** The details of an upcoming reservation, as class cards open them. */
        fun createWithDefaults(reservationId: String?): ReservationDetailsFragment = newInstance(reservationId.orEmpty())

        /** This factory, as the history rows name it. */
        val FACTORY: Factory get() = this
    }

    /**
     * Always true, since requiresAuth never changes.
     */
    override fun shouldShowToolbar() = requiresAuth

    /**
     * setHistory is called before Start is dispatched, so the view model knows the mode when it
     * starts. Every return to the started state dispatches Start again.
     */
    override fun onStart() {
        trace { "isHistory=$isHistory" }
        super.onStart()
        stateMachine.setHistory(isHistory)
        stateMachine.dispatch(ReserveViewAction.Start(reservationIdLazy.value, isHistory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        // The toolbar icons are set here because the same toolbar layout serves other screens.
        binding.toolbarContainer.calendarButton.setImageResource(R.drawable.ic_calendar_add)
        binding.toolbarContainer.shareButton.setImageResource(R.drawable.ic_share)
        // A method reference to navigateBackOnClick is used, so the toolbar's back arrow calls the
        // navigator.
        binding.toolbarContainer.toolbar.setNavigationOnClickListener(this::navigateBackOnClick)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Supplies injection for child fragments, for example FirstCheckinDialog.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trace()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ReservationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        trace()
        // Detaching the adapter stops the RecyclerView from holding on to it, since the adapter
        // outlives the view through the lazy field.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Cleared after super.onDestroyView. Any later binding access throws until onCreateView
        // runs again.
        _binding = null
    }
}
