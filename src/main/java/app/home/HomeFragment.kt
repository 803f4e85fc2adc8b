/*
 * Shows a home screen list of components and advertisements, driven by states that arrive through
 * the observable `state` property. Each assigned state launches a coroutine that waits until the
 * fragment is started, then updates loading indicators, fills the list, shows snackbars or
 * dialogs, or sends an action back to `homeStateMachine`. The view lifecycle sets and clears
 * `binding`. `onViewCreated` submits `Init` and `onPause` submits `Pause`. For geo check-in, a
 * permission-request state stores the reservation and studio coordinates, and the permission
 * callback later reads them back. Snackbar dismissals and `Success` states drive
 * `queueEventSender`.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialogs.BirthdayDialog
import app.dialogs.FirstCheckinDialog
import app.dialogs.YearInReviewDialog
import app.layout.binding.CheckoutMessage
import app.messages.MixpanelApiWrapper
import preferences.MarianaSettings
import preferences.ThemePersistence
import app.tenant.TenantConfigPreferences
import app.ui.components.AdvertisementItem
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.ComponentsListItem
import app.ui.tracking.TrackingInformationDialogFragment
import analytics.TrackingEvent
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.navigation.Navigator
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.smsoptin.SmsOptInDialogFragment
import validation.ValidationError
import logging.Logger
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.DeviceMetrics
import app.chat.GeoCheckInManager
import app.chat.MessageSource
import app.chat.ShowMode
import app.chat.SnackbarUtils
import app.chat.VisibilityState

/**
 * Implements `HasAndroidInjector` so child fragments are injected from this fragment, and
 * `HomeStateCallback` so the state machine can assign `state`.
 */
class HomeFragment :
    Fragment(),
    HasAndroidInjector,
    HomeStateCallback {
    init {
        // Runs on every construction, before any injected field is set.
        Logger.setup()
    }

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var homeStateMachine: HomeStateMachine
    @Inject
    lateinit var geoLocationHelper: TenantConfigPreferences
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    @Inject
    lateinit var marianaSettings: MarianaSettings
    /**
     * Its `messageFlow` is collected in `onCreate`. Each emitted advertisement resubmits the
     * stored list and opens the advertisement's redirect URL.
     */
    @Inject
    lateinit var advertisementClickEventReceiver: MessageSource<Advertisement>
    /**
     * `geoCheckInEventSender` and `loadingEventSender` are handed to
     * `GeoCheckInManager.checkGeoCheckIn` after location permission is granted.
     */
    @Inject
    lateinit var geoCheckInEventSender: Consumer<CheckInOutcome>
    @Inject
    lateinit var loadingEventSender: Consumer<VisibilityState>
    @Inject
    lateinit var themePersistence: ThemePersistence
    /**
     * Receives `SHOW_CURRENT` on a `Success` state and `SHOW_NEXT` whenever a snackbar from
     * `showMessage2` is dismissed.
     */
    @Inject
    lateinit var queueEventSender: Consumer<ShowMode>

    /**
     * Lazy, so the lateinit `componentFactory` is read at first use rather than at construction,
     * when it is not yet set.
     */
    private val adapter: AddonsAdapter by lazy { AddonsAdapter(componentFactory) }
    /**
     * Lazy, because `requireContext()` throws until the fragment is attached.
     */
    private val advertisementFormatter: DeviceMetrics by lazy { DeviceMetrics(requireContext()) }
    /**
     * Holds the last list passed to `updateAdvertisements`. An advertisement click resubmits it to
     * the adapter.
     */
    private var advertisingComponents: List<ComponentItem> = ArrayList()
    /**
     * These four fields are filled from a `LocationRequestPermission` event and read in
     * `onLocationPermissionsResult`. They are never cleared, so they keep the last request's
     * values.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    private var binding: CheckoutMessage? = null

    /**
     * Throws `NullPointerException` if called outside the window where `binding` is set.
     */
    private fun getBinding() = binding!!

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onLocationPermissionsResult(result)
        }

    // region StateCallback implementation
    override var state: HomeState by Delegates.observable<HomeState>(HomeState.Init) { _, _, newState ->
        Logger.trace()
        // The observable callback fires on every assignment, even when the new value equals the
        // old one. The work is held until the fragment is at least STARTED, so view changes are
        // not made while it is stopped.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is HomeState.Init -> Logger.debug { "HomeState.Init" }
                is HomeState.Loading -> {
                    Logger.debug { "HomeState.Loading" }
                    // Only the progress view is shown. The swipe indicator is left as it is.
                    showLoading()
                }
                is HomeState.HideLoading -> {
                    Logger.debug { "HomeState.HideLoading" }
                    hideLoading()
                }
                is HomeState.Success -> {
                    Logger.debug { "HomeState.Success" }
                    hideLoading()
                    // The queue is told to show its current item only after loading is hidden.
                    queueEventSender.accept(ShowMode.SHOW_CURRENT)
                }
                is HomeState.ComponentsUpdated -> {
                    Logger.debug { "HomeState.ComponentsUpdated, size=${newState.components.size}" }
                    // Replaces the adapter list and stores it, then reports `ComponentsDisplayed`.
                    onComponentsUpdated(newState.components)
                }
                is HomeState.NoAdvertisement -> {
                    Logger.debug { "HomeState.NoAdvertisement" }
                    hideLoading()
                }
                is HomeState.SuccessAdvertisement -> {
                    Logger.debug { "HomeState.SuccessAdvertisement" }
                    hideLoading()
                    // Unlike `ComponentsUpdated`, all advertisements go into one wrapping item.
                    // For example, three ads become three `AdvertisementItem`s inside one
                    // `ComponentsListItem`, and the adapter gets a single item.
                    showComponents(mapAdvertisements(newState.advertisements))
                }
                is HomeState.Invalid -> {
                    Logger.debug { "HomeState.Invalid" }
                    hideLoading()
                    handleValidationErrors(newState.errors)
                }
                is HomeState.Error -> {
                    Logger.debug { "HomeState.Error" }
                    hideLoading()
                    showMessage2(newState.message)
                }
                is HomeState.Message -> {
                    Logger.debug { "HomeState.Message" }
                    hideLoading()
                    showMessage2(newState.message)
                }
                is HomeState.RefreshView -> {
                    Logger.debug { "HomeState.RefreshView" }
                    // Feeds back the same `Refresh` action as a swipe refresh.
                    homeStateMachine.submitAction(HomeAction.Refresh)
                }
                is HomeState.ShowTrackingDialog -> {
                    Logger.debug { "HomeState.ShowTrackingDialog" }
                    // Unlike the other dialog states, this one does not hide the loading
                    // indicator.
                    showTrackingInformationDialog()
                }
                is HomeState.ShowSMSOptInDialog -> {
                    Logger.debug { "HomeState.ShowSMSOptInDialog" }
                    hideLoading()
                    showSmsOptInDialog()
                }
                is HomeState.ShowYIRDialog -> {
                    Logger.debug { "HomeState.ShowYIRDialog" }
                    hideLoading()
                    showYirDialog(newState.url)
                }
                is HomeState.ShowBirthdayDialog -> {
                    Logger.debug { "HomeState.ShowBirthdayDialog" }
                    hideLoading()
                    showBirthdayDialog()
                }
                is HomeState.TrackingInformationMessage -> {
                    Logger.debug { "HomeState.TrackingInformationMessage" }
                    hideLoading()
                    showMessage2(newState.message)
                }
                is HomeState.ShowFirstTimeCheckin -> {
                    Logger.debug { "HomeState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }
                is HomeState.LaunchGeoCheckIn -> {
                    Logger.debug { "HomeState.LaunchGeoCheckIn" }
                    val currentState: HomeState.LaunchGeoCheckIn = newState
                    if (currentState.geoCheckInEvent is CheckInOutcome.LocationRequestPermission) {
                        val event =
                            currentState.geoCheckInEvent as CheckInOutcome.LocationRequestPermission
                        Logger.debug { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${event.reservationId})" }
                        Logger.debug { "currentState.geoCheckInEvent=${currentState.geoCheckInEvent}" }
                        // The permission launcher's result carries only the permission map. The
                        // reservation and studio location are therefore kept here for
                        // `onLocationPermissionsResult`.
                        reservationId = event.reservationId
                        latitude = event.studioLatitude
                        longitude = event.studioLongitude
                        geoCheckInDistance = event.geoCheckInDistance
                    }
                    // Every `LaunchGeoCheckIn` event goes to the manager, not only permission
                    // requests, along with the launcher and the child fragment manager.
                    GeoCheckInManager.handleGeoCheckInEvent(
                        locationPermissionLauncher,
                        childFragmentManager,
                        currentState.geoCheckInEvent
                    )
                }
                is HomeState.AttemptCheckIn -> {
                    Logger.debug { "HomeState.AttemptCheckIn" }
                    // Turns the state into an action carrying the same reservation id and class.
                    homeStateMachine.submitAction(HomeAction.AttemptCheckIn(newState.reservationId, newState.checkInClass))
                }
                is HomeState.LoadingAdvertisement -> Logger.debug { "HomeState.LoadingAdvertisement" }
                else -> Logger.warn { "unexpected HomeState $newState" }
            }
        }
    }
    // endregion

    private fun showTrackingInformationDialog() {
        Logger.trace()

        // always create a new instance to display!
        if (childFragmentManager.findFragmentByTag("TrackingInformationDialogFragment") == null) {
            // The tag lookup keeps a repeated state from stacking a second copy of the dialog
            // while one is still attached.
            TrackingInformationDialogFragment().show(
                childFragmentManager,
                "TrackingInformationDialogFragment"
            )
        }
    }

    private fun showYirDialog(internalAdUrl: String) {
        Logger.trace()

        // Like the other dialogs, it is shown only when no fragment with this tag exists. The URL
        // reaches the dialog under the `ArgsInternalAdUrl` argument key.
        if (childFragmentManager.findFragmentByTag("YIRDialogFragment") == null) {
            val fragment = YearInReviewDialog()
            val arguments = Bundle()
            arguments.putString("ArgsInternalAdUrl", internalAdUrl)
            fragment.arguments = arguments
            fragment.show(childFragmentManager, "YIRDialogFragment")
        }
    }

    /**
     * Clears both the progress view and the swipe indicator, so it ends either kind of loading.
     */
    private fun hideLoading() {
        Logger.trace()
        // hide loading indicator
        getBinding().loadingView.visibility = View.GONE
        // hide swipe refresh indicator
        getBinding().swipeRefresh.isRefreshing = false
    }

    private fun onSwipeRefresh() {
        Logger.debug { "CLICK: layoutSwipeRefreshHome" }
        // The swipe indicator stays visible until a later state calls `hideLoading`.
        homeStateMachine.submitAction(HomeAction.Refresh)
    }

    private fun handleValidationErrors(errors: Set<ValidationError>) {
        Logger.trace()

        // Only `Message` errors reach the user, one snackbar each. With two message errors, two
        // snackbars are built, and each sends `SHOW_NEXT` when dismissed.
        errors.forEach { error ->
            when (error) {
                is ValidationError.Message -> {
                    showMessage2(error.message)
                }
                else -> {
                    Logger.warn { "unexpected ValidationError $error" }
                }
            }
        }
    }

    private fun onLocationPermissionsResult(result: Map<String, Boolean>) {
        Logger.trace()

        // The result is handled once, for the first granted entry or, if none was granted, the
        // first entry, so the tracking event and checkGeoCheckIn run a single time.
        (result.entries.firstOrNull { it.value } ?: result.entries.firstOrNull())?.let { entry ->
            Logger.debug { "permission: ${entry.key} with value ${entry.value}" }
            // For example, with `{FINE=false, COARSE=true}` the `COARSE` entry is picked and the
            // granted path runs. An empty map runs neither branch and tracks nothing.
            if (entry.value) {
                Logger.debug { "permission ${entry.key} was granted!" }
                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_GRANTED)
                // With no stored reservation, a grant is only tracked. Stored latitude, longitude
                // and distance are passed as they are, even when null.
                reservationId?.let {
                    Logger.debug { "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }
                    GeoCheckInManager.checkGeoCheckIn(
                        context = requireContext(),
                        reservationId = it,
                        latitude = latitude,
                        longitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_DENIED)
            }
        }
    }

    private fun showLoading() {
        Logger.trace()
        // display the loading progress bar
        getBinding().loadingView.visibility = View.VISIBLE
    }

    private fun showMessage2(message: String) {
        Logger.trace { "message=$message" }

        // The snackbar is anchored to `snackbarAnchor`, so it is positioned relative to that view.
        val snackbar = Snackbar.make(getBinding().snackbarAnchor, message, Snackbar.LENGTH_LONG)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // This runs on any dismissal, including a timeout or a swipe, so the queue always
                // moves on after a message.
                queueEventSender.accept(ShowMode.SHOW_NEXT)
            }
        })
        SnackbarUtils.display(snackbar)
    }

    private fun updateAdvertisements(components: List<ComponentItem>) {
        Logger.trace()
        // Stored before submitting so the advertisement click handler can resubmit the same list.
        advertisingComponents = components
        // submit a new list of components
        adapter.submitList(components)
    }

    private fun showComponents(components: List<ComponentItem>) {
        Logger.trace { "components=$components, components.size=${components.size}" }

        // An empty list leaves the adapter's current items unchanged.
        if (components.isNotEmpty()) {
            val newItems = mutableListOf<ComponentItem>()
            newItems.add(ComponentsListItem(components))
            adapter.setItems(newItems)
        } else {
            Logger.warn { "advertising components list is empty!" }
        }
    }

    private fun mapAdvertisements(advertisements: List<Advertisement>): List<ComponentItem> {
        Logger.trace()

        val result = mutableListOf<ComponentItem>()
        // One `AdvertisementItem` per advertisement, in input order, all sharing the same
        // `DeviceMetrics` instance.
        advertisements.forEach { ad ->
            result.add(AdvertisementItem(ad, advertisementFormatter))
        }
        return result
    }

    private fun onComponentsUpdated(components: List<ComponentItem>) {
        Logger.trace()

        updateAdvertisements(components)
        // Reports `ComponentsDisplayed` with the account id as a string, after the list has been
        // handed to the adapter.
        homeStateMachine.onStateChanged(
            HomeState.ComponentsDisplayed,
            marianaSettings.account.id.toString()
        )
    }

    private fun showSmsOptInDialog() {
        Logger.trace()

        // always create a new instance to display!
        if (childFragmentManager.findFragmentByTag("SMSOptInDialogFragment") == null) {
            // Shown only if no fragment with this tag is already attached.
            SmsOptInDialogFragment().show(childFragmentManager, "SMSOptInDialogFragment")
        }
    }

    // region HasAndroidInjector implementation
    override fun androidInjector(): AndroidInjector<Any> {
        // Child fragments that look up an injector in their parent chain are injected by this
        // dispatching injector.
        return childFragmentInjector
    }
    // endregion

    // region lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.trace()
        super.onCreate(savedInstanceState)

        // Collected in the fragment's `lifecycleScope`, not the view's, so clicks are handled from
        // `onCreate` until the fragment is destroyed. `requireContext()` is called when each click
        // arrives.
        advertisementClickEventReceiver.messageFlow.onEach { advertisement ->
            Logger.debug { "onEach: Advertisement redirectUrl=${advertisement.redirectUrl}" }
            adapter.submitList(advertisingComponents)
            // launch the redirect URL
            navigator.launchThemed(advertisement.redirectUrl, requireContext(), themePersistence)
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)

        // assign our RecyclerView an adapter
        getBinding().recyclerView.adapter = adapter
        // respond to user-initiated swipe refresh
        getBinding().swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        // Submitted after the adapter and refresh listener are attached, so the states that follow
        // find the view ready.
        homeStateMachine.submitAction(HomeAction.Init)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.trace()

        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container.
        binding = CheckoutMessage.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onPause() {
        Logger.trace()
        super.onPause()

        // Sent on every pause, so the state machine sees each pause.
        homeStateMachine.submitAction(HomeAction.Pause)
    }

    override fun onDestroyView() {
        Logger.trace()
        // The adapter outlives the view as a fragment property, so it is detached before `binding`
        // is dropped, and the RecyclerView is no longer tied to it.
        getBinding().recyclerView.adapter = null
        super.onDestroyView()

        // Any later `getBinding()` call throws until `onCreateView` runs again.
        binding = null
    }
    // endregion

    fun showBirthdayDialog() {
        Logger.trace()

        // always create a new instance to display!
        if (childFragmentManager.findFragmentByTag("BirthdayDialogFragment") == null) {
            val builder = BirthdayDialog()
            // Given an empty arguments bundle, and shown only when no fragment with this tag
            // exists.
            builder.arguments = Bundle()
            builder.show(childFragmentManager, "BirthdayDialogFragment")
        }
    }

    fun showFirstTimeCheckinDialog() {
        Logger.trace()

        if (childFragmentManager.findFragmentByTag("FirstTimeCheckinDialogFragment") == null) {
            val builder = FirstCheckinDialog()
            // Same pattern as the birthday dialog: empty arguments, and shown only once per tag.
            builder.arguments = Bundle()
            builder.show(childFragmentManager, "FirstTimeCheckinDialogFragment")
        }
    }
}
