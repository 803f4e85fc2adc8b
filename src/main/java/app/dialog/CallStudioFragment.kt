/*
 * Shows a dialog that offers to dial a studio phone number passed in through the fragment
 * arguments. newInstance stores the number under "ArgStudioNumber", and the number is read lazily
 * on first use. onCreateView hides the loading indicator through the injected sender and inflates
 * the binding, and onViewCreated then wires both buttons. The call button either requests
 * CALL_PHONE or starts a dial intent, and dismisses the dialog in both cases. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package app.dialog

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import chat.EventSender
import app.chat.VisibilityState
import app.layout.binding.CallStudioBinding
import app.messages.withArguments
import javax.inject.Inject
import logging.Logger
import app.screen.Screen

/**
 * This is a Fragment displayed as a Dialog over the top of the Fragment
 * currently being navigated.  This Fragment asks the Athlete if they
 * want to call the Studio.
 */
class CallStudioFragment : DialogFragment(), Screen {
    init {
        Logger.debug()
    }

    // binding is created and deleted in onCreateView and onDestroyView respectively.
    // It can only be referenced in onViewCreate et al, but the compiler doesn't know
    // this so we use the !! modifier when returning it.
    private var _binding: CallStudioBinding? = null

    @Inject
    lateinit var loadingEventSender: EventSender<VisibilityState>

    /**
     * Read on first use, after the arguments are attached; if the key is missing the value is an
     * empty string, which gives the URI "tel:".
     */
    private val callStudioNumber: String by lazy {
        requireArguments().getString("ArgStudioNumber", "")
    }

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(studioNumber: String): CallStudioFragment {
            Logger.lifecycle {
                "studioNumber=$studioNumber"
            }

            // Keeping the number in the arguments bundle lets the framework restore it when it
            // recreates the fragment.
            return CallStudioFragment().withArguments("ArgStudioNumber" to studioNumber)
        }
    }

    private fun onCloseClick(view: View) {
        Logger.event { "CLICK: closeButton" }
        dismiss()
    }

    private fun onCallStudioClick(view: View) {
        Logger.event {
            "CLICK: callStudioButton - Call Studio - " +
                    "callStudioNumber=$callStudioNumber"
        }
        // For a number "5551234" this builds tel:5551234, and ACTION_DIAL opens the dialer with
        // that number filled in.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$callStudioNumber"))

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CALL_PHONE
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            // When the permission is missing, only the request is made, so the intent is not
            // started on this click.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE),
                139
            )
        } else {
            try {
                startActivity(intent)
            } catch (ex: SecurityException) {
                Logger.error {
                    "Problem Calling Studio: ex=$ex"
                }
            }
        }

        // Runs on both branches, so the dialog closes whether or not the dialer opened.
        dismiss()
    }

    override fun onStart() {
        Logger.lifecycle()
        super.onStart()

        // make the background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Runs after super.onStart, once the dialog window exists, giving a full-width dialog
        // whose height wraps its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.callStudioButton.setOnClickListener(::onCallStudioClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.lifecycle()
        // Requires loadingEventSender to be injected before the view is created.
        loadingEventSender.send(VisibilityState.HIDE)

        // attachToParent is false because the DialogFragment adds the returned root view itself.
        _binding = CallStudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        super.onDestroyView()
        // Dropping the reference stops the binding from holding on to views that have been
        // destroyed.
        _binding = null
    }
}
