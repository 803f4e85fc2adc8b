/*
 * Shows and edits the user's email-marketing and SMS opt-in switches, driven by ConfigState values
 * passed to onStateChanged. Once the view exists the fragment submits Idle to the
 * CommunicationSettingsStateMachine, and each state that comes back is handled in lifecycleScope
 * once the fragment is started. A ConfigLoaded state stores the tenant config and submits Done,
 * and a later SuccessState renders the account using that config. A tap records the switch as
 * pendingToggle, binds log-only listeners and asks the machine to update. RefreshingState then
 * keeps the new value, while LoadingState flips the switch back.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.chat.SnackbarUtils
import app.layout.binding.FragmentCommunicationSettingsBinding
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import kotlin.properties.Delegates
import logging.Logger
import app.screen.Screen

class CommunicationSettingsFragment : BaseFragment(), Screen, ConfigStateListener {
    init {
        Logger.logInit()
    }


    private var _binding: FragmentCommunicationSettingsBinding? = null
    /**
     * Must be assigned before onViewCreated, which submits Idle to it; the ConfigLoaded handler
     * and both toggle handlers also call into it.
     */
    lateinit var stateMachine: CommunicationSettingsStateMachine
    /**
     * Set only by a ConfigLoaded state; SuccessState reads it with !!, so a SuccessState that
     * arrives before any ConfigLoaded throws.
     */
    private var tenantConfig: TenantConfig? = null
    /**
     * The switch whose tap is waiting for an outcome; null when nothing is pending, and cleared by
     * RefreshingState or by the revert in LoadingState.
     */
    private var pendingToggle: CompoundButton? = null

    private val showsToolbar: Boolean = true
    override fun showsToolbar(): Boolean = showsToolbar

    override val titleRes = R.string.communication_settings

    /**
     * Delegates.observable runs this callback after every assignment, even of an equal value, and
     * each run launches a coroutine that waits until the fragment is at least started before
     * touching the views.
     */
    override var state: ConfigState by Delegates.observable<ConfigState>(ConfigState.IdleState) { _, _, state ->
        Logger.logInfo { "state=$state" }
        lifecycleScope.launchWhenStarted {
            when (state) {
                ConfigState.DismissedState -> {
                    Logger.logInfo { "CommunicationSettingsState.Loading" }
                    showProgress()
                }

                ConfigState.EmptyState -> {
                    Logger.logInfo { "CommunicationSettingsState.Loading" }
                    showProgress()
                }

                is ConfigState.ConfigLoaded -> {
                    Logger.logInfo { "CommunicationSettingsState.ConfigLoaded" }
                    tenantConfig = state.config
                    // tenantConfig is stored before Done is submitted, so any state the machine
                    // produces in response finds the config already set.
                    stateMachine.submitAction(ClassesCompletedOutcome.Done)
                }

                is ConfigState.SuccessState -> {
                    Logger.logInfo { "CommunicationSettingsState.Success" }
                    renderAccount(
                        tenantConfig = tenantConfig!!,
                        account = state.account
                    )
                    hideProgress()
                }

                is ConfigState.RefreshingState -> {
                    Logger.logInfo { "CommunicationSettingsState.UpdateSuccess" }
                    hideProgress()
                    // The tap was accepted: the switch keeps its new value, and live listeners
                    // replace the log-only ones bound when it was tapped.
                    pendingToggle = null
                    bindSwitchListeners()
                }

                ConfigState.LoadingState -> {
                    Logger.logInfo { "CommunicationSettingsState.Error" }
                    hideProgress()
                    // A rejected toggle is reverted while the log-only listeners are still bound,
                    // then the live listeners are restored.
                    pendingToggle?.let {
                        // Example: the marketing switch was turned on, so isChecked is true here
                        // and is set back to false. With no pending toggle nothing is reverted and
                        // the current listeners stay bound.
                        it.isChecked = !it.isChecked
                        pendingToggle = null
                        bindSwitchListeners()
                    }
                }

                is ConfigState.MessageState -> {
                    Logger.logInfo { "CommunicationSettingsState.Message" }
                    showSnackbar(message = state.message)
                }

                else -> Logger.logWarn { "unexpected state=$state" }
            }
        }
    }

    override fun onStateChanged(state: ConfigState) {
        // Assigning through the property is what triggers the observable handler above.
        this.state = state
    }

    private fun renderAccount(
        tenantConfig: TenantConfig,
        account: Account
    ) {
        // Log-only listeners are bound before the switches are set from the account, so these
        // programmatic changes send no update request; live listeners are bound again at the end.
        Logger.logCall { "config=$tenantConfig, account=$account" }

        // disable listeners
        bindIgnoredSwitchListeners()

        // values
        binding.switchMarketingConfirm.isChecked = account.isMarketingAllowed
        binding.switchSmsTextingConfirm.isChecked = account.isOptedInToSMS

        // email copy
        val emailMarketingOptInCopy = tenantConfig.emailMarketingOptInCopy
        // The copy is shown only when it is present and not empty; null or empty hides the text
        // view, while the marketing section itself is always made visible.
        if (emailMarketingOptInCopy.isNullOrEmpty() == false) {
            binding.textEmailMarketingOptInCopy
                .apply {
                    text = emailMarketingOptInCopy
                    visibility = View.VISIBLE
                }
        } else {
            binding.textEmailMarketingOptInCopy
                .apply {
                    visibility = View.GONE
                }
        }
        binding.layoutMarketing.visibility = View.VISIBLE

        // sms copy
        val smsMarketingOptInCopy = tenantConfig.smsMarketingOptInCopy
        if (smsMarketingOptInCopy.isNullOrEmpty() == false) {
            binding.textSmsMarketingOptInCopy
                .apply {
                    text = smsMarketingOptInCopy
                    visibility = View.VISIBLE
                }
        } else {
            binding.textSmsMarketingOptInCopy
                .apply {
                    visibility = View.GONE
                }
        }

        // is sms config
        val isSmsOptInEnabled =
            (account.phoneNumber.isNullOrEmpty() == false) && tenantConfig.isSmsOptInEnabled
        // Example: an account whose phone number is null or empty hides the SMS row and its
        // divider even when the tenant enables SMS opt-in; both conditions must hold to show it.
        if (isSmsOptInEnabled) {
            binding.layoutSmsTexting.visibility = View.VISIBLE
            binding.dividerSmsTexting.visibility = View.VISIBLE
        } else {
            binding.layoutSmsTexting.visibility = View.GONE
            binding.dividerSmsTexting.visibility = View.GONE
        }

        // enable listeners
        bindSwitchListeners()
    }

    /**
     * Replaces the live listeners so switch changes are only logged; used during a render and
     * while an update request is outstanding.
     */
    private fun bindIgnoredSwitchListeners() {
        Logger.logCall()

        binding.switchMarketingConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            onMarketingToggleIgnored(buttonView = buttonView, isChecked = isChecked)
        }
        binding.switchSmsTextingConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            onSmsToggleIgnored(buttonView = buttonView, isChecked = isChecked)
        }
    }

    private fun onMarketingToggleIgnored(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.logInfo { "CHECK: switchMarketingConfirm - isChecked=$isChecked IGNORED" }
    }

    private fun onSmsToggleIgnored(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.logInfo { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked IGNORED" }
    }

    /**
     * Restores the listeners that forward taps to the state machine; each call replaces the
     * listener currently set on each switch.
     */
    private fun bindSwitchListeners() {
        Logger.logCall()

        binding.switchMarketingConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            onMarketingToggled(buttonView = buttonView, isChecked = isChecked)
        }
        binding.switchSmsTextingConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            onSmsToggled(buttonView = buttonView, isChecked = isChecked)
        }
    }

    /**
     * After a tap, further taps are only logged until a RefreshingState, a failed update or a new
     * render rebinds the live listeners.
     */
    private fun onMarketingToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.logInfo { "CHECK: switchMarketingConfirm - isChecked=$isChecked" }
        pendingToggle = buttonView

        // disable listeners
        bindIgnoredSwitchListeners()

        // tenantConfig may still be null if no ConfigLoaded has arrived, in which case both copy
        // arguments are passed as null.
        stateMachine.setEmailMarketingToggleSwitch(
            isChecked = isChecked,
            emailOptInCopyMarkdown = tenantConfig?.emailMarketingOptInCopy,
            smsOptInCopyMarkdown = tenantConfig?.smsMarketingOptInCopy
        )
    }

    private fun onSmsToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.logInfo { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked" }
        pendingToggle = buttonView

        // disable listeners
        bindIgnoredSwitchListeners()

        // Same flow as the marketing toggle, routed to the SMS setter with the same copy
        // arguments.
        stateMachine.setSmsTextingToggleSwitch(
            isChecked = isChecked,
            emailOptInCopyMarkdown = tenantConfig?.emailMarketingOptInCopy,
            smsOptInCopyMarkdown = tenantConfig?.smsMarketingOptInCopy
        )
    }

    /*
     * binding
     */

    private val binding: FragmentCommunicationSettingsBinding
        get() = _binding!!

    /*
     * loading
     */

    private fun hideProgress() {
        Logger.logCall()

        binding.progressBar.visibility = View.GONE
    }

    private fun showProgress() {
        Logger.logCall()

        binding.progressBar.visibility = View.VISIBLE
    }

    /*
     * message
     */

    private fun showSnackbar(message: String) {
        Logger.logCall { "message=$message" }

        // The snackbar is anchored to the settings layout root, so the view must exist when a
        // MessageState is handled.
        val snackbar = Snackbar.make(binding.layoutCommunicationSettings, message, Snackbar.LENGTH_LONG)
        SnackbarUtils.show(snackbar)
    }

    /*
     * view
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logCall()
        super.onViewCreated(view, savedInstanceState)

        // Idle is submitted on every view creation, so a recreated view submits it again.
        stateMachine.submitAction(ClassesCompletedOutcome.Idle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logCall()
        // Initialize view binding
        this._binding = FragmentCommunicationSettingsBinding.inflate(inflater, container, false)
        // The binding getter works from here until onDestroyView; reading it outside that window
        // throws because of its !!.
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logCall()
        super.onDestroyView()
        // After this, binding throws until onCreateView runs again.
        this._binding = null
    }
}
