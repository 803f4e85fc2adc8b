/*
 * Shows a non-cancelable consent dialog whose contents are driven by TrackingStateMachine.
 * onCreateView inflates the binding, and onViewCreated sends INIT and wires the two buttons to
 * OPT_IN and MANAGE_SETTINGS. Each TrackingInformationState passed to onState is stored in state,
 * whose observer updates the views once the fragment is started. Error and OptInError post
 * SHOW_NEXT to the show queue and dismiss, while OptInSuccess saves cookie settings and posts a
 * confirmation message. Views are reached only through getBinding, which is valid between
 * onCreateView and onDestroyView.
 */
package app.ui.tracking

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.ShowMode
import app.chat.StateListener
import app.layout.binding.TrackingInformationDialogBinding
import logging.Logger
import app.messages.MixpanelApiWrapper
import app.messages.StringResources
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.TrackingConsentCopy
import javax.inject.Inject
import kotlin.properties.Delegates
import preferences.MarianaSettings

class TrackingInformationDialogFragment : DialogFragment(), Screen, StateListener<TrackingInformationState> {
    companion object {}

    init {
        Logger.logCreated()
    }

    /**
     * Field injection must finish before onViewCreated, because each lateinit here throws if it is
     * read while unset.
     */
    @Inject lateinit var stateMachine: TrackingStateMachine
    @Inject lateinit var activityEventSender: Consumer<KeyedItem>
    @Inject lateinit var queueEventSender: Consumer<ShowMode>
    @Inject lateinit var marianaSettings: MarianaSettings
    @Inject  lateinit var analyticsTracker: TenantConfigPreferences
    @Inject lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    /**
     * The observer runs after every assignment, including a repeat of the same state, but not for
     * the initial Init. launchWhenStarted holds each update until the lifecycle reaches STARTED,
     * so states that arrive earlier are applied after onStart.
     */
    private var state: TrackingInformationState by Delegates.observable(TrackingInformationState.Init) { property, oldValue, newValue ->
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                is TrackingInformationState.Init -> {
                    Logger.logVerbose { "TrackingInformationState.Init" }
                }
                is TrackingInformationState.Loading -> {
                    Logger.logVerbose { "TrackingInformationState.Loading" }
                    showLoading()
                }
                is TrackingInformationState.Success -> {
                    Logger.logVerbose()
                    hideLoading()
                    showBannerText(newValue.trackingConsentCopy)
                }
                is TrackingInformationState.Error -> {
                    // A failure to load the copy closes the dialog without any message, unlike
                    // OptInError, which also posts the error text.
                    Logger.logVerbose { "TrackingInformationState.Error" }
                    hideLoading()
                    queueEventSender.accept(ShowMode.SHOW_NEXT)
                    this@TrackingInformationDialogFragment.dismiss()
                }
                is TrackingInformationState.OptInError -> {
                    Logger.logVerbose { "TrackingInformationState.OptInError -> ${newValue.error}" }
                    hideLoading()
                    val message = StringResources.getThrowableMessage(newValue.error)
                    activityEventSender.accept(MessageActivityEvent(message))
                    queueEventSender.accept(ShowMode.SHOW_NEXT)
                    this@TrackingInformationDialogFragment.dismiss()
                }
                is TrackingInformationState.OptInSuccess -> {
                    Logger.logVerbose { "TrackingInformationState.OptInSuccess" }
                    hideLoading()
                    // Reads the current cookie settings value and hands it to the Mixpanel
                    // wrapper; this branch sends no SHOW_NEXT to the queue.
                    val settingsValue = marianaSettings.cookieSettings().value
                    mixpanelAPIWrapper.saveCookieSettings(settingsValue)

                    val string = resources.getString(R.string.cookie_settings_saved)
                    activityEventSender.accept(MessageActivityEvent(string))
                    this@TrackingInformationDialogFragment.dismiss()
                }
            }
        }
    }
    private var binding: TrackingInformationDialogBinding? = null
    /**
     * Throws NullPointerException outside the view lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun showBannerText(copy: TrackingConsentCopy) {
        getBinding().banner.text = copy.banner
    }

    private fun hideLoading() {
        getBinding().loadingView.visibility = View.GONE
    }

    /**
     * Consumes only the back key's ACTION_UP. A back press first gives DOWN, which returns false,
     * then UP, which returns true; every other key returns false.
     */
    private fun handleDialogKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        Logger.logVerbose { "PRESS: keyCode=$i" }
        return i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }

    private fun onOptInClicked(view: View) {
        Logger.logVerbose { "CLICK: optIntButton opt-in button" }
        stateMachine.send(TrackingDialogEvent.OPT_IN)
    }

    private fun onManageSettingsClicked(view: View) {
        Logger.logVerbose { "CLICK: manage settings button" }
        stateMachine.send(TrackingDialogEvent.MANAGE_SETTINGS)
        // Dismisses right after sending, without waiting for a state from the machine.
        dismiss()
    }

    private fun showLoading() {
        getBinding().loadingView.visibility = View.VISIBLE
    }

    override fun onStart() {
        Logger.logEntered()
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Widens the window to full width once super.onStart has run, and keeps the height to
            // the content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEntered()
        super.onViewCreated(view, savedInstanceState)
        // INIT is sent before the click listeners are set, and the states it produces are applied
        // no earlier than onStart.
        stateMachine.send(TrackingDialogEvent.INIT)
        getBinding().apply {
            optInButton.setOnClickListener(this@TrackingInformationDialogFragment::onOptInClicked)
            manageSettingsButton.setOnClickListener(this@TrackingInformationDialogFragment::onManageSettingsClicked)
        }
    }

    override fun onState(newState: TrackingInformationState) {
        state = newState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEntered()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With isCancelable false, back presses and outside touches do not cancel the dialog, so
        // it closes only through the dismiss calls in this class.
        isCancelable = false
        dialog?.setOnKeyListener { di, i, event -> handleDialogKey(di,i,event) }
        binding = TrackingInformationDialogBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        Logger.logEntered()
        super.onDestroyView()
        // Clearing the binding releases the view, and any later getBinding call throws.
        binding = null
    }
}
