/*
 * Base dialog that inflates a fixed layout with the window title removed. On every resume it sets
 * the dialog window width to 280 density-independent pixels converted to pixels, leaving the other
 * window attributes as they were.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.chat.DeviceMetrics
import com.caldano.gfxfit.R
import logging.Logger

abstract class TruncatedComposableDialogFragment : DialogFragment() {

    private val deviceMetrics by lazy {
        DeviceMetrics(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        Logger.TraceDev.q()
        return inflater.inflate(R.layout.fragment_truncated_composable_dialog, group, false).also {
            // Requested while creating the view, before the dialog sets its content, since a
            // window feature cannot be requested after that.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onResume() {
        Logger.TraceDev.q()
        super.onResume()

        // Dialog width of 280 density-independent pixels
        val params = dialog?.window?.attributes?.let {
            // For example, density 2.0 gives 560 pixels; the product is truncated toward zero, not
            // rounded.
            it.width = (deviceMetrics.density * 280.0f).toInt()
            it
        }

        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

}
