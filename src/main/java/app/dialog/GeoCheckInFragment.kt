package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.chat.CheckInOutcome
import chat.EventSender
import app.chat.GeoCheckInManager
import app.chat.VisibilityState
import app.layout.binding.GeoCheckInBinding
import app.messages.withArguments
import javax.inject.Inject
import logging.Logger
import app.screen.Screen
import settings.UserSettings

/**
 * This is a Fragment displayed as a Dialog over the top of the Fragment
 * currently being navigated.
 * <p/>
 * If the user clicks "Try Again", another geoCheckIn request is initiated
 * with the location and geoCheckInDistance passed in as arguments. If
 * they click cancel, the dialog is simply dismissed.
 */
class GeoCheckInFragment : DialogFragment(), Screen {
    init {
        Logger.debug()
    }

    // binding is created and deleted in onCreateView and onDestroyView respectively.
    // It can only be referenced in onViewCreate et al, but the compiler doesn't know
    // this so we use the !! modifier when returning it.
    private var _binding: GeoCheckInBinding? = null

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var geoCheckInEventSender: EventSender<CheckInOutcome>

    @Inject
    lateinit var loadingEventSender: EventSender<VisibilityState>

    private val latitude: Double by lazy { requireArguments().getDouble("ArgLatitude") }
    private val longitude: Double by lazy { requireArguments().getDouble("ArgLongitude") }
    /**
     * getLong() yields 0 when the key is missing or holds no Long, so this never reads back null.
     */
    private val geoCheckInDistance: Long? by lazy {
        requireArguments().getLong("ArgGeoCheckInDistance")
    }
    /**
     * A missing reservation id becomes an empty string, which is then passed on to the retry.
     */
    private val reservationId: String by lazy {
        requireArguments().getString("ArgReservationId", "")
    }

    private val binding get() = _binding!!

    companion object {
        fun newInstance(
            latitude: Double?,
            longitude: Double?,
            geoCheckInDistance: Long?,
            reservationId: String
        ): GeoCheckInFragment {
            Logger.lifecycle {
                "latitude = $latitude, longitude = $longitude, " +
                        "geoCheckInDistance = $geoCheckInDistance, reservationId = $reservationId"
            }

            return GeoCheckInFragment().withArguments(
                "ArgLatitude" to latitude,
                "ArgLongitude" to longitude,
                "ArgGeoCheckInDistance" to geoCheckInDistance,
                "ArgReservationId" to reservationId
            )
        }
    }

    private fun onCancelClick(view: View) {
        Logger.event { "CLICK: cancelButton" }
        dismiss()
    }

    /**
     * The retry reuses the same location, distance and reservation as the failed attempt.
     */
    private fun onTryAgainClick(view: View) {
        Logger.event {
            "CLICK: tryAgainButton - Try again - " +
                    "geoCheckInDistance=${geoCheckInDistance}"
        }

        // This runs before dismiss() so that requireContext() still has a context. The manager is
        // handed both senders, and this dialog does not wait for the result.
        GeoCheckInManager.checkGeoCheckIn(
            requireContext(),
            userSettings,
            reservationId,
            latitude,
            longitude,
            geoCheckInDistance,
            geoCheckInEventSender,
            loadingEventSender
        )
        dismiss()
    }

    override fun onStart() {
        Logger.lifecycle()
        super.onStart()

        // make the background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.tryAgainButton.setOnClickListener(::onTryAgainClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.lifecycle()
        // Any loading indicator still showing is hidden once this dialog builds its view.
        loadingEventSender.send(VisibilityState.HIDE)

        // attachToParent is false because the DialogFragment adds the returned root view itself.
        _binding = GeoCheckInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        super.onDestroyView()
        // Cleared after super so the binding holds no views past the view lifecycle, and the
        // binding getter then throws.
        _binding = null
    }
}
