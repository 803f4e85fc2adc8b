/*
 * Shows the filter options for one filter type as a list of component items, driving a state
 * machine with actions and redrawing from the events it sends back. The filter, its options and
 * the type come from the arguments set in newInstance, and onCreate submits Init with them, so
 * stateMachine must be assigned before then. Events arrive through onScheduleEvent and are stored
 * in an observable state; each change is applied to the adapter or the toolbar title once the
 * fragment is started. When the view is destroyed, the state machine's current filter goes to the
 * listener set by newInstance.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.layout.binding.FilterOptionsBinding
import app.messages.withArguments
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import adapters.AddonsAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger
import preferences.ThemePersistence
import app.screen.Screen

class FilterOptionsFragment : Fragment(),
    Screen,
    ScheduleEventListener {
    init {
        Logger.log()
    }

    private var binding: FilterOptionsBinding? = null
    /**
     * Read in onCreate and onDestroyView; lateinit throws if either runs before it is assigned.
     */
    lateinit var stateMachine: FilterOptionsStateMachine
    /**
     * These three values are read from the arguments on first use, in onCreate; the !! throws if a
     * key is absent, so create the fragment through newInstance, which sets all three keys.
     */
    private val scheduleFilter: ScheduleFilter by lazy {
        requireArguments().getParcelable<ScheduleFilter>(
            "FilterOptionsFragment_SCHEDULE_FILTER_KEY"
        )!!
    }
    private val scheduleFilterOptions: ScheduleFilterOptions by lazy {
        requireArguments().getParcelable<ScheduleFilterOptions>(
            "FilterOptionsFragment_SCHEDULE_FILTER_OPTIONS_KEY"
        )!!
    }
    private val filterType: FilterType by lazy {
        requireArguments().getParcelable<FilterType>("FilterOptionsFragment_FILTER_TYPE_KEY")!!
    }
    /**
     * Built on first access, so componentFactory must be assigned before onViewCreated or an event
     * first touches the adapter.
     */
    private val componentsAdapter: AddonsAdapter by lazy {
        AddonsAdapter(
            componentFactory
        )
    }
    /**
     * Set by newInstance; onDestroyView calls it with the state machine's current filter, and
     * skips the call when it is null.
     */
    private var onOptionsChange: ((ScheduleFilter) -> Unit)? = null
    /**
     * Starts at ClearFilters without running afterChange; each later assignment schedules a
     * redraw. Only ComponentsUpdated and TitleUpdated change the view; any other event,
     * ClearFilters included, is only logged as unexpected.
     */
    private var state: ScheduleEvent by
        object : ObservableProperty<ScheduleEvent>(ScheduleEvent.ClearFilters) {

            override fun afterChange(
                property: KProperty<*>,
                oldValue: ScheduleEvent,
                newValue: ScheduleEvent
            ) {
                Logger.debug { "state=$newValue" }
                // Each assignment launches its own coroutine, which waits until the fragment is
                // started, after onCreateView has set binding.
                lifecycleScope.launchWhenStarted {
                    when (newValue) {
                        is ScheduleEvent.ComponentsUpdated -> {
                            Logger.debug { "FilterOptionsState.ComponentsUpdated" }
                            componentsAdapter.submitList(newValue.components)
                        }
                        is ScheduleEvent.TitleUpdated -> {
                            Logger.debug { "FilterOptionsState.TitleUpdated" }
                            getBinding().optionsToolbarTitle.text = newValue.title
                        }

                        else -> Logger.warn { "unexpected state=$newValue" }
                    }
                }
            }
        }

    lateinit var themePersistence: ThemePersistence
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Throws when binding is null, before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FilterOptionsBinding {
        return binding!!
    }

    fun setOnOptionsChangeListener(listener: ((ScheduleFilter) -> Unit)?) {
        onOptionsChange = listener
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        Logger.debug { "CLICK: optionsToolbarBack - stateMachine.submit(FilterOptionsAction.CloseOptions)" }
        // Closing is left to the state machine; the fragment does not remove itself here.
        stateMachine.submit(FilterOptionsAction.CloseOptions)
    }

    // region block Fragment methods

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)

        // Colors come from the persisted theme, so themePersistence must be assigned before the
        // view is created.
        getBinding().optionsToolbar.setBackgroundColor(themePersistence.backgroundColor())
        getBinding().optionsToolbarBack.setColorFilter(themePersistence.accentColor())
        getBinding().optionsToolbarBack.setOnClickListener { onBackClick(it) }
        // Later ComponentsUpdated events submit their lists to this same adapter instance.
        getBinding().optionsList.adapter = componentsAdapter
    }

    override fun onScheduleEvent(event: ScheduleEvent) {
        state = event
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.enter()
        super.onCreate(savedInstanceState)
        Logger.debug { "stateMachine.submit(FilterOptionsAction.Init($scheduleFilter, $scheduleFilterOptions, $filterType))" }
        // Runs on every creation, including recreation, with values rebuilt from the arguments.
        stateMachine.submit(
            FilterOptionsAction.Init(
                scheduleFilter,
                scheduleFilterOptions,
                filterType
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.enter()
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FilterOptionsBinding.inflate(
            inflater,
            container,
            false
        )
        return getBinding().root
    }

    override fun onDestroyView() {
        Logger.enter()
        // Reports the filter before binding is cleared, on each view teardown and not only when
        // the fragment is removed.
        onOptionsChange?.invoke(stateMachine.currentScheduleFilter())
        super.onDestroyView()
        binding = null
    }

    // endregion

    companion object {

        /**
         * Builds a new instance of [FilterOptionsFragment] to display filter options for [filterType]. The
         * current filter is passed back to the provided [onOptionsChange] listener when the fragment's
         * view is destroyed.
         */
        fun newInstance(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions,
            filterType: FilterType,
            onOptionsChange: (ScheduleFilter) -> Unit
        ): FilterOptionsFragment {
            Logger.enter()
            // The listener is kept only in a field; the arguments carry the three parcelable
            // values.
            return FilterOptionsFragment().withArguments(
                "FilterOptionsFragment_SCHEDULE_FILTER_KEY" to scheduleFilter,
                "FilterOptionsFragment_SCHEDULE_FILTER_OPTIONS_KEY" to scheduleFilterOptions,
                "FilterOptionsFragment_FILTER_TYPE_KEY" to filterType
            ).apply { setOnOptionsChangeListener(onOptionsChange) }
        }
    }
}
