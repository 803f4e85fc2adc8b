/*
 * A base class for dialogs whose window fills the display minus two margins taken from resources.
 * The size is reapplied on every resume, so it follows changes in display size. The content comes
 * from a shared layout whose swipe-to-refresh is turned off.
 */
package app.dialogs

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.DeviceMetrics
import logging.Logger
import com.caldano.gfxfit.R

abstract class ResizableDialogFragment : DialogFragment() {

    /**
     * Lazy, because requireContext throws before the fragment is attached.
     */
    private val sizeProvider by lazy { DeviceMetrics(requireContext()) }

    override fun onResume() {
        Logger.enter()
        super.onResume()

        val widthMargin = TypedValue()
        val heightMargin = TypedValue()

        // Reading .float needs these resources stored as plain floats. They are multiplied by
        // density: a margin of 32 at density 2.0 subtracts 64 px, so a 1080 px display gives 1016
        // px.
        requireActivity().resources.getValue(R.dimen.dialog_width_margin, widthMargin, true)
        requireActivity().resources.getValue(R.dimen.dialog_height_margin, heightMargin, true)
        // Size the dialog to the display minus the configured margins
        val metrics = dialog?.window?.attributes
        metrics?.width = sizeProvider.getDisplayWidth() - (widthMargin.float * sizeProvider.getDensity()).toInt()
        metrics?.height = sizeProvider.getDisplayHeight() - (heightMargin.float * sizeProvider.getDensity()).toInt()

        // A dialog with a window must exist at resume; otherwise metrics is null and this cast
        // throws.
        dialog?.window?.attributes = metrics as WindowManager.LayoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.enter()
        val view = inflater.inflate(R.layout.fragment_composable_dialog, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Disabled so pull gestures inside the dialog start no refresh.
        view.findViewById<SwipeRefreshLayout>(R.id.dialog_swipe_to_refresh).isEnabled = false
        return view
    }

}
