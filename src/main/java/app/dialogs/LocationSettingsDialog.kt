/*
 * Asks the user to open this app's system settings page, where its permissions can be changed.
 * Creating the view tracks a reprompt event. The settings button opens the app-details settings
 * screen for this package and dismisses. Any dismissal of the dialog tracks an exit event through
 * the listener set in onStart.
 */
package app.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.TrackingEvent
import app.chat.setDebouncedClick
import app.layout.binding.LocationSettingsBinding
import logging.Logger
import app.messages.MixpanelApiWrapper
import app.screen.Screen
import javax.inject.Inject

class LocationSettingsDialog : DialogFragment(), Screen {

    init {
        Logger.trace()
    }

    /**
     * Injected before use; every tracking call in this class goes through it.
     */
    @Inject lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    private var _binding: LocationSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        Logger.enter()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog runs this listener on every dismissal, including the one after the settings
        // button, so the exit event is tracked on that path as well.
        dialog?.setOnDismissListener {
            Logger.error { "CLICK: outside settings dialog window" }
            mixpanelAPIWrapper.track(TrackingEvent.LOCATION_EXIT_PROMPT)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.enter()
        mixpanelAPIWrapper.track(TrackingEvent.LOCATION_REPROMPT)
        binding.openSettingsButton.setDebouncedClick() {
            Logger.debug { "CLICK! openSettingsButton Open settings" }
            // Builds a package: URI from this app's package name, so settings opens this app's
            // detail page. FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.enter()
        // Inflated here and cleared in onDestroyView; the click handler reads it through the
        // getter, which requires a live view.
        _binding = LocationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        _binding = null
    }

    companion object
}
