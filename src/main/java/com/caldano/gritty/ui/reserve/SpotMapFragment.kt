/*
 * Shows a class's spot map and lets the user pick a spot, change a reserved spot, or only view it,
 * chosen by the boolean arguments that newInstance stores. User actions go to the injected
 * ActionHandler as SpotMapAction values, and results come back through the observable `state`.
 * Each state change launches a coroutine that waits until the fragment is started, then toggles
 * the loading panel, shows a snackbar or the swap dialog, or renders spots. renderSpotState stores
 * selectedSpot, pendingSpot and spots, and the change-spot click handler edits those copies
 * locally through computeSpots before a SwapSpot is sent. onViewCreated installs the pick or
 * change handler before the first load, and the binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.caldano.gritty.ui.reserve

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import analytics.EventAnalytics
import analytics.TapEvent
import app.ui.base.BaseFragment
import app.messages.withArguments
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.SpotView
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import app.layout.binding.SpotMapBinding
import extensions.showStyled
import javax.inject.Inject
import logging.Logger
import preferences.ThemePersistence
import app.reserve.ActionHandler
import app.reserve.ClassListRenderer
import app.reserve.MapKeyDialogFragment
import app.screen.Screen
import kotlin.properties.Delegates

/**
 * Screen: "Pick your Spot", "Change your Spot" or "View your Spot"
 */
class SpotMapFragment : BaseFragment(), ClassListRenderer, Screen {

    init {
        Logger.default.verbose()
    }

    override val useToolbar = true

    /**
     * Receives every action this screen sends: Load on each (re)load, PickSpot in pick mode,
     * Reserve from the options dialog and SwapSpot from the change button.
     */
    @Inject
    lateinit var spotStateMachine: ActionHandler<SpotMapAction>
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var viewEventLogger: ViewEventLogger
    @Inject
    lateinit var eventAnalytics: EventAnalytics
    @Inject
    lateinit var spotProvider: ThemePersistence

    /**
     * Uses the same branch order as onViewCreated, so the title always matches the mode that gets
     * set up. Selection wins over change, and change mode is refused when reservationStatus is
     * exactly "CHECK IN". For example, enableSpotSelection=false, changeSpotsEnabled=true and
     * status "CHECK IN" give view_your_spot. Because newInstance defaults enableSpotSelection to
     * true, change mode needs it passed as false.
     */
    override val titleRes: Int by lazy {
        when {
            enableSpotSelection -> R.string.pick_your_spot
            changeSpotsEnabled && reservationStatus != "CHECK IN"  -> R.string.change_your_spot
            else -> R.string.view_your_spot
        }
    }

    private var binding: SpotMapBinding? = null
    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView,
     * including from a listener or posted block that runs after the view is gone.
     */
    private fun getBinding() = binding!!

    // driven by the ActionHandler
    override var state: SpotMapState by Delegates.observable<SpotMapState>(SpotMapState.Init) { _, _, newState ->
        Logger.default.info { "state=$newState"}
        // A new coroutine is launched for every assignment and suspends while the fragment is
        // below STARTED. A state set while the screen is stopped is therefore rendered only when
        // it becomes visible again.
        lifecycleScope.launchWhenStarted {
            when(newState) {
                is SpotMapState.Init        -> Logger.default.info { "SpotMapState.Init" }
                is SpotMapState.Loading     -> {
                    Logger.default.info { "SpotMapState.Loading" }
                    showSpotPanel()
                }
                is SpotMapState.Complete    -> {
                    Logger.default.info { "SpotMapState.Complete" }
                    hideSpotPanel()
                }
                is SpotMapState.SwapComplete -> {
                    Logger.default.info { "SpotMapState.SwapComplete" }
                    hideSpotPanel()
                    // Reads pendingSpot before loadSpotMap runs. The reload's later SpotsUpdated
                    // overwrites pendingSpot with the server's selection, so the dialog shows the
                    // spot the user swapped to.
                    showSwapSuccessDialog(pendingSpot)
                    // The reload also disables the change button again until a new available spot
                    // is clicked.
                    loadSpotMap() // reload spotmap
                }
                is SpotMapState.SwapError   -> {
                    Logger.default.info { "SpotMapState.SwapError" }
                    hideSpotPanel()
                    loadSpotMap() // reload spotmap
                }
                is SpotMapState.Message2    -> {
                    Logger.default.info { "SpotMapState.Message" }
                    showMessage(newState.message)
                }
                is SpotMapState.SpotsUpdated -> {
                    Logger.default.info { "SpotMapState.SpotsUpdated " }
                    renderSpotState(newState)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.default.debug()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SpotMapBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.default.debug()
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's info icon opens the map key dialog on the parent fragment manager and logs
        // the tap.
        getBinding().toolbarLayout.primaryToolbarIcon.apply {
            setImageResource(R.drawable.ic_info)
            visibility = View.VISIBLE
            setOnClickListener {
                Logger.default.info { "CLICK: primaryToolbarIcon" }
                eventAnalytics.logUxTap(TapEvent.RESERVATION_MAP_KEY_TAPPED)
                MapKeyDialogFragment().show(parentFragmentManager, null)
            }
        }
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener {
            Logger.default.info { "CLICK: toolbar - navigator.navigateBack" }
            navigator.navigateBack()
        }
        when {
            enableSpotSelection -> setupPickSpots()
            changeSpotsEnabled && reservationStatus != "CHECK IN" -> setupChangeSpots()
        }
        // Runs after the select handler is installed, so the first SpotsUpdated already finds the
        // mode set up.
        loadSpotMap()
    }

    override fun onDestroyView() {
        Logger.default.debug()
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it sits on the back stack.
        binding = null
    }

    /**
     * Read lazily from the arguments that newInstance set. requireArguments throws if the fragment
     * has none, and the `!!` throws if no class id was stored.
     */
    private val classId  by lazy { requireArguments().getString(ARG_CLASS_ID)!! }
    private val isForGuest  by lazy { requireArguments().getBoolean(ARG_IS_FOR_GUEST) }
    private val enableSpotSelection  by lazy { requireArguments().getBoolean(ARG_ENABLE_SPOT_SELECTION) }
    private val changeSpotsEnabled  by lazy { requireArguments().getBoolean(ARG_IS_CHANGE_SPOTS_ENABLED) }
    /**
     * Compared against the literal "CHECK IN" in titleRes, onViewCreated and setupChangeSpots.
     */
    private val reservationStatus  by lazy { requireArguments().getString(ARG_RESERVATION_STATUS) }
    private val reservationId  by lazy { requireArguments().getString(ARG_RESERVATION_ID) }
    private val quickReserve  by lazy { requireArguments().getBoolean(ARG_QUICK_RESERVE) }

    companion object {

        private const val ARG_CLASS_ID = "SpotMapFragment_classId"
        private const val ARG_IS_FOR_GUEST = "SpotMapFragment_isForGuest"
        private const val ARG_ENABLE_SPOT_SELECTION = "SpotMapFragment_enableSpotSelection"
        private const val ARG_RESERVATION_STATUS = "SpotMapFragment_reservationStatus"
        private const val ARG_RESERVATION_ID = "SpotMapFragment_reservationId"
        private const val ARG_QUICK_RESERVE = "SpotMapFragment_quickReserve"
        private const val ARG_IS_CHANGE_SPOTS_ENABLED =  "SpotMapFragment_isChangeSpotsEnabled"

        /**
         * The defaults give pick mode with change disabled. A caller wanting change mode must pass
         * enableSpotSelection=false and isChangeSpotsEnabled=true together.
         */
        fun newInstance(classId: String, isForGuest: Boolean,
                        enableSpotSelection: Boolean = true,
                        reservationStatus: String? = null,
                        reservationId: String? = null,
                        isChangeSpotsEnabled: Boolean = false,
                        quickReserve: Boolean = false
        ): SpotMapFragment {
            Logger.default.debug {
                "classId=$classId, isForGuest=$isForGuest, enableSpotSelection=$enableSpotSelection, " +
                        "isChangeSpotsEnabled=$isChangeSpotsEnabled, reservationStatus=$reservationStatus, " +
                        "reservationId=$reservationId, quickReserve=$quickReserve"
            }
            return SpotMapFragment().withArguments(
                ARG_CLASS_ID to classId,
                ARG_IS_FOR_GUEST to isForGuest,
                ARG_ENABLE_SPOT_SELECTION to enableSpotSelection,
                ARG_RESERVATION_STATUS to reservationStatus,
                ARG_RESERVATION_ID to reservationId,
                ARG_IS_CHANGE_SPOTS_ENABLED to isChangeSpotsEnabled,
                ARG_QUICK_RESERVE to quickReserve
            )
        }

        /** The map of a class reserved quickly from its card, as the card names the flag. */
        fun newInstance(classId: String, isForGuest: Boolean, isQuickReservation: Boolean): SpotMapFragment =
            newInstance(classId, isForGuest, quickReserve = isQuickReservation)
    }

    // spot reserved according to the last spots update
    private var selectedSpot: Spot? = null

    /**
     * The list the map currently draws. It is replaced by each SpotsUpdated and, in change mode,
     * by computeSpots on every click.
     */
    private var spots: List<Spot> = listOf()

    // spot chosen on the map, not yet swapped
    private var pendingSpot: Spot? = null

    private fun loadSpotMap() {
        Logger.default.debug {  "quickReserve=$quickReserve" }
        // The change button stays dimmed and disabled until setupChangeSpots enables it for a
        // freshly clicked available spot.
        getBinding().changeSpotButton.alpha = 0.5f
        getBinding().changeSpotButton.isEnabled = false
        spotStateMachine.accept(SpotMapAction.Load(classId))
    }

    private fun renderSpotState(spotState: SpotMapState.SpotsUpdated) {
        Logger.default.debug { "spotState=$spotState" }

        selectedSpot = spotState.selectedSpot
        // Resets the local choice to the server's reservation, discarding any spot clicked but not
        // swapped.
        pendingSpot = spotState.selectedSpot
        spots = spotState.spots

        val options = spotState.spotOptions
        when (options) {
            is SpotOptionsVisibility.Hidden -> {
                Logger.default.info { "SpotOptionsVisibility.Hidden" }
                getBinding().optionsContainer.visibility = View.GONE
                getBinding().standbyInfo.visibility = View.GONE
                getBinding().buttonViewOptions.visibility = View.GONE
                // When options are hidden, the spots are drawn immediately. In the visible case
                // below, drawing waits for a posted block.
                getBinding().spotLayout.setSpots(
                    spotState.spots, spotState.selectedSpot, spotState.highlightedSpots
                )
            }
            is SpotOptionsVisibility.Visible -> {
                Logger.default.info { "SpotOptionsVisibility.Visible" }
                getBinding().optionsContainer.visibility = View.VISIBLE
                // Standby info is shown for every reservable type except StandbyAndWaitlist.
                getBinding().standbyInfo.visibility =
                    if (options.reservableType is ReservableType.PAS.NonStandard.StandbyAndWaitlist) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                getBinding().buttonViewOptions.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        Logger.default.info { "CLICK: buttonViewOptions" }
                        // The dialog's callback hands the chosen option to a Reserve action,
                        // together with this class and the guest flag.
                        ReservationOptionsDialog.newInstance(options.reservableType) {
                            spotStateMachine.accept(
                                SpotMapAction.Reserve(classId, isForGuest, it)
                            )
                        }.run {
                            show(this@SpotMapFragment.parentFragmentManager, "")
                        }
                    }
                    // Queued on the button's message queue, so it runs after the visibility change
                    // above has been processed. For StandbyAndWaitlist it then clicks the button
                    // programmatically, so the options dialog opens without a tap.
                    post {
                        Logger.default.info { "buttonViewOptions.post" }
                        getBinding().spotLayout.setSpots(
                            spotState.spots, spotState.selectedSpot, spotState.highlightedSpots
                        )
                        // standby opens the reservation options right away
                        if (options.reservableType is ReservableType.PAS.NonStandard.StandbyAndWaitlist) {
                            callOnClick()
                        }
                    }
                }
            }
        }
    }

    private fun showSpotPanel() {
        Logger.default.debug()
        getBinding().spotPanel.visibility = View.VISIBLE
    }

    private fun hideSpotPanel() {
        Logger.default.debug()
        getBinding().spotPanel.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Logger.default.debug { "message=$message" }
        Snackbar.make(getBinding().layoutBase, message, Snackbar.LENGTH_LONG).showStyled()
    }

    /**
     * spot may be null, in which case the icon, title and description receive null. The dialog is
     * not cancelable, so only the Okay button closes it.
     */
    private fun showSwapSuccessDialog(spot: Spot?) {
        Logger.default.debug()
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_fragment_swapspots_success)
            with(findViewById<SpotView>(R.id.selected_spot_icon)) {
                setText(spot?.name)
                markSelected()
            }
            findViewById<MaterialTextView>(R.id.selected_spot_info).run {
                text = this@SpotMapFragment.resources.getString(R.string.spot_with_number, spot?.name)
            }
            findViewById<MaterialTextView>(R.id.selected_spot_description).run {
                text = spot?.description
            }
            findViewById<MarianaButton>(R.id.swap_spots_okay_button).apply {
                setOnClickListener {
                    Logger.default.info { "CLICK: Okay Button" }
                    dismiss()
                }
            }
        }.show()
    }

    // used for setupChangeSpots
    private fun computeSpots(
        oldSpot: Spot?,
        pendingSpot: Spot?,
        spots: List<Spot>,
        newSpot: Spot
    ) : List<Spot> {

        // Returns a copy of spots with the same order and length, rebuilding at most two entries
        // with Spot's two boolean constructor arguments. The clicked spot becomes (false, true).
        // The previous pending spot becomes (true, false), or (false, false) when it is the
        // reserved oldSpot. Example: reserved A, pending B, click C gives C (false, true), B
        // (true, false), and A unchanged. If the click lands on the pending spot itself, the first
        // branch wins. If newSpot's id is not in the list, no entry gets the new flags.
        Logger.default.debug()
        val transformedSpots = arrayListOf<Spot>()
        spots.forEach {  spot ->
            if (spot.id == newSpot.id) {
                transformedSpots.add(
                    Spot(spot.id, spot.name, false, true, spot.xPosition, spot.yPosition, spot.description))
            } else if (spot.id == pendingSpot?.id) {
                transformedSpots.add(
                    Spot(spot.id, spot.name, spot.id != oldSpot?.id, false, spot.xPosition, spot.yPosition, spot.description))
            } else {
                transformedSpots.add(spot)
            }
        }
        return transformedSpots
    }

    private fun setupChangeSpots() {
        Logger.default.debug()
        // Computed once, when the handler is installed.
        val isCheckedIn = reservationStatus.isNullOrEmpty().not() && reservationStatus == "CHECK IN"
        // The clicked SpotView is not used here; the whole map is redrawn from the recomputed list
        // instead.
        getBinding().spotLayout.setSpotSelectAction { spot, spotView ->
            Logger.default.info { "CHANGE: spotLayout.spotSelectAction spot=$spot, reservationStatus=$reservationStatus" }

            if (isCheckedIn) {
                showMessage(resources.getString(R.string.user_is_checked_in))
            } else {
                Logger.default.info { "clicked on spot=$spot" }
                when {
                    // Clicking the reserved spot still runs computeSpots, so the map returns to
                    // showing the reservation as pending while the button stays disabled.
                    spot.id == selectedSpot?.id             -> // clicked on own spot !
                        {
                            getBinding().changeSpotButton.alpha = 0.5f
                            getBinding().changeSpotButton.isEnabled = false
                            showMessage(resources.getString(R.string.already_reserved))
                            spots =
                                computeSpots(selectedSpot, pendingSpot, spots, spot)
                            pendingSpot = spot
                            getBinding().spotLayout.setSpots(
                                spots, pendingSpot, emptyList()
                            )
                        }
                    // Each click on an available spot replaces the button's listener, so a swap
                    // always sends the spot clicked last.
                    spot.isAvailable -> {
                        spots = computeSpots(selectedSpot, pendingSpot, spots, spot)
                        pendingSpot = spot
                        getBinding().spotLayout.setSpots(
                            spots, pendingSpot, emptyList()
                        )

                        // is available
                        getBinding().changeSpotButton.alpha = 1f
                        getBinding().changeSpotButton.isEnabled = true
                        getBinding().changeSpotButton.setOnClickListener {
                            Logger.default.info { "CLICK: changeSpotButton" }
                            // Without a reservation id no swap is sent; the user sees the default
                            // error and the map is reloaded from scratch.
                            if (reservationId != null) {
                                spotStateMachine.accept(SpotMapAction.SwapSpot(reservationId!!, spot))
                            } else {
                                Logger.default.warn { "empty reservationId for SwapSpots!" }
                                showMessage(resources.getString(R.string.ex_default_error_message))
                                loadSpotMap() // fetch all data newly
                            }
                        }
                    }
                    else ->
                    {
                        // disable swap spot button...
                        getBinding().changeSpotButton.alpha = 0.5f
                        getBinding().changeSpotButton.isEnabled = false
                        // The map and pendingSpot stay unchanged, so the earlier choice remains
                        // drawn but cannot be swapped until another available spot is clicked.
                        showMessage(resources.getString(R.string.spot_taken))
                    }
                }
            }
        }
        // The change button only becomes visible when the user is not checked in; otherwise the
        // checked-in message is shown once at setup.
        if (!isCheckedIn) {
            getBinding().changeSpotButton.visibility = View.VISIBLE
        } else {
            showMessage(resources.getString(R.string.user_is_checked_in))
        }
    }

    /**
     * Clicks on unavailable spots are ignored. An available spot clears the previous selection and
     * is marked pending for a guest or selected for the user, before PickSpot goes to the
     * ActionHandler with the quickReserve flag.
     */
    private fun setupPickSpots() {
        Logger.default.debug()
        getBinding().spotLayout.setSpotSelectAction { spot, spotView ->
            Logger.default.info { "PICK: spotLayout.spotSelectAction spot=$spot" }
            if (spot.isAvailable) {
                getBinding().spotLayout.clearSelection()
                if (isForGuest) {
                    spotView.markPending()
                } else {
                    spotView.markSelected()
                }
                spotStateMachine.accept(
                    SpotMapAction.PickSpot(classId, spot, isForGuest, quickReserve)
                )
            }
        }
    }

}
