/*
 * Shows a dialog with the result of a geo check-in for one reservation, whose id and status come
 * from the fragment arguments. When the view is created, the state machine is started with that
 * reservation id, and it reports back through onState. Each assigned state is handled once the
 * fragment is started: it shows the loading indicator, builds a list of header, divider, spot and
 * add-on items, or shows an error snackbar and closes the dialog. The four lateinit dependencies
 * must be set before onViewCreated runs, and the binding is only valid between onCreateView and
 * onDestroyView.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.DataState
import app.chat.DismissedState
import app.chat.IdleState
import app.chat.StateListener
import app.chat.VisibilityState
import app.dialog.Outcome as CheckInState
import app.chat.show
import app.layout.binding.ReserveFragment
import logging.Logger
import app.messages.withArguments
import app.screen.Screen
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.SpotComponent
import app.ui.divider.DividerItem
import spacing.SpacerItem
import app.ui.items.Header
import app.ui.items.ItemStyle
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Spot
import kotlin.properties.Delegates

/**
 * Class reponsible to show the Geo Checkin data.
 *  It shows spot information, if any and it also shows addon information, if any.
 */
class GeoCheckInSuccessDialogFragment : DialogFragment(), Screen, StateListener<CheckInState> {

    companion object {
        /**
         * Create a new instance of the dialog,
         * providing the reservation id and status as arguments.
         */
        fun newInstance(
            reservationId: String,
            reservationStatus: String
        ): GeoCheckInSuccessDialogFragment {
            Logger.d { "reservationId = $reservationId, reservationStatus=$reservationStatus" }
            // The two keys used here must match the keys read back by the lazy reservationId and
            // reservationStatus properties.
            return GeoCheckInSuccessDialogFragment().withArguments(
                "ArgReservationId" to reservationId,
                "ArgReservationStatus" to reservationStatus
            )
        }
    }

    /**
     * This is non-null only between onCreateView and onDestroyView, so reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: ReserveFragment? = null

    private val binding get() = _binding!!

    /**
     * None of these dependencies is assigned in this class, so they must be set from outside;
     * reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var stateMachine: CheckInStateMachine

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var geoCheckInEventSender: Consumer<CheckInOutcome>

    lateinit var loadingEventSender: Consumer<VisibilityState>

    /**
     * Adapter to manage all the items on the screen.
     */
    private val adapter: AddonsAdapter by lazy { AddonsAdapter(componentFactory) }

    /**
     * The reservation id necessary to get the ressrvation data
     */
    private val reservationId: String by lazy {
        // requireArguments throws if the fragment has no arguments bundle, while a missing key
        // gives an empty string instead of null.
        requireArguments().getString("ArgReservationId") ?: ""
    }

    /**
     * This value is only passed through to SpotComponent when a spot is present.
     */
    private val reservationStatus: String by lazy {
        requireArguments().getString("ArgReservationStatus") ?: ""
    }

    init {
        Logger.created()
    }

    /**
     * Delegate to observe the change of state.
     *
     */
    var state: CheckInState by Delegates.observable<CheckInState>(
        CheckInState.ViewState(
            DismissedState
        )
    ) { _, _, newState ->
        Logger.d()
        // The observer runs on every assignment but not for the initial value, and
        // launchWhenStarted holds the block until the lifecycle reaches STARTED, so binding and
        // dismiss are touched only while the view exists.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is CheckInState.ViewState -> {
                    when (newState.viewState) {
                        // Both waiting states show the loading indicator, and any other view state
                        // is only logged.
                        DismissedState, IdleState -> {
                            Logger.i { "CheckInState.ViewState." + newState.viewState }
                            loadingEventSender.accept(VisibilityState.SHOW)
                        }
                        else -> {
                            Logger.w { "unexpected currentState.viewState=${newState.viewState}" }
                        }
                    }
                }
                is CheckInState.BuildComponents -> {
                    Logger.i { "CheckInState.BuildComponents" }
                    // Loading is hidden and the okay button is shown only once the content is
                    // ready to be submitted.
                    loadingEventSender.accept(VisibilityState.HIDE)
                    binding.okayButton.visibility = View.VISIBLE
                    adapter.submitList(buildItems(newState.spot, newState.addOnsText))
                }
                is CheckInState.Error -> {
                    Logger.i { "CheckInState.Error: " + newState.msg }
                    // The snackbar goes on the parent fragment's view, because this dialog is
                    // dismissed right after.
                    showSnackbar(newState.msg)
                    dismiss()
                }
            }
        }
    }

    /**
     * Delegates.observable calls the observer on every set, so a state equal to the current one is
     * still handled again.
     */
    override fun onState(state: CheckInState) {
        this.state = state
    }

    /**
     * Function to build all the components for spot and addons.
     */
    private fun buildItems(spot: Spot?, addOnsText: String): List<ComponentItem> {
        Logger.d { "spot=$spot, addOnText=$addOnsText" }

        // Items are added in display order. With no spot and empty add-on text, the list has 4
        // items (header, sub header, spacer, divider); with both present, it has 9.
        val result = mutableListOf<ComponentItem>()
        // Add header
        result.add(
            Header(
                id = "Header",
                title = getString(R.string.check_in_success_title),
                titleStyle = R.style.Header4,
                paddingStart = 16,
                backgroundColorResource = ItemStyle.ColorResource(android.R.color.white)
            )
        )

        // Add sub header
        result.add(
            Header(
                id = "Sub Header",
                title = getString(R.string.check_in_success_subtitle),
                titleStyle = R.style.Body2,
                paddingStart = 16,
                paddingTop = 8,
                backgroundColorResource = ItemStyle.ColorResource(android.R.color.white)
            )
        )

        // Add space between header and divider
        result.add(SpacerItem(id = "Top Item Divider Space", topPadding = 8))

        // Add divider
        result.add(
            DividerItem(
                id = "Item Divider",
                marginStart = 16,
                marginEnd = 16
            )
        )

        // Add space between divider and spot component or addons component, if any.
        if (spot != null || addOnsText.isNotEmpty()) {
            // The spacer is added only when something follows the divider, so an empty result has
            // no trailing gap.
            result.add(SpacerItem(id = "Top Item Divider Space", topPadding = 8))
        }

        // Add spot component, if any
        if (spot != null) {
            // The reservation status and id come from the arguments, not from the spot.
            Logger.i { "add SpotComponent reservationStatus=$reservationStatus, reservationId=$reservationId" }
            result.add(
                SpotComponent(
                    id = spot.id,
                    name = spot.name,
                    description = spot.description,
                    spotTitle = getString(R.string.spot),
                    spotType = SpotComponent.SpotInfo.Type.USER,
                    reservationStatus = reservationStatus,
                    reservationId = reservationId,
                    paddingStart = 16
                )
            )

            // Add space between spot component and addons component, if any.
            result.add(SpacerItem(id = "Spot Component spacer", topPadding = 8))
        }

        // Add addons component, if any
        if (addOnsText.isNotEmpty()) {
            // add the add-ons title
            result.add(
                Header(
                    id = "Add ons header",
                    title = getString(R.string.check_in_add_on_title),
                    titleStyle = R.style.Subtitle3,
                    paddingStart = 16,
                    paddingTop = 8,
                    backgroundColorResource = ItemStyle.ColorResource(android.R.color.white)
                )
            )

            // add text with info about the addons
            result.add(
                Header(
                    id = "Add ons body",
                    title = addOnsText,
                    titleStyle = R.style.Body2,
                    paddingStart = 16,
                    backgroundColorResource = ItemStyle.ColorResource(android.R.color.white)
                )
            )
        }

        // A new list is built on each call, and the caller hands it to the adapter through
        // submitList.
        return result
    }

    /**
     * Callback for Okey click.
     */
    private fun onOkayClicked(view: View) {
        Logger.i { "Click: okayButton" }
        // NoAction is sent before the dialog closes, so the consumer hears of the click even
        // though the fragment is going away.
        geoCheckInEventSender.accept(CheckInOutcome.NoAction)
        dismiss()
    }

    /**
     * Funciton to Show the snackbar.
     * @param message the message to display in the snackbar
     */
    private fun showSnackbar(message: String) {
        Logger.d { "message=$message" }
        // If there is no parent fragment or it has no view, no snackbar is shown and the message
        // is only logged.
        parentFragment?.view?.let { view ->
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            show(snackbar)
        }
    }

    override fun onStart() {
        Logger.d()
        super.onStart()
        // A transparent window background lets the inflated layout define what the dialog looks
        // like, without the default dialog frame color behind it.
        dialog?.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d()
        super.onViewCreated(view, savedInstanceState)

        // The lazy adapter is created here on first use, which requires componentFactory to be set
        // already.
        binding.addOnsRecyclerView.adapter = adapter
        // The state machine is started each time the view is created, so a recreated view loads
        // the reservation again.
        stateMachine.start(DataState(reservationId))
        binding.okayButton.setOnClickListener { onOkayClicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d()

        // Inflate the layout for this fragment
        _binding = ReserveFragment.inflate(inflater, container, false)
        // The root is returned from the same binding that later steps use for the list and the
        // button.
        return binding.root
    }

    override fun onDestroyView() {
        Logger.d()
        super.onDestroyView()
        // Clearing the binding after super.onDestroyView drops the view references, and any later
        // read of binding fails fast.
        _binding = null
    }
}
