/*
 * Shows a year-in-review prompt only when the arguments hold a non-empty URL under
 * "ArgsInternalAdUrl". Otherwise it sends SHOW_NEXT to the queue consumer and dismisses at once.
 * The open button launches the URL through the navigator with the persisted theme. The close
 * button resets the chart. Both track an event, send SHOW_NEXT and dismiss. The seen flag is set
 * as soon as the prompt is filled in, before any button is pressed. Back and outside taps cannot
 * close the dialog.
 */
package app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import analytics.TrackingEvent
import app.chat.ChartConfigFactory
import app.chat.Consumer
import app.chat.ShowMode
import app.layout.binding.YearInReviewBinding
import logging.Logger
import app.messages.MixpanelApiWrapper
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import preferences.MarianaSettings
import preferences.ThemePersistence

class YearInReviewDialog : DialogFragment(), Screen {

    init {
        Logger.trace()
    }

    @Inject
    lateinit var sharedPrefsRepository: TenantConfigPreferences

  @Inject lateinit var marianaSettings: MarianaSettings

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var themePersistence: ThemePersistence

    @Inject lateinit var queueEventSender: Consumer<ShowMode>
    @Inject lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    private var _binding: YearInReviewBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, including from a click that
     * arrives after the view is destroyed.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        Logger.enter()
        super.onStart()
        // The window spans the full width with a wrap-content height; the transparent background
        // lets the layout draw its own shape.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)

        binding.chartView.configure(ChartConfigFactory.buildChartConfig())

        // requireArguments throws when no arguments were set; a missing key yields the empty
        // string and takes the else branch.
        val internalAd = requireArguments().getString("ArgsInternalAdUrl", "")
        if (internalAd.isNotEmpty()) {
            val getDataForBind = sharedPrefsRepository.loadTenantConfig()
            // The heading uses the year 2023, and the ready line uses the brand name from the
            // loaded tenant config.
            binding.yearText.text = resources.getString(R.string.yir_look_back, 2023)
            binding.readyText.text = resources.getString(R.string.yir_is_ready, getDataForBind.brandName)

            binding.openButton.setOnClickListener { button ->
                Logger.debug { "CLICK: yirOpenButton YIR open button URL->" + internalAd }

                // Opens the URL with the current theme before tracking and moving the queue on.
                navigator.launchThemed(internalAd, requireContext(), themePersistence)

                mixpanelAPIWrapper.track(TrackingEvent.ANDROID_YIR_VIEW_MODULE)
                queueEventSender.accept(ShowMode.SHOW_NEXT)
                dismiss()
            }

            binding.closeButton.setOnClickListener { button ->
                Logger.debug { "CLICK: yirCloseButton YIR close button" }

                mixpanelAPIWrapper.track(TrackingEvent.ANDROID_YIR_CLOSE_MODULE)
                queueEventSender.accept(ShowMode.SHOW_NEXT)
                // Only the close path resets the chart before dismissing.
                binding.chartView.reset(ChartConfigFactory.buildChartConfig())
                dismiss()
            }
            // Marked seen whenever the prompt is filled in, whatever the user later taps.
            marianaSettings.prefs.setYearInReviewSeen(true)
        } else {
            // With no URL the dialog still advances the queue, so the next queued item is shown.
            queueEventSender.accept(ShowMode.SHOW_NEXT)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.enter()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // isCancelable blocks back and outside taps; the key listener also consumes the back
        // release itself.
        isCancelable = false
        // Swallow the back key release so the dialog stays open
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            Logger.debug { "PRESS: keyCode=$keyCode" }
            // Only the back release is consumed; every other key event returns false and is
            // handled as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })
        _binding = YearInReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed views.
        _binding = null
    }

    companion object
}
