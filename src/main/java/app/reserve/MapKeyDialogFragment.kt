/*
 * Shows the map key in a dialog with no title. onViewCreated puts each of four sample spot icons
 * into a different state: available, unavailable, guest selection and your selection. The view
 * binding is set in onCreateView and cleared in onDestroyView. requireBinding may only be used
 * between those two calls. onResume places and sizes the window the same way LayoutDialogFragment
 * does, except that it also sets a height from its own dimension resource.
 */
package app.reserve

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.DialogFragment
import app.layout.binding.MapKeyDialogBinding
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger
import app.chat.DeviceMetrics

class MapKeyDialogFragment : DialogFragment() {

    private var binding: MapKeyDialogBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because binding is
     * null then.
     */
    private val requireBinding get() = binding!!

    init {
        Logger.trace()
    }

    val screenHelper by lazy { DeviceMetrics(requireActivity()) }
    private val appComponent by lazy { (requireContext().applicationContext as GrittyApplication).themePersistence }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.traceEnter()
        // A window feature has to be requested before the dialog's content is set, so this comes
        // ahead of the inflate.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = MapKeyDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Logger.traceEnter()
        super.onViewCreated(view, savedInstanceState)
        // Each sample icon is given one spot state, so the key shows one icon for each state.
        requireBinding.availableSpotIcon.setAvailable()
        requireBinding.unavailableSpotIcon.setUnavailable()
        requireBinding.guestSelectionSpotIcon.setGuestSelection()
        requireBinding.yourSelectionSpotIcon.setYourSelection()
    }

    override fun onDestroyView() {
        Logger.traceEnter()
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and the destroyed view
        // tree is no longer held.
        binding = null
    }

    override fun onResume() {
        Logger.traceEnter()
        super.onResume()
        val widthValue = TypedValue()
        val heightValue = TypedValue()

        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)

        requireActivity().resources.getValue(
            R.dimen.map_key_dialog_width,
            widthValue, true
        )

        requireActivity().resources.getValue(
            R.dimen.map_key_dialog_height,
            heightValue, true
        )

        val width = widthValue.float * screenHelper.density
        // The height is computed the same way as the width. For example, 200 at density 3 gives
        // 600 px. The same density feeds the x offset, so the window stays centred across the
        // screen.
        val height = heightValue.float * screenHelper.density

        val layoutParams = dialog?.window?.attributes
        layoutParams?.apply {
            y = (38f * screenHelper.density).toInt()
            x = ((screenHelper.getScreenWidth() - width) / 2f).toInt()
            this.width = width.toInt()
            this.height = height.toInt()
        }
        dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams
    }
}
