/*
 * Shows the add-ons of one reservation in a list. Data flows in from an injected presenter:
 * onStart submits a view action to stateMachine, and each TorraTroState passed to onState is
 * assigned to the observable state property. That assignment launches a coroutine that updates the
 * progress bar, the adapter, a snackbar or the header count on whatever view binding exists at
 * that moment. The arguments are written by newInstance and read lazily on first use.
 */
package app.torratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import app.chat.CompletedState
import app.chat.ComponentsUpdated
import app.chat.DismissedState
import app.chat.IdleState
import app.chat.InitialState
import app.chat.StateListener
import app.chat.TextMessage
import app.chat.showSnackbar
import app.layout.binding.TorraTroBinding
import logging.Logger
import app.messages.withArguments
import app.screen.Screen
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import javax.inject.Inject
import kotlin.properties.Delegates

class TorraTroFragment :
    BaseFragment(), StateListener<TorraTroState>,
    Screen {
    init {
        Logger.main.created()
    }

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    @Inject
    lateinit var stateMachine: TorraTroPresenter
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory
    private var _binding: TorraTroBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, so the state observer
     * uses _binding with safe calls instead, and states arriving without a view are dropped for
     * view updates.
     */
    private val binding get() = _binding!!
    /**
     * Throws if the argument is missing, so the fragment must be created through newInstance,
     * which sets all three keys.
     */
    val reservationId: String by lazy { requireArguments().getString(TorraTroFragment.RESERVATION_ID_KEY)!! }
    val locationId: String by lazy { requireArguments().getString(TorraTroFragment.LOCATION_ID_KEY)!! }
    val isHistory by lazy { requireArguments().getBoolean(TorraTroFragment.IS_HISTORY_KEY) }

    val adapter by lazy { AddonsAdapter(componentFactory) }
    override val titleResId: Int = R.string.add_ons

    override val isBackEnabled: Boolean = true

    /**
     * The observer runs on each later assignment, not for the initial DismissedState.
     * launchWhenCreated holds the work until the lifecycle is at least CREATED.
     */
    override var state: TorraTroState by Delegates.observable(
        TorraTroState.View(
            DismissedState
        )
    ) { _, _, newState ->
        Logger.main.debug { "state=$newState" }
        // Handle new state
        lifecycleScope.launchWhenCreated {
            when (newState) {
                is TorraTroState.View -> {
                    Logger.main.info { "TorraTroState.View state=${newState.viewState}" }
                    // Types not listed here, such as the initial DismissedState, are only logged.
                    when(val viewState = newState.viewState) {
                        is IdleState -> {
                            _binding?.progressBar?.visibility = View.VISIBLE
                        }
                        is InitialState -> {
                            _binding?.progressBar?.visibility = View.GONE
                        }
                        is ComponentsUpdated -> {
                            // The adapter outlives the view, so components set while no view
                            // exists are still shown once onViewCreated attaches the adapter
                            // again.
                            adapter.setComponents(viewState.components)
                        }
                        is TextMessage -> {
                            _binding?.layoutFragmentWithButton?.showSnackbar(viewState.text)
                        }
                        else -> {
                            Logger.main.warn { "unexpected viewState=${viewState}" }
                        }
                    }
                }
                is TorraTroState.AddonsCountUpdated -> {
                    Logger.main.info { "TorraTroState.AddonsCountUpdated" }
                    // For example, a count of 3 is formatted into the add_ons_with_count string
                    // for the header.
                    _binding?.header?.headerText?.text = getString(R.string.add_ons_with_count, newState.count)
                }
            }
        }
    }

    override fun onState(state: TorraTroState) {
        this.state = state
    }

    override fun onStart() {
        Logger.main.debug()
        super.onStart()
        Logger.main.info { "stateMachine.submit(TorraTroAction.View(Init))" }
        // This runs on every onStart, so the action is submitted again each time the screen
        // returns to the foreground.
        stateMachine.submit(TorraTroAction.ViewAction(CompletedState, isHistory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.main.debug()
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // In history mode the purchase button is hidden, but its text and click listener are still
        // set.
        if (isHistory) {
            binding.fragmentButton.visibility = View.GONE
        }
        binding.fragmentButton.text = getString(R.string.purchase_another_add_on)
        binding.fragmentButton.setOnClickListener {
            Logger.main.info { "CLICK: fragmentButton - stateMachine.submit(TorraTroAction.BuyAnother)" }
            stateMachine.submit(TorraTroAction.BuyAnotherAction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.main.debug()
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = TorraTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.main.debug()
        // Detaching lets the lazily held adapter, which lives as long as the fragment, drop its
        // link to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Cleared after super so the binding is still valid while super.onDestroyView runs.
        _binding = null
    }

    companion object {
        /**
         * The class-name suffix keeps these keys distinct from other entries in the arguments
         * bundle.
         */
        private const val RESERVATION_ID_KEY = "RESERVATION_ID_KEY+TorraTroFragment"
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY_KEY+TorraTroFragment"
        private const val IS_HISTORY_KEY = "IS_HISTORY_ID_KEY+TorraTroFragment"
        /**
         * isHistory defaults to false, which keeps the purchase button visible.
         */
        fun newInstance(
            reservationId: String,
            locationId: String,
            isHistory: Boolean = false
        ): TorraTroFragment {
            Logger.main.debug { "reservationId=$reservationId, locationId=$locationId" }
            return TorraTroFragment().withArguments(
                RESERVATION_ID_KEY to reservationId,
                LOCATION_ID_KEY to locationId,
                IS_HISTORY_KEY to isHistory
            )
        }
    }

}
