/*
 * Shows a schedule screen: a snapping horizontal date strip, a day-by-day ViewPager2, a tappable
 * location title and a filter button with a count badge. Lifecycle callbacks and user input become
 * ScheduleAction values sent to the injected state machine, which answers by assigning
 * scheduleState; its observer applies each state to the views once the fragment is started. The
 * view binding exists only between onCreateView and onDestroyView, so date-change messages rebuild
 * the pager only while a view exists. Pager swipes and state-driven page changes are kept apart so
 * that a page set from state does not echo back as a new date selection.
 */
package app.reserve

import androidx.recyclerview.widget.LinearSnapHelper
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ScaleXSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import app.layout.binding.ScheduleBinding
import app.messages.CalendarUtils
import app.messages.ClassDetails
import app.chat.MessageSource
import app.chat.RoundedBadgeSpan
import app.chat.ScreenMetrics
import app.chat.showSnackbar
import app.dialogs.LocationSelectDialogFragment
import app.dialogs.MultiLocationSelectDialogFragment
import app.dialogs.SelectionUpdate
import app.ui.components.ComponentViewHolderFactory
import analytics.EventAnalytics
import analytics.TapEvent
import logging.Logger
import adapters.AddonsAdapter
import preferences.ThemePersistence
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import java.util.Date

class ScheduleFragment :
    Fragment(),
    HasAndroidInjector,
    ScheduleView {

    /**
     * dagger.android asks this fragment for an injector when injecting its child fragments, and
     * gets childFragmentInjector.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    /**
     * The observer runs after every assignment, including one that repeats the current state, but
     * not for the initial Init value; the view work is deferred with launchWhenStarted so it waits
     * until the fragment is at least started.
     */
    override var scheduleState: ScheduleState by Delegates.observable(ScheduleState.Init) { _, _, currentState ->
        Logger.i { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                // Update the location name UI
                is ScheduleState.MessageState -> {
                    Logger.i { "ScheduleState.LocationUpdated" }
                    showTitle(currentState.title)
                }
                // Show the loading framework
                ScheduleState.Loading -> {
                    Logger.i { "ScheduleState.Loading" }
                    // The swipe spinner is stopped before the full-screen loader shows, so the two
                    // loading indicators never appear together.
                    binding.layoutSwipeRefresh.isRefreshing = false
                    showLoadingState()
                }
                // Hide the loading framework
                is ScheduleState.Error -> {
                    Logger.i { "ScheduleState.Error" }
                    hideLoadingState()
                }
                ScheduleState.Success -> {
                    Logger.i { "ScheduleState.Success " }
                    hideLoadingState()
                }
                // Update the schedule date in the recyclerView
                is ScheduleState.ShowDateSelect -> {
                    Logger.i { "ScheduleState.DateUpdated" }
                    scheduleAdapter.setDate(currentState.date)
                }
                // Update the day selected
                is ScheduleState.ShowDate -> {
                    Logger.i { "ScheduleState.PageUpdated" }
                    // The guard skips a redundant page change; a page set here settles without a
                    // drag, so onPageSelected does not send a date back to the state machine.
                    if (binding.viewPager.currentItem != currentState.position) {
                        binding.viewPager.setCurrentItem(currentState.position)
                    }
                }
                // Prompt the user for a home location
                is ScheduleState.HideLoading -> {
                    Logger.i { "ScheduleState.RequireHomeLocation" }

                    val dlgLocations = LocationSelectDialogFragment(true)
                    // The chosen home location goes back to the state machine as a
                    // ClassDetailAction.
                    dlgLocations.locationListener = { validLocation ->
                        Logger.i { "validLocation=$validLocation" }
                        scheduleStateMachine.handleScheduleAction(
                            ScheduleAction.ClassDetailAction(validLocation)
                        )
                    }
                    dlgLocations.show(parentFragmentManager, "HomeLocationSelect")
                }

                // Show a snackbar message
                is ScheduleState.ShowMessage -> {
                    Logger.i { "ScheduleState.Message" }
                    showSnackbarMessage(currentState.message)
                }

                is ScheduleState.Init -> Logger.i { "ScheduleState.Init" }

                is ScheduleState.ScheduleAlertState.Hide -> {
                    Logger.i { "ScheduleState.FilterVisibility.Hide" }
                    binding.fabScheduleFilter.hide()
                }
                is ScheduleState.ScheduleAlertState.Show -> {
                    Logger.i { "ScheduleState.FilterVisibility.Show" }
                    binding.fabScheduleFilter.show()
                }
                is ScheduleState.DialogState -> {
                    Logger.i { "ScheduleState.FilterDataUpdated" }
                    updateFilterButton(currentState.scheduleFilter, currentState.options)
                }
            }
        }
    }

    /**
     * Created lazily so componentFactory is already injected on first use; the adapter lives on
     * the fragment and is reattached to each new view in onViewCreated.
     */
    private val scheduleAdapter: AddonsAdapter by lazy {
        AddonsAdapter(componentFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.enter()
        super.onCreate(savedInstanceState)

        // rebuild the pager on date changes
        dateChangeEventReceiver.messageFlow
            .onEach { event ->
                Logger.i { "onEach: DateChangeEvent=$event" }
                // The flow is collected on the fragment's lifecycle, not the view's, so a message
                // can arrive when there is no view; then only the date is reset to now.
                if (_binding != null) {
                    setupPager()
                } else {
                    scheduleStateMachine.handleScheduleAction(ScheduleAction.DateSelectEvent(Date()))
                }
            }
            .launchIn(lifecycleScope)

        // Every new fragment instance starts with the current date selected.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.DateSelectEvent(Date()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.enter()

        // Not attached to container, because the fragment manager adds the returned root itself.
        _binding = ScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        Logger.enter()

        super.onResume()

        // Runs on every resume, including the first, so returning to the screen reloads its data.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.RefreshAction)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        Logger.enter()

        super.onViewCreated(rootView, savedInstanceState)

        // Theme colours are reapplied on each view creation, since a new view starts with the
        // layout's defaults.
        binding.fabScheduleFilter.backgroundTintList = ColorStateList.valueOf(themePersistence.accentColor)
        binding.recyclerView.setBackgroundColor(themePersistence.backgroundColor)
        binding.textSelectedLocationName.setOnClickListener(::onLocationClick)

        // bind the recycler view
        binding.recyclerView.adapter = scheduleAdapter
        // Adds snapped scrolling
        val helper = LinearSnapHelper()
        // The snap helper settles the date strip on the nearest item after a fling.
        helper.attachToRecyclerView(binding.recyclerView)

        binding.viewPager.adapter = DayPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            init {
                Logger.setup()
            }

            // Tracks the last scroll state so a user swipe can be told apart from a programmatic
            // setCurrentItem.
            private var previousState = -1
            private var dragging = false

            override fun onPageScrollStateChanged(state: Int) {
                Logger.enter()

                // A user swipe goes DRAGGING then SETTLING after release, while setCurrentItem
                // goes from IDLE straight to SETTLING, so only swipes set the flag.
                if (previousState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                    dragging = true
                } else if (previousState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    dragging = false
                }
                previousState = state
            }

            override fun onPageSelected(position: Int) {
                Logger.enter()

                super.onPageSelected(position)

                // Only swiped pages move the date strip and report the new date; without this
                // check, pages set from ShowDate would loop back as actions.
                if (dragging) {
                    // If dayOfWeek returned 3 for today, positions 0 to 3 give (4+p)/7 = 0 and
                    // positions 4 to 10 give 1, so each strip item covers one week.
                    val count = weekCount(position)
                    binding.recyclerView.smoothScrollToPosition(count)
                    scheduleStateMachine.handleScheduleAction(
                        ScheduleAction.DateSelectedAction(dateAt(position))
                    )
                }
            }
        })

        // Pull-to-refresh sends the same RefreshAction that onResume sends.
        binding.layoutSwipeRefresh.setOnRefreshListener(this::onRefresh)

        // initialize the state machine
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Init)
    }

    override fun onDestroyView() {
        Logger.enter()

        super.onDestroyView()
        // Releasing the binding frees the view hierarchy; the fragment is already stopped here, so
        // state blocks queued by launchWhenStarted stay suspended instead of touching a null
        // binding.
        _binding = null
    }

    private var filterChanged = false

    // week index for the day at the given pager position
    private fun weekCount(position: Int): Int {
        Logger.enter()

        val cal = Calendar.getInstance()
        val js = CalendarUtils.dayOfWeek(cal)
        val dayDiff = ((7 - js) + position) / 7
        return dayDiff
    }

    // show a message in a long snackbar
    private fun showSnackbarMessage(message: String) {
        Logger.enter()

        // The snackbar is anchored to layoutSchedule and stays up for the long duration.
        val snackbar = Snackbar.make(binding.layoutSchedule, message, Snackbar.LENGTH_LONG)
        showSnackbar(snackbar)
    }

    /**
     * Position 0 is today and each page adds one day, keeping the current time of day.
     */
    private fun dateAt(position: Int): Date {
        Logger.enter()

        val cal = Calendar.getInstance()
        // Calendar.add rolls across month and year ends, so January 30 plus 3 gives February 2.
        cal.add(Calendar.DATE, position)
        return cal.time
    }

    private fun hideLoadingState() {
        Logger.enter()

        // Both loading indicators are cleared, whichever one was showing.
        binding.layoutSwipeRefresh.isRefreshing = false
        binding.loadingView.visibility = View.GONE
    }

    private fun onLocationClick(v: View) {
        Logger.i { "CLICK: textSelectedLocationName" }
        eventAnalytics.logTap(TapEvent.SCHEDULE_CHANGE_LOCATION_TAPPED)

        val multiDlg = MultiLocationSelectDialogFragment()
        // The dialog reports either explicit locations or a whole region, and each becomes its own
        // action.
        multiDlg.stateListener = { confirmation ->
            Logger.i { "confirmation=$confirmation" }
            when (confirmation) {
                is SelectionUpdate.LocationsUpdate -> {
                    Logger.i { "LocationConfirmation.Locations" }
                    scheduleStateMachine.handleScheduleAction(
                        ScheduleAction.LocationSelectedAction(confirmation.locations)
                    )
                }
                is SelectionUpdate.RegionsUpdate -> {
                    Logger.i { "LocationConfirmation.Regions" }
                    scheduleStateMachine.handleScheduleAction(
                        ScheduleAction.RegionSelectedAction(confirmation.region)
                    )
                }
            }
        }
        multiDlg.show(parentFragmentManager, "LocationDialogFragment")
    }

    private fun onRefresh() {
        Logger.i { "SWIPE: layoutSwipeRefresh" }

        scheduleStateMachine.handleScheduleAction(ScheduleAction.RefreshAction)
    }

    private fun setupPager() {
        Logger.enter()

        // A fresh adapter instance makes the pager drop and recreate its day pages, for example
        // after the current date has changed.
        binding.viewPager.adapter = DayPagerAdapter(childFragmentManager, lifecycle)
        val date = Date()
        scheduleStateMachine.handleScheduleAction(
            ScheduleAction.DateSelectEvent(date)
        )
    }

    private fun updateFilterButton(
        scheduleFilter: ScheduleFilter,
        options: ScheduleFilterOptions
    ) {
        Logger.enter()

        // The badge number is the total count of selected rooms, instructors and class types.
        val filterCheck = with(scheduleFilter) { rooms.size + instructors.size + classTypes.size }
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.filter_fab))

        if (filterCheck > 0) {
            binding.fabScheduleFilter.apply {
                // The end padding is given in dp and multiplied by density, so at density 2.0 it
                // is 36 px with a badge and 44 px without.
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    (screenMetrics.density * 18f).toInt(),
                    paddingBottom
                )
            }

            // With a count of 12 and a label of L characters, filterCount is "  12 " of length 5
            // and the spans cover L+1 to L+5, leaving the first space as a gap before the badge "
            // 12 ".
            val filterCount = "  $filterCheck "
            spannableString.append(filterCount)
            // Counts of two or more digits are squeezed to 75% width so the badge stays compact.
            if (filterCheck > 9) {
                spannableString.setSpan(
                    ScaleXSpan(.75f),
                    spannableString.length - filterCount.length + 1,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            spannableString.setSpan(
                RoundedBadgeSpan(requireContext()),
                spannableString.length - filterCount.length + 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            binding.fabScheduleFilter.apply {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    (screenMetrics.density * 22f).toInt(),
                    paddingBottom
                )
            }
        }

        binding.fabScheduleFilter.text = spannableString
        // The click listener is replaced on each update so it carries the latest options and
        // filter.
        binding.fabScheduleFilter.setOnClickListener { view: View ->
            onFilterClick(options, scheduleFilter, view)
        }
    }

    private fun onFilterClick(
        options: ScheduleFilterOptions,
        scheduleFilter: ScheduleFilter,
        view: View
    ) {
        Logger.i { "CLICK: fabScheduleFilter" }

        // The flag is raised before the state machine handles the tap.
        filterChanged = true
        scheduleStateMachine.handleScheduleAction(
            ScheduleAction.FilterTappedAction(options, scheduleFilter)
        )
    }

    private fun showTitle(title: String?) {
        Logger.enter()

        // A null title leaves the location text empty.
        binding.textSelectedLocationName.text = title
    }

    private fun showLoadingState() {
        Logger.enter()

        binding.loadingView.visibility = View.VISIBLE
    }

    private var _binding: ScheduleBinding? = null
    /**
     * The getter throws when used outside the view's lifetime, so calls from async work must check
     * _binding first, as the date-change collector does.
     */
    private val binding get() = _binding!!

    /**
     * These lateinit fields are filled by dagger injection and throw if read before it happens.
     */
    @Inject lateinit var componentFactory: ComponentViewHolderFactory
    @Inject lateinit var scheduleStateMachine: app.reserve.ScheduleStateMachine
    @Inject lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var dateChangeEventReceiver: MessageSource<ClassDetails>
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var eventAnalytics: EventAnalytics
    @Inject lateinit var screenMetrics: ScreenMetrics
    @Inject lateinit var themePersistence: ThemePersistence
    @Inject lateinit var analyticsLogger: ViewEventLogger

    init {
        Logger.setup()
    }
}
