/*
 * Shows the user's upcoming reservations as a paged list and runs check-in flows, with
 * UpcomingReservationsStateMachine driving the screen. The fragment sends actions through
 * submitAction, and the observable state setter renders each new value in a coroutine that waits
 * until the fragment is started. Each page is added to the reservations list, which
 * displayReservations turns into class, divider and loading rows for the adapter. The scroll
 * listener asks for the next page when the user nears the end. For geo check-in, the studio
 * details from a permission-request outcome are stored so that permissionLauncher can resume the
 * check once location access is granted.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventAnalytics
import analytics.TapEvent
import analytics.TrackingEvent
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.GeoCheckInManager
import app.chat.VisibilityState
import app.chat.display
import app.dialogs.FirstCheckinDialog
import app.layout.binding.FragmentUpcomingBinding
import app.messages.MixpanelApiWrapper
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import app.ui.base.BaseFragment
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.LoadingComponent
import app.ui.divider.DividerItem
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import logging.Logger

class UpcomingReservationsListFragment : BaseFragment(), HasAndroidInjector, DetailsHelper {

    @Inject
    internal lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    @Inject
    internal lateinit var eventAnalytics: EventAnalytics

    /**
     * Non-null only between onCreateView and onDestroyView, and every UI helper reads it through
     * getBinding.
     */
    private var binding: FragmentUpcomingBinding? = null
    /**
     * Page last requested: 1 at start, raised by the scroll listener before each next-page
     * request, and set back to 1 by resetPagination and onDestroyView.
     */
    private var currentPage = 1
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    /**
     * Set in onStop so that the next onStart reloads from page 1, and cleared when that reload
     * starts or when the view is destroyed.
     */
    private var needsRefresh = false

    // captured from CheckInOutcome.LocationRequestPermission
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var upcomingReservationsStateMachine: UpcomingReservationsStateMachine

    @Inject lateinit var componentFactory: ComponentViewHolderFactory

    @Inject lateinit var navigator: Navigator

    @Inject
    lateinit var loadingEventSender: Consumer<VisibilityState>

    @Inject
    lateinit var geoCheckInEventSender: Consumer<CheckInOutcome>

    /**
     * First visible adapter position, updated on each scroll-state change and reapplied after
     * every list submission, so adding a page does not jump the list back to the top.
     */
    private var scrollPosition: Int = 0
    /**
     * Holds every page received since the last reset; each StateSuccess adds to it rather than
     * replacing it.
     */
    private val reservations: MutableList<Reservation> = ArrayList()

    /**
     * First used in onViewCreated, so componentFactory must already be injected by then.
     */
    private val adapter: AddonsAdapter by lazy { AddonsAdapter(componentFactory) }

    override val backNavigationEnabled: Boolean = true

    // Registers a permission request callback which runs when the dialog closes
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionResults ->
        Logger.enter()

        // Handled once, for the first granted permission or, if none was granted, the first one
        (permissionResults.entries.firstOrNull { it.value } ?: permissionResults.entries.firstOrNull())?.let { permissionResult ->
            Logger.verbose { "permission: ${permissionResult.key} with value ${permissionResult.value}" }

            // A grant starts the check. If reservationId is null, nothing runs beyond tracking.
            if (permissionResult.value) {
                Logger.verbose { "permission was granted!" }
                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_GRANTED)

                // now continue the geofence check
                reservationId?.let { reservationId ->
                    Logger.verbose { "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance"}
                    // Uses the reservation and studio details captured from the latest
                    // LocationRequestPermission outcome; latitude, longitude and distance are
                    // passed on as stored, null included.
                    GeoCheckInManager.checkGeoCheckIn(
                        requireContext(),
                        reservationId = reservationId,
                        latitude = latitude,
                        longitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                // A denial only records the event; the captured details stay until the next
                // LocationRequestPermission outcome replaces them.
                mixpanelAPIWrapper.track(TrackingEvent.LOCATION_DENIED)
            }
        }
    }

    /**
     * The observer fires after every assignment, even one equal to the old value, and each branch
     * below reads the captured new value, not the property, so later assignments do not change
     * what an earlier coroutine renders.
     */
    override var state: UpcomingReservationsState by Delegates.observable(UpcomingReservationsState.StateInit) { _, _, currentState ->
        Logger.verbose { "currentState=$currentState" }
        // Each assignment starts its own coroutine, which waits until the fragment is at least
        // started, so nothing here renders while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            when (currentState) {

                UpcomingReservationsState.StateInit -> {
                    Logger.verbose { "UpcomingReservationsState.Init" }
                }

                UpcomingReservationsState.StateLoading -> {
                    Logger.verbose { "UpcomingReservationsState.Loading" }
                    // Only the first load shows the full-screen progress bar; next-page loads rely
                    // on the loading row at the end of the list.
                    showProgressBar()
                }

                // Leaves the UI unchanged, but the scroll listener reads this state and sends no
                // next-page request while it holds.
                UpcomingReservationsState.StateLoadingNext -> {
                    Logger.verbose { "UpcomingReservationsState.Loading" }
                }

                UpcomingReservationsState.StateError -> {
                    Logger.verbose { "UpcomingReservationsState.Error" }
                    hideProgressBar()
                }

                is UpcomingReservationsState.StateSuccess -> {
                    Logger.verbose { "UpcomingReservationsState.Success" }
                    hideProgressBar()
                    Logger.verbose { "current page=$currentPage" }
                    // Adds the new page to the stored list and redraws the whole list; with
                    // hasMore, a loading row goes at the end.
                    appendReservationList(currentState.reservations, currentState.hasMore)
                }

                is UpcomingReservationsState.StateFinished -> {
                    Logger.verbose { "UpcomingReservationsState.Finished" }
                    hideProgressBar()

                    // Only an empty result switches to the empty view here; a non-empty list stays
                    // as the last StateSuccess drew it.
                    if (reservations.count() == 0) {
                        displayReservations(reservations, scrollPosition, false)
                    }
                }

                is UpcomingReservationsState.StateMessage -> {
                    Logger.verbose { "UpcomingReservationsState.Message" }
                    hideProgressBar()
                    showSnackbar(currentState.message)
                }

                is UpcomingReservationsState.StateShowFirstTimeCheckin -> {
                    Logger.verbose { "UpcomingReservationsState.ShowFirstTimeCheckin" }
                    hideProgressBar()
                    showFirstTimeCheckinDialog()
                }

                is UpcomingReservationsState.StateRefresh -> {
                    Logger.verbose { "UpcomingReservationsState.Refresh" }
                    // Clears the stored list and asks the state machine for page 1 again.
                    resetPagination()
                }

                is UpcomingReservationsState.StateLaunchGeoCheckIn -> {
                    Logger.verbose { "UpcomingReservationsState.LaunchGeoCheckIn" }
                    hideProgressBar()

                    // capture the ids needed for the subsequent location check
                    val checkInOutcome = currentState.checkInOutcome
                    // Only a permission-request outcome carries studio coordinates; other outcomes
                    // leave the values from any earlier request in place.
                    if (checkInOutcome is CheckInOutcome.LocationRequestPermission) {
                        Logger.verbose { "UpcomingReservationsState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${checkInOutcome.reservationId})" }
                        reservationId = checkInOutcome.reservationId
                        latitude = checkInOutcome.studioLatitude
                        longitude = checkInOutcome.studioLongitude
                        geoCheckInDistance = checkInOutcome.geoCheckInDistance
                    }

                    // Gets the launcher and the child fragment manager along with the outcome; if
                    // it launches the permission request, the answer arrives in the
                    // permissionLauncher callback above.
                    GeoCheckInManager.handleGeoCheckInEvent(
                        permissionLauncher,
                        childFragmentManager,
                        currentState.checkInOutcome
                    )
                }

                is UpcomingReservationsState.StateAttemptCheckIn -> {
                    Logger.verbose { "UpcomingReservationsState.AttemptCheckIn" }
                    // Sends the reservation and class back into the state machine as a CheckInUser
                    // action.
                    upcomingReservationsStateMachine.submitAction(
                        ReservationAction.CheckInUser(
                            currentState.reservationId,
                            currentState.scheduledClass
                        )
                    )
                }

                else -> {
                    Logger.warn { "unexpected HomeState $currentState" }
                }
            }
        }
    }

    init {
        Logger.created()
    }

    /**
     * Fragments attached under this one get their injections from childFragmentInjector.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    // ---------------------------------------------------------------------------------------------
    // PRIVATE NON-OVERRIDDEN METHODS

    private fun getBinding(): FragmentUpcomingBinding {
        // Throws NullPointerException when no view exists, so callers must run between
        // onCreateView and onDestroyView.
        return binding!!
    }

    private fun hideProgressBar() {
        Logger.enter()
        getBinding().progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        Logger.enter()
        getBinding().progressBar.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Logger.enter {
            "message=$message"
        }

        val snackbar = Snackbar.make(getBinding().snackbarAnchor, message, Snackbar.LENGTH_LONG)
        snackbar.display()
    }

    /**
     * Used for reloads both from onStart and from StateRefresh. The list is cleared before
     * Refresh(1) is submitted, so the next StateSuccess is added to an empty list instead of to
     * stale rows.
     */
    private fun resetPagination() {
        Logger.enter()
        needsRefresh = false
        currentPage = 1
        scrollPosition = 0
        reservations.clear()

        upcomingReservationsStateMachine.submitAction(ReservationAction.Refresh(currentPage))
    }

    private fun appendReservationList(
        reservations: List<Reservation>,
        hasMore: Boolean
    ) {
        Logger.enter {
            "current page=$currentPage"
        }
        // Example: page 1 with 20 reservations, then page 2 with 5, leaves 25 stored reservations,
        // and all 25 are redrawn.
        this.reservations.addAll(reservations)
        displayReservations(this.reservations, scrollPosition, hasMore)
    }

    /**
     * An empty list shows emptyView and bookClassButton in place of the recycler; otherwise the
     * whole list is rebuilt and submitted, not just the new rows.
     */
    private fun displayReservations(reservations: List<Reservation>, scrollPosition: Int, hasMore: Boolean) {
        Logger.enter()
        if (reservations.count() == 0) {
            getBinding().recyclerView.visibility = View.GONE
            getBinding().emptyView.visibility = View.VISIBLE
            getBinding().bookClassButton.visibility = View.VISIBLE
        } else {
            getBinding().recyclerView.visibility = View.VISIBLE
            getBinding().emptyView.visibility = View.GONE
            getBinding().bookClassButton.visibility = View.GONE
            // ---------------------------------------------------------------------------------------------------
            // Build display list
            val components: MutableList<ComponentItem> = ArrayList()

            // Each reservation adds two rows, a class row and a divider. Example: 5 reservations
            // with hasMore give 5 + 5 + 1 = 11 adapter rows.
            for (reservation in reservations) {
                components.add(
                    ClassComponent(
                        scheduledClass = reservation.scheduledClass,
                        allowOpenToPublic = false,
                        showWaitlistStatus = true,
                        reservationId = reservation.id,
                        spotName = reservation.spot?.name,
                        reservationStatus = reservation.status,
                        reservationType = reservation.reservationType,
                        isBookedForMe = reservation.isBookedForMe,
                        isUpcoming = true
                    )
                )
                // The divider's label is built from the class entity id.
                components.add(
                    DividerItem(
                        "Class Divider: ${reservation.scheduledClass.classEntity.id}", paddingRight = 2
                    )
                )
            }

            if (hasMore) {
                components.add(
                    LoadingComponent("Loading more classes")
                )
            }

            if (components.count() > 0) {
                Logger.verbose { "display the class list components=$components" }

                adapter.submitList(components)

                Logger.verbose { "scroll to position $scrollPosition" }
                // Reapplies the saved first visible position after the new list is submitted.
                recyclerViewLayoutManager.scrollToPosition(scrollPosition)
            } else {
                // unexpected: a non-empty list produced no components
                Logger.verbose { "no components to display!" }
            }
        }
    }

    fun showFirstTimeCheckinDialog() {
        Logger.enter()
        // Checks the tag first so that repeated StateShowFirstTimeCheckin values do not add a
        // second dialog while one is still attached.
        if (childFragmentManager.findFragmentByTag("FirstTimeCheckinDialogFragment") == null) {
            val dialogFragment = FirstCheckinDialog()
            val args = Bundle()
            dialogFragment.arguments = args
            dialogFragment.show(childFragmentManager, "FirstTimeCheckinDialogFragment")
        }
    }

    // ---------------------------------------------------------------------------------------------
    // PUBLIC OVERRIDDEN METHODS

    override fun onStart() {
        Logger.enter()
        super.onStart()

        // False on the first start, so only onViewCreated's InitPage loads. True after any onStop,
        // so coming back to the screen reloads from page 1.
        if (needsRefresh) {
            resetPagination()
        }
    }

    override fun onStop() {
        Logger.enter()
        super.onStop()
        needsRefresh = true
    }

    /**
     * Sets up the toolbar, the button and scroll paging, then requests the first page with
     * InitPage(currentPage), which is 1 on a fresh view because onDestroyView resets it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)

        // ---------------------------------------------------------------------------------------------------
        // Header Bar
        getBinding().toolbarLayout.title.text = resources.getString(R.string.upcoming_classes)
        // The navigation icon calls navigator.finishAll rather than taking a single back step.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener {
            Logger.verbose { "CLICK: toolbar - navigator.navigateBack" }
            navigator.finishAll()
        }

        // Logs the tap event before navigating to the schedule.
        getBinding().bookClassButton.setOnClickListener {
            Logger.verbose { "CLICK: buttonBookClass" }
            eventAnalytics.logEvent(TapEvent.HOME_BOOK_CLASS_TAPPED)
            Logger.verbose { "navigator.navigateTo(ScheduleActivity)" }
            navigator.navigateTo(ScheduleActivity::class.java)
        }

        getBinding().recyclerView.adapter = adapter
        // The layout must supply a LinearLayoutManager, or the cast throws ClassCastException. It
        // is stored for the scroll listener and for restoring the position.
        recyclerViewLayoutManager = getBinding().recyclerView.layoutManager as LinearLayoutManager

        // Called on scroll-state changes, such as drag, settle and idle, not on every scrolled
        // pixel.
        getBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.enter()
                super.onScrollStateChanged(recyclerView, newState)

                // determine if a page flip is required
                scrollPosition = recyclerViewLayoutManager.findFirstVisibleItemPosition()
                Logger.verbose { "position=$scrollPosition" }
                val itemCount = adapter.itemCount
                // Counts the rows from the first visible one to the end. Example: with 11 rows and
                // first visible 1, itemsLeft is 10 and the next page is requested; at position 0
                // it is 11 and nothing is requested.
                val itemsLeft = itemCount - scrollPosition

                // No request is sent while the state machine is in StateLoadingNext.
                if (state !is UpcomingReservationsState.StateLoadingNext && itemsLeft <= 10) {
                    // The page number is raised on the main thread before it is sent, so after the
                    // initial page 1 the requests go 2, 3 and so on.
                    val nextPage = ++currentPage
                    // submitAction runs on a new background thread. nextPage is captured
                    // beforehand, so each thread sends the number chosen for it.
                    thread {
                        Logger.verbose { "loading next page=$nextPage" }
                        upcomingReservationsStateMachine.submitAction(ReservationAction.LoadNextPage(nextPage))
                    }
                }
            }
        })

        // ---------------------------------------------------------------------------------------------------
        // Go get the initial list of classes the user has reserved
        upcomingReservationsStateMachine.submitAction(ReservationAction.InitPage(currentPage))
    }

    override fun onDestroyView() {
        Logger.enter()
        // Detaches the adapter so the RecyclerView no longer holds it once the view is gone.
        getBinding().recyclerView.adapter = null
        super.onDestroyView()
        // The fragment can outlive its view, so paging state is reset here to let the next
        // onViewCreated start again with InitPage(1), without a second reload from onStart.
        needsRefresh = false
        currentPage = 1
        scrollPosition = 0
        reservations.clear()
        // Cleared last because the adapter detach above still needs the binding.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.enter()
        // attachToParent is false; the fragment manager adds the returned root to the container
        // itself.
        binding = FragmentUpcomingBinding.inflate(inflater, container, false)
        return getBinding().root
    }
}
