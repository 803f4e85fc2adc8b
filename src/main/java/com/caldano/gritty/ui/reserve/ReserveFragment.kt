/*
 * Shows a class and its reserve button in the reserve flow. Every onStart asks
 * ReserveDetailsViewModel to load the class as a standard booking for the member. The view model
 * answers through onReserveAction, which fills the list and sets the button from the class it
 * stored. A tap on the button routes by the class's reservable type: to the spot map, to the
 * reserve sheet as a standard or waitlist booking, or to a class-full snackbar. A reservation made
 * in the sheet pushes the confirmation.
 */
package com.caldano.gritty.ui.reserve

import adapters.AddonsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.showSnackbar
import app.messages.withArguments
import app.reserve.ReserveActionListener2
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import logging.Logger
import modelutils.reservableType

/**
 * The class of the reserve flow (ReserveFlowActivity): what the class is, and its reserve button.
 * A pick-a-spot class goes on to its map; any other class is reserved from the reserve sheet, as a
 * waitlist reservation once the class is full. The confirmation follows.
 */
class ReserveFragment : BaseFragment(), ReserveActionListener2 {

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var navigator: Navigator

    lateinit var reserveDetailsViewModel: ReserveDetailsViewModel

    /**
     * Read from the arguments on first use; the !! requires the fragment to have been built by
     * newInstance.
     */
    private val classId: String by lazy { requireArguments().getString(ARG_CLASS_ID)!! }

    private val adapter by lazy { AddonsAdapter(componentFactory) }

    /**
     * Kept so onReserveAction can find its views; it is null before onCreateView and after
     * onDestroyView.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_reserve_class, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace { "classId=$classId" }
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.reserve_class_toolbar).setNavigationOnClickListener {
            Logger.info { "CLICK: toolbar - navigator.finishCurrent" }
            navigator.finishCurrent()
        }
        view.findViewById<RecyclerView>(R.id.reserve_class_recycler_view).adapter = adapter
        view.findViewById<MarianaButton>(R.id.reserve_class_button).setOnClickListener {
            Logger.info { "CLICK: reserve" }
            // Until the first successful load the view model holds no class, so a tap does
            // nothing.
            reserveDetailsViewModel.scheduledClass?.let { reserve(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each start reads the class again; load cancels the previous read
        // first.
        reserveDetailsViewModel.load(classId, ReservationType.STANDARD, null, isGuest = false, isGuestEmailRequired = false)
    }

    /** Which way the reserve button goes for the class as it stands now. */
    private fun reserve(scheduledClass: ScheduledClass) {
        // The type is computed from the class as last read by the view model.
        val type = scheduledClass.reservableType()
        Logger.debug { "reservableType=$type" }
        // PAS goes to the spot map. FCFS.Standard and FCFS.WaitList open the sheet with the
        // matching reservation type. NonReservable shows the class-full text, but only when a view
        // exists.
        when (type) {
            is ReservableType.PAS -> navigator.push(SpotMapFragment.newInstance(classId, false))
            is ReservableType.FCFS.Standard -> showReserveSheet(ReservationType.STANDARD)
            is ReservableType.FCFS.WaitList -> showReserveSheet(ReservationType.WAITLIST)
            is ReservableType.NonReservable -> rootView?.let {
                showSnackbar(it, getString(R.string.class_full_msg))
            }
        }
    }

    private fun showReserveSheet(reservationType: ReservationType) {
        // The sheet's callback receives the reservation made there and pushes its confirmation.
        navigator.show(ReserveScreen.newInstance(classId, reservationType) { reservation ->
            Logger.debug { "reserved=${reservation.id}" }
            navigator.push(ReserveConfirmationFragment.newInstance(reservation))
        })
    }

    override fun onReserveAction(action: ReserveAction) {
        Logger.debug { "action=$action" }
        // Actions wait until the fragment is started and are dropped when no view exists. Reserved
        // and every other action not listed only hide the progress bar.
        lifecycleScope.launchWhenStarted {
            val view = rootView ?: return@launchWhenStarted
            val loading = view.findViewById<MarianaProgressBar>(R.id.reserve_class_loading)
            val button = view.findViewById<MarianaButton>(R.id.reserve_class_button)
            when (action) {
                is ReserveAction.Loading -> loading.visibility = View.VISIBLE
                is ReserveAction.ClassLoaded -> {
                    loading.visibility = View.GONE
                    adapter.setComponents(action.components)
                    val scheduledClass = reserveDetailsViewModel.scheduledClass
                    // The button is enabled only for a loaded class that is not NonReservable. It
                    // reads join-waitlist for a waitlist class and reserve otherwise.
                    button.isEnabled = scheduledClass != null && scheduledClass.reservableType() !is ReservableType.NonReservable
                    button.setText(
                        if (scheduledClass?.reservableType() is ReservableType.FCFS.WaitList) R.string.label_join_waitlist else R.string.reserve
                    )
                }
                is ReserveAction.Message -> {
                    loading.visibility = View.GONE
                    showSnackbar(view, action.message)
                }
                else -> loading.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        Logger.trace()
        // The adapter is detached while rootView is still set; rootView is cleared after
        // super.onDestroyView.
        rootView?.findViewById<RecyclerView>(R.id.reserve_class_recycler_view)?.adapter = null
        super.onDestroyView()
        rootView = null
    }

    companion object {
        private const val ARG_CLASS_ID = "ReserveFragment_classId"

        /** The back-stack name of the reserve flow's class screen: the flow's first screen. */
        private const val ROOT_TAG = "NavigationRootFragmentTag"

        /**
         * The class id travels in the arguments under ARG_CLASS_ID.
         */
        fun newInstance(classId: String): ReserveFragment {
            Logger.trace { "classId=$classId" }
            return ReserveFragment().withArguments(ARG_CLASS_ID to classId)
        }

        /**
         * The back-stack name of the class screen a reservation was made from. The class screen is
         * the first screen of its flow, and a quick reservation returns to its tab's first screen.
         */
        fun tagFor(reservationId: String, scheduledClass: ScheduledClass, reservationType: String): String {
            Logger.trace { "reservationId=$reservationId, classId=${scheduledClass.classEntity.id}, reservationType=$reservationType" }
            // Every reservation gets the same ROOT_TAG; the arguments are only logged.
            return ROOT_TAG
        }
    }
}
