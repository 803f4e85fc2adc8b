/*
 * Shows the layout whose resource id it is given in a dialog with no title, placed near the top of
 * the screen and centred across it. The id is kept in the fragment's arguments and read back when
 * the view is inflated. Each onResume then sets the window's width from a dimension resource
 * multiplied by the screen density, and places the window from that width.
 */
package app.reserve

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger
import app.chat.DeviceMetrics

class LayoutDialogFragment()  : DialogFragment() {

    /** The layout is kept in the arguments, so the fragment that Android recreates shows it too. */
    constructor(layoutId: Int) : this() { arguments = Bundle().apply { putInt("layoutId", layoutId) } }

    /**
     * requireArguments throws if the fragment has no arguments at all. getInt returns 0 when the
     * key is missing.
     */
    private val layoutId get() = requireArguments().getInt("layoutId")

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
        val view = inflater.inflate(layoutId, container, false)
        // A window feature has to be requested before the dialog's content is set, so this is done
        // while the view is created and not later in onResume.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Logger.traceEnter()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        Logger.traceEnter()
        super.onResume()
        val widthValue = TypedValue()

        // With TOP or START gravity, the x and y offsets below count from the top-left corner, so
        // x is the window's own left edge.
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)

        requireActivity().resources.getValue(
            R.dimen.map_key_dialog_width,
            widthValue, true
        )

        // For example, a value of 300 on a screen with density 2 gives a width of 600 px. With a
        // screen 1080 px wide, x = (1080 - 600) / 2 = 240 and y = 38 * 2 = 76. The height is not
        // set, so the window keeps its own height.
        val width = widthValue.float * screenHelper.density

        val layoutParams = dialog?.window?.attributes
        layoutParams?.apply {
            y = (38f * screenHelper.density).toInt()
            x = ((screenHelper.getScreenWidth() - width) / 2f).toInt()
            this.width = width.toInt()
        }
        // Assigning the edited attributes back to the window is what applies the new position and
        // size.
        dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams
    }
}
