/*
 * Turns one PAS.NonStandard reservable type, passed as a parcelable argument, into a bottom sheet
 * with a standby row and a waitlist row. onViewCreated works out from the subtype which rows to
 * show and whether the waitlist caption carries a count. Each button reports its ReservationType
 * through the callback given to newInstance and then closes the sheet.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.ExpandedBottomSheetDialogFragment
import app.layout.binding.ReservationOptionsDialogBinding
import app.messages.withArguments
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ReservableType
import logging.Logger

/**
 * The standby and waitlist options of a pick-a-spot class whose standard spots are gone. Each
 * option is shown only when the class offers it; a tap passes the chosen reservation type to the
 * callback and closes the sheet.
 */
class ReservationOptionsDialog : ExpandedBottomSheetDialogFragment() {

    private var _binding: ReservationOptionsDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Set only in newInstance and not stored in the arguments; when it is null, a tap just closes
     * the sheet.
     */
    private var onOptionSelected: ((ReservationType) -> Unit)? = null

    private val reservableType: ReservableType.PAS.NonStandard by lazy {
        // Throws if the argument is missing, so the dialog has to be built through newInstance.
        requireArguments().getParcelable<ReservableType.PAS.NonStandard>(ARG_RESERVABLE_TYPE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        _binding = ReservationOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace { "reservableType=$reservableType" }
        super.onViewCreated(view, savedInstanceState)
        val type = reservableType
        // Standby shows for the four subtypes that include it.
        val standby = type is ReservableType.PAS.NonStandard.Standby ||
            type is ReservableType.PAS.NonStandard.SecondaryAndStandby ||
            type is ReservableType.PAS.NonStandard.StandbyAndWaitlist ||
            type is ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist
        val waitlistCount = when (type) {
            is ReservableType.PAS.NonStandard.WaitList -> type.waitListCount
            is ReservableType.PAS.NonStandard.SecondaryAndWaitlist -> type.waitListCount
            is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> type.waitListCount
            is ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist -> type.waitListCount
            else -> null
        }
        // Waitlist shows for every subtype except the two standby-only ones. For example,
        // StandbyAndWaitlist shows both rows, and Standby shows only the standby row.
        val waitlist = type !is ReservableType.PAS.NonStandard.Standby &&
            type !is ReservableType.PAS.NonStandard.SecondaryAndStandby
        val standbyVisibility = if (standby) View.VISIBLE else View.GONE
        binding.titleSpotOptionsStandby.visibility = standbyVisibility
        binding.captionSpotOptionsStandby.visibility = standbyVisibility
        binding.buttonSpotOptionsStandby.visibility = standbyVisibility
        val waitlistVisibility = if (waitlist) View.VISIBLE else View.GONE
        binding.titleSpotOptionsWaitlist.visibility = waitlistVisibility
        binding.captionSpotOptionsWaitlist.visibility = waitlistVisibility
        binding.buttonSpotOptionsWaitlist.visibility = waitlistVisibility
        // A count of 3 gives the caption with that number; a null or 0 count keeps the layout's
        // caption.
        if (waitlistCount != null && waitlistCount > 0) {
            binding.captionSpotOptionsWaitlist.text =
                getString(R.string.label_waitlist_caption_with_count, waitlistCount)
        }
        binding.buttonSpotOptionsStandby.setOnClickListener { select(ReservationType.STANDBY) }
        binding.buttonSpotOptionsWaitlist.setOnClickListener { select(ReservationType.WAITLIST) }
    }

    private fun select(reservationType: ReservationType) {
        Logger.info { "CLICK: reservation option $reservationType" }
        // The callback runs before dismiss, while the sheet is still attached.
        onOptionSelected?.invoke(reservationType)
        dismiss()
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        // Dropping the binding once the view is gone keeps the fragment from holding on to the old
        // views.
        _binding = null
    }

    companion object {
        private const val ARG_RESERVABLE_TYPE = "ReservationOptionsDialog_reservableType"

        fun newInstance(
            reservableType: ReservableType.PAS.NonStandard,
            onOptionSelected: (ReservationType) -> Unit
        ): ReservationOptionsDialog {
            Logger.trace { "reservableType=$reservableType" }
            // The callback is set after the arguments, on the same instance that is returned.
            return ReservationOptionsDialog().withArguments(ARG_RESERVABLE_TYPE to reservableType).also {
                it.onOptionSelected = onOptionSelected
            }
        }
    }
}
