/*
 * Shows a birthday dialog with a chart and one open button, and records today's date in the
 * settings prefs. It cannot be closed by back or by an outside tap, so the open button is the only
 * exit in this code. That button sends SHOW_NEXT to the injected consumer, resets the chart and
 * dismisses. The binding exists only between onCreateView and onDestroyView. onStart sizes the
 * window to 90% of the screen width.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.chat.ChartConfigFactory
import app.chat.Consumer
import app.chat.ShowMode
import app.layout.binding.BirthdayBinding
import logging.Logger
import app.screen.Screen
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import preferences.MarianaSettings

class BirthdayDialog : DialogFragment(), Screen {

    init {
        Logger.trace()
    }

    @Inject lateinit var marianaSettings: MarianaSettings
    @Inject lateinit var queueEventSender: Consumer<ShowMode>

    /**
     * Backing field for the view binding; the getter throws if it is read outside the onCreateView
     * to onDestroyView window.
     */
    private var _binding: BirthdayBinding? = null
    private val binding get() = _binding!!

    override fun onStart() {
        Logger.enter()
        super.onStart()
        // The width set here is replaced on the next line; only the wrap-content height carries
        // over.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setWidthPercent(90)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)
        // The chart is configured with a fresh config on each view creation, and reset with
        // another fresh one before dismissing.
        binding.chartView.configure(ChartConfigFactory.buildChartConfig())
        binding.openButton.setOnClickListener { button ->
            Logger.debug { "CLICK: birthdayOpenButton Birthday Hurray button" }
            queueEventSender.accept(ShowMode.SHOW_NEXT)
            binding.chartView.reset(ChartConfigFactory.buildChartConfig())
            dismiss()
        }

        // The date is taken from the current time and formatted as year-month-day in the device
        // default locale, then stored on every view creation, including recreation.
        val now: DateTime = DateTime.now()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val someFormattedDateString = formatter.format(Date(now.millis))

        marianaSettings.prefs.setBirthdayDate(someFormattedDateString)

    }

    /**
     * Uses the metrics of the whole system display, not the window. For example, 90 becomes 0.9,
     * so a 1080 px wide screen gives 972 px, with the fraction cut off by toInt.
     */
    fun setWidthPercent(percentage: Int) {
        Logger.enter()
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.enter()
        // The no-title feature must be requested before the dialog gets its content view, which
        // happens after onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        // Swallow the back key release so the dialog stays open
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            Logger.debug { "PRESS: keyCode=$keyCode" }
            // Only the release of back is consumed; the key-down and all other keys fall through
            // to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })
        _binding = BirthdayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy.
        _binding = null
    }

    companion object
}
