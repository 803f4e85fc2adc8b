/*
 * Shows the schedule filter screen. It reads a ScheduleFilter and ScheduleFilterOptions from its
 * arguments, sends them to ScheduleFilterStateMachine as an Init state in onCreate, and renders
 * what comes back through onFilterState. Each received state goes into an observable property,
 * whose callback waits until the fragment is resumed before filling AddonsAdapter and relabelling
 * the apply button. Clicks on the apply button and toolbar icons submit further ScheduleState
 * values to the machine. The view binding exists only between onCreateView and onDestroyView.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import app.layout.binding.ScheduleFilterBinding
import app.messages.withArguments
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import kotlin.properties.Delegates
import logging.Logger
import preferences.ThemePersistence
import preferences.getAccentColor
import preferences.getBackgroundColor
import app.screen.Screen

class ScheduleFilterFragment : Fragment(), ScheduleFilterStateListener, Screen {
    /**
     * Non-null only between onCreateView and onDestroyView; read it through binding.
     */
    private var _binding: ScheduleFilterBinding? = null

    /**
     * Must be assigned before onCreate runs, since onCreate submits to it; reading a lateinit
     * before assignment throws.
     */
    lateinit var stateMachine: ScheduleFilterStateMachine

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var themePersistence: ThemePersistence

    /**
     * This and scheduleFilterOptions throw if the fragment has no arguments or the key is absent.
     */
    private val scheduleFilter: ScheduleFilter by lazy {
        requireArguments().getParcelable(SCHEDULE_FILTER_KEY)!!
    }

    private val scheduleFilterOptions: ScheduleFilterOptions by lazy {
        requireArguments().getParcelable(SCHEDULE_FILTER_OPTIONS_KEY)!!
    }

    private val adapter: AddonsAdapter by lazy {
        AddonsAdapter(componentFactory)
    }

    /**
     * Logs each new state and renders it from the fragment's lifecycle scope.
     */
    private var state: ComponentsAction by Delegates.observable(ComponentsAction.Dismiss) { _, _, new ->
        Logger.verbose { "state=$new" }
        // Rendering waits for the resumed state, so the binding exists when the adapter and button
        // are touched. The initial Dismiss value never reaches this callback; only later
        // assignments do.
        lifecycleScope.launchWhenResumed {
            when (new) {
                is ComponentsAction.ComponentsUpdated -> {
                    Logger.verbose { "ScheduleFilterState.ComponentsUpdated" }
                    adapter.submitList(new.components)
                    // With selectionCount 3 the label is apply_with_count formatted with 3; with 0
                    // it falls back to the plain apply string.
                    binding.buttonApplyFilters.text = if (new.selectionCount > 0) {
                        getString(R.string.apply_with_count, new.selectionCount)
                    } else {
                        getString(R.string.apply)
                    }
                }
                else -> {
                    Logger.warn { "unexpected state=$new" }
                }
            }
        }
    }

    private val binding: ScheduleFilterBinding
        get() = _binding!!

    override fun onFilterState(filterState: ComponentsAction) {
        // Assigning here fires the observable callback above, which schedules the render.
        state = filterState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)
        // Colors come from themePersistence, which must be set before the view is created.
        binding.filterRoot.setBackgroundColor(themePersistence.getBackgroundColor())
        binding.filterToolbarClose.setColorFilter(themePersistence.getAccentColor())
        binding.buttonApplyFilters.setOnClickListener {
            Logger.verbose { "CLICK: buttonApplyFilters - stateMachine.submit(ScheduleFilterAction.ApplyFilter)" }
            stateMachine.submit(ScheduleState.Idle)
        }
        binding.filterToolbarClose.setOnClickListener {
            Logger.verbose { "CLICK: filterToolbarClose - stateMachine.submit(ScheduleFilterAction.CloseFilter)" }
            stateMachine.submit(ScheduleState.Reset)
        }
        binding.filterToolbarReset.setOnClickListener {
            Logger.verbose { "CLICK: filterToolbarReset - stateMachine.submit(ScheduleFilterAction.ResetFilter)" }
            stateMachine.submit(ScheduleState.Dismiss)
        }
        // The first read of adapter here builds it with componentFactory.
        binding.filterRecycler.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // The arguments are first read here, so a fragment built without newInstance fails at this
        // point.
        stateMachine.submit(ScheduleState.Init(scheduleFilter, scheduleFilterOptions))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug()
        _binding = ScheduleFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Cleared so the destroyed view is not held; reading binding after this throws.
        _binding = null
    }

    companion object {
        private const val SCHEDULE_FILTER_KEY = "ScheduleFilterFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY = "ScheduleFilterFragment_SCHEDULE_FILTER_OPTIONS_KEY"

        /**
         * Stores both values in the arguments under the keys the lazy properties read back.
         */
        fun newInstance(scheduleFilterOptions: ScheduleFilterOptions, scheduleFilter: ScheduleFilter): ScheduleFilterFragment {
            Logger.debug()
            return ScheduleFilterFragment().withArguments(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions
            )
        }
    }
}
