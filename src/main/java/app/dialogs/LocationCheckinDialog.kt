/*
 * Asks the user for location access during a geo check-in. newInstance stores the reservation id,
 * coordinates and distance as arguments, which the lazy properties read back on first use. The
 * grant button sends a LocationRequestPermission outcome to geoCheckInEventSender, and the No
 * button tracks LOCATION_DENIED. Both set dismissedByButton before dismissing, so the listener
 * from onStart tracks an exit prompt only for other dismissals.
 */
package app.dialogs

import analytics.TrackingEvent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.chat.CheckInOutcome
import app.chat.Consumer
import app.chat.onDebouncedClick
import app.layout.binding.RequestLocationDialogBinding
import app.messages.MixpanelApiWrapper
import app.messages.withArguments
import logging.Logger
import app.screen.Screen

class LocationCheckinDialog : DialogFragment(), Screen {
    /**
     * Both lateinit fields must be assigned before a button is clicked or the dialog is dismissed.
     */
    lateinit var geoCheckInEventSender: Consumer<CheckInOutcome>
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper
    private var _binding: RequestLocationDialogBinding? = null
    /**
     * Set just before a button calls dismiss(), so onDismissed can tell a button close from any
     * other.
     */
    private var dismissedByButton = false
    /**
     * getDouble yields 0.0 when the key is absent.
     */
    private val latitude: Double by lazy {
        requireArguments().getDouble("ArgLatitude")
    }
    private val longitude: Double by lazy {
        requireArguments().getDouble("ArgLongitude")
    }
    /**
     * Read with getLong, so a missing key yields 0 and the value is never null.
     */
    private val geoCheckInDistance: Long? by lazy {
        requireArguments().getLong("ArgGeoCheckInDistance")
    }

    /**
     * Falls back to an empty string when no id was stored.
     */
    private val reservationId: String by lazy {
        requireArguments().getString("ArgReservationId", "")
    }

    private val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // Every dismissal runs onDismissed, which tracks LOCATION_EXIT_PROMPT unless a button dismissed the dialog, and calls M2.
        dialog?.setOnDismissListener(this::onDismissed)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.grantAccessButton.onDebouncedClick {
            Logger.verbose { "CLICK: grantAccessButton" }
            // Sends the coordinates, distance and reservation id as one outcome before closing.
            geoCheckInEventSender.accept(
                CheckInOutcome.LocationRequestPermission(latitude, longitude, geoCheckInDistance, reservationId)
            )
            dismissedByButton = true
            dismiss()
        }
        binding.noButton.onDebouncedClick {
            Logger.event { "CLICK: noButton" }
            mixpanelAPIWrapper.track(TrackingEvent.LOCATION_DENIED)
            dismissedByButton = true
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.info()
        _binding = RequestLocationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.info()
        super.onDestroyView()
        // Reset binding. Fragment might live longer than the view.
        _binding = null
    }

    private fun onDismissed(di: DialogInterface) {
        if (!dismissedByButton) {
            Logger.event { "CLICK: outside location dialog window" }
            mixpanelAPIWrapper.track(TrackingEvent.LOCATION_EXIT_PROMPT)
        }
        dismiss()
    }

    init {
        Logger.debug()
    }

    companion object {

        /**
         * Nullable coordinates and distance are handed to withArguments as given.
         */
        fun newInstance(
            reservationId: String,
            latitude:Double? ,longitude:Double?,geoCheckInDistance:Long?
        ): LocationCheckinDialog {
            Logger.info { "reservationId->$reservationId, geoCheckInDistance=$geoCheckInDistance" }
            return withArguments(
                LocationCheckinDialog(),
                "ArgReservationId" to reservationId,
                "ArgLatitude" to latitude,
                "ArgLongitude" to longitude,
                "ArgGeoCheckInDistance" to geoCheckInDistance
            )

        }
    }
}
