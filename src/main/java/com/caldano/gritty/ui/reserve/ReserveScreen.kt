/*
 * A bottom-sheet fragment that reads its class, reservation type, guest flag and spot from its
 * arguments. When the view is created it sets the title and wires the button to
 * reserveDetailsViewModel.reserve. It then asks that view model to load the class. Results arrive
 * as ReserveAction values through onReserveAction, which toggles the progress bar and button,
 * fills the rows and shows or hides the guest email field. The lateinit collaborators must be
 * assigned before onViewCreated; reading one unassigned throws
 * UninitializedPropertyAccessException.
 */
package com.caldano.gritty.ui.reserve

import adapters.AddonsAdapter
import analytics.EventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.BottomSheetExpander
import app.chat.DeviceMetrics
import app.chat.ExpandedBottomSheetDialogFragment
import app.chat.showSnackbar
import app.messages.withArguments
import app.reserve.ReserveActionListener2
import app.tenant.TenantConfigPreferences
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import featureflags.FeatureFlags
import logging.Logger

/**
 * The reserve sheet: the class and the reservation about to be made (standard, standby or waitlist,
 * for the member or a guest, in the spot picked on the map), with the guest's email when the studio
 * requires one. Once reserved, the sheet closes and hands the reservation to its caller.
 */
class ReserveScreen : ExpandedBottomSheetDialogFragment(), ReserveActionListener2 {

    lateinit var bottomSheetExpander: BottomSheetExpander

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var analytics: EventAnalytics

    lateinit var featureFlags: FeatureFlags

    lateinit var navigator: Navigator

    lateinit var reserveDetailsViewModel: ReserveDetailsViewModel

    lateinit var deviceMetrics: DeviceMetrics

    lateinit var reserveFragment: ReserveFragment

    lateinit var tenantConfigPreferences: TenantConfigPreferences

    /**
     * This is set by newInstance on the instance itself, not in the arguments bundle. It is read
     * only when a Reserved action arrives.
     */
    private var onReserved: ((Reservation) -> Unit)? = null

    /**
     * The `!!` throws if the argument is missing; newInstance always puts it.
     */
    private val classId: String by lazy { requireArguments().getString(ARG_CLASS_ID)!! }
    private val reservationType: ReservationType by lazy {
        // A missing type defaults to STANDARD. A stored name that matches no constant makes
        // valueOf throw.
        ReservationType.valueOf(requireArguments().getString(ARG_RESERVATION_TYPE) ?: ReservationType.STANDARD.name)
    }
    /**
     * This holds the isBooking value given to newInstance. getBoolean returns false when the key
     * is absent.
     */
    private val isGuest: Boolean by lazy { requireArguments().getBoolean(ARG_IS_GUEST) }
    /**
     * This is null when the sheet was opened without a spot, which is what the Hidden option
     * produces.
     */
    private val spot: Spot? by lazy { requireArguments().getParcelable(ARG_SPOT) }

    /**
     * The adapter is lazy, so componentFactory must be assigned before onViewCreated first touches
     * it.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }

    /**
     * The view is kept so onReserveAction can find its widgets. It is cleared in onDestroyView, so
     * actions that arrive afterwards are dropped.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_reserve_screen, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace { "classId=$classId, reservationType=$reservationType, isGuest=$isGuest" }
        super.onViewCreated(view, savedInstanceState)
        // The guest flag is checked before waitlist here, the opposite of the presenter's button
        // text order. A guest joining a waitlist gets the guest title but the waitlist button
        // label.
        view.findViewById<TextView>(R.id.reserve_screen_title).setText(
            when {
                isGuest -> R.string.label_reserve_guest_title
                reservationType == ReservationType.WAITLIST -> R.string.label_join_waitlist_title
                else -> R.string.label_reserve_class
            }
        )
        view.findViewById<RecyclerView>(R.id.reserve_screen_recycler_view).adapter = adapter
        view.findViewById<MarianaButton>(R.id.reserve_screen_button).setOnClickListener {
            Logger.info { "CLICK: reserve" }
            // The email is read on every click, even while the field is hidden. It may be an empty
            // string.
            val email = view.findViewById<EditText>(R.id.reserve_screen_guest_email).text?.toString()
            reserveDetailsViewModel.reserve(email)
        }
        // The tenant config is read each time the view is created. Whether the guest email is
        // required comes from there.
        reserveDetailsViewModel.load(
            classId,
            reservationType,
            spot,
            isGuest,
            tenantConfigPreferences.loadTenantConfig().isGuestEmailRequired
        )
    }

    override fun onStart() {
        super.onStart()
        // This expands the Material bottom-sheet container. If there is no dialog, the lookup
        // yields null and the expander receives null.
        bottomSheetExpander.expand(dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
    }

    override fun onReserveAction(action: ReserveAction) {
        Logger.debug { "action=$action" }
        // The UI work is deferred until the lifecycle is at least started, and suspends while it
        // is not.
        lifecycleScope.launchWhenStarted {
            val view = rootView ?: return@launchWhenStarted
            val loading = view.findViewById<MarianaProgressBar>(R.id.reserve_screen_loading)
            val button = view.findViewById<MarianaButton>(R.id.reserve_screen_button)
            when (action) {
                is ReserveAction.Loading -> {
                    loading.visibility = View.VISIBLE
                    // The button stays disabled while loading, so a second tap cannot send another
                    // reserve request.
                    button.isEnabled = false
                }
                is ReserveAction.ClassLoaded -> {
                    loading.visibility = View.GONE
                    adapter.setComponents(action.components)
                    button.text = action.buttonText
                    button.isEnabled = true
                    // The email field shows only when the loaded class says a guest email is
                    // required.
                    view.findViewById<EditText>(R.id.reserve_screen_guest_email).visibility =
                        if (action.isGuestEmailRequired) View.VISIBLE else View.GONE
                }
                is ReserveAction.Reserved -> {
                    loading.visibility = View.GONE
                    // The callback is read into a local first. The sheet is dismissed, and only
                    // then is the caller given the reservation.
                    val callback = onReserved
                    dismiss()
                    callback?.invoke(action.reservation)
                }
                is ReserveAction.Message -> {
                    loading.visibility = View.GONE
                    // After a message the button is enabled again, so the member can retry.
                    button.isEnabled = true
                    showSnackbar(view, action.message)
                }
                is ReserveAction.BookGuest -> Logger.warn { "unexpected action=$action" }
            }
        }
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        rootView = null
    }

    companion object {
        private const val ARG_CLASS_ID = "ReserveScreen_classId"
        private const val ARG_RESERVATION_TYPE = "ReserveScreen_reservationType"
        private const val ARG_IS_GUEST = "ReserveScreen_isGuest"
        private const val ARG_SPOT = "ReserveScreen_spot"

        /**
         * The sheet for a class; [onReserved] receives the reservation made. A booking for a guest
         * ([isBooking]) asks for the guest's email when the studio requires it.
         */
        fun newInstance(
            classId: String,
            reservationType: ReservationType = ReservationType.STANDARD,
            isBooking: Boolean = false,
            spot: Spot? = null,
            onReserved: (Reservation) -> Unit
        ): ReserveScreen {
            Logger.trace { "classId=$classId, reservationType=$reservationType, isBooking=$isBooking, spot=${spot?.id}" }
            // isBooking is stored under the guest key, and the type is stored by its enum name for
            // valueOf to read back.
            return ReserveScreen().withArguments(
                ARG_CLASS_ID to classId,
                ARG_RESERVATION_TYPE to reservationType.name,
                ARG_IS_GUEST to isBooking,
                ARG_SPOT to spot
            ).also { it.onReserved = onReserved }
        }
    }
}
