/*
 * Runs a confirmation screen for deleting the signed-in account. onCreateView inflates the
 * binding, and onViewCreated then reads the Account from the arguments, fills in the email and the
 * brand-specific removal message, and wires the switch and password field. Those listeners keep
 * the delete button enabled only while both inputs are valid. A click submits the typed password
 * to the state machine, and every value later assigned to state is rendered on the UI. The binding
 * exists only between onCreateView and onDestroyView, so the view-touching helpers must run inside
 * that window.
 */
package app.account

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.layout.binding.DeleteAccountBinding
import app.messages.PreferenceHelper
import app.tenant.TenantConfigPreferences
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import extensions.hideKeyboard
import extensions.setDebouncedClickListener
import extensions.showStyled
import javax.inject.Inject
import logging.Logger
import app.screen.Screen
import validation.ValidationError
import kotlin.properties.Delegates

/**
 * Screen that asks the user to confirm deleting their account.
 */
class DeleteAccountFragment : BaseFragment(), Screen, DeleteAccountStateCallback {

    init {
        Logger.trace()
    }

    companion object {
        /**
         * Argument key under which the caller must put the Account parcelable that onViewCreated
         * reads.
         */
        const val ACCOUNT_KEY = "ACCOUNT_KEY+DeleteAccountFragment"
    }

    @Inject
    lateinit var viewModelFactory: PreferenceHelper

    @Inject
    lateinit var dispatchers: ComponentViewHolderFactory

    /**
     * Supplies the tenant config whose brandName is inserted into the removal message.
     */
    @Inject
    lateinit var sharedPrefsRepository: TenantConfigPreferences

    private var _binding: DeleteAccountBinding? = null
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: Account

    /**
     * Receives Init once the view is set up and Submit with the password on each delete click.
     */
    @Inject
    lateinit var stateMachine: DeleteAccountStateMachine

    /**
     * Used both for the toolbar back action and for logging out after a successful deletion.
     */
    @Inject
    lateinit var navigator: Navigator

    @StringRes override val titleRes = R.string.delete_account
    override val hasToolbar = true

    /**
     * Current screen state; every new value is rendered on the UI.
     */
    override var state: DeleteAccountState by Delegates.observable(DeleteAccountState.Init) { _, _, newState ->
        Logger.info { "currentState=$newState" }
        // Runs synchronously on every assignment, even a repeated one, and before the deferred
        // rendering below. A new Invalid state therefore sets its errors after the old ones are
        // cleared. The null-safe access makes this a no-op while no view exists.
        clearPasswordError()
        // The rendering waits until the fragment is at least STARTED, so a state assigned while
        // the fragment is stopped is shown only once it restarts.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                DeleteAccountState.Init -> {
                    Logger.info { "DeleteAccountState.Init" }
                }
                DeleteAccountState.Loading -> {
                    Logger.info { "DeleteAccountState.Loading" }
                    showProgress()
                }
                is DeleteAccountState.Success -> {
                    Logger.info { "DeleteAccountState.Success" }
                    navigator.logout(true)
                }
                is DeleteAccountState.Error -> {
                    Logger.info { "DeleteAccountState.Error" }
                    // Only the progress bar is hidden here. The button disabled by the click stays
                    // disabled until a switch or password change calls updateDeleteEnabled again.
                    hideProgress()
                }
                is DeleteAccountState.BackendError -> {
                    Logger.info { "DeleteAccountState.BackendError" }
                    hideProgress()
                    showErrorDialog()
                }
                is DeleteAccountState.Invalid -> {
                    Logger.info { "DeleteAccountState.Invalid" }
                    hideProgress()
                    // The password field keeps its text, so the user can correct it, and typing
                    // clears the error shown here.
                    showValidationErrors(newState.errors)
                }
                is DeleteAccountState.Message -> {
                    Logger.info { "DeleteAccountState.Message" }
                    // Progress visibility is left as it was; only a snackbar appears.
                    showSnackbar(newState.message)
                }
                else -> {
                    // States with no rendering of their own, such as Submit, fall through here and
                    // are only logged.
                    Logger.warn { "unexpected currentState=$newState" }
                }
            }
        }
    }

    /**
     * Enables the 'delete account' button only when the switch is checked and a password is entered,
     * otherwise disables it.
     */
    private fun updateDeleteEnabled() {
        Logger.debug()
        // Both conditions must hold: with the switch checked but an empty password, the button
        // stays disabled.
        if (isAcknowledged() && isPasswordFilled()) {
            enableDeleteButton()
        } else {
            disableDeleteButton()
        }
    }

    /**
     * Disables the 'delete account' button.
     */
    private fun disableDeleteButton() {
        Logger.debug()
        binding.buttonDeleteAccount.isEnabled = false
        binding.buttonDeleteAccount.isClickable = false
        // Half opacity is the only visual cue that the button is off, because the enabled flag
        // alone may not change its look.
        binding.buttonDeleteAccount.alpha = 0.5f
    }

    /**
     * Enables the 'delete account' button and makes it submit the entered password.
     */
    private fun enableDeleteButton() {
        Logger.debug()
        binding.buttonDeleteAccount.isEnabled = true
        binding.buttonDeleteAccount.isClickable = true
        binding.buttonDeleteAccount.alpha = 1f
        binding.buttonDeleteAccount.setDebouncedClickListener {
            Logger.info { "CLICK: buttonDeleteAccount - delete account button" }
            // Disabling the button before submitting blocks a second submit while the request
            // runs. The progress bar appears only later, when Loading is rendered.
            disableDeleteButton()
            hideKeyboard(binding.currentPassword)
            Logger.info { "try to delete account for email=${account.email}" }
            // The password is read at click time, so text typed after enabling is what gets
            // submitted.
            val password = binding.currentPassword.text.toString()
            stateMachine.submit(DeleteAccountState.Submit(password))
        }
    }

    /**
     * Simply gets the binding variable from the fragment.
     */
    private val binding get() = _binding!!

    /**
     * Verifies the String value of the password EditText is not empty.
     */
    private fun isPasswordFilled(): Boolean {
        Logger.debug()
        // Only emptiness is checked: a password of three spaces counts as filled.
        return binding.currentPassword.text.toString().isNotEmpty()
    }

    /**
     * Hides the progress bar.
     */
    private fun hideProgress() {
        Logger.debug()
        binding.progress.visibility = View.GONE
    }

    /**
     * Verifies the switch value for 'I understand'.
     */
    private fun isAcknowledged(): Boolean {
        Logger.debug()
        return binding.iUnderstand.isChecked
    }

    /**
     * Displays the error dialog shown for a backend error.
     */
    private fun showErrorDialog() {
        Logger.debug()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog can't be cancelled by back or an outside tap, the OK button is the
        // only way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_fragment_delete_account_error)
        val dialogOkButton = dialog.findViewById<MarianaButton>(R.id.delete_account_okay_button)
        dialogOkButton.setOnClickListener { view ->
            Logger.info { "CLICK: Okay Button" }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows password validation errors on the password field.
     */
    private fun showValidationErrors(errors: Set<ValidationError>) {
        // Only PasswordError is shown. With several of them, each one overwrites the layout's
        // error text, so the last one wins.
        errors.forEach { error ->
            Logger.debug()
            when (error) {
                is ValidationError.PasswordError -> {
                    binding.currentPasswordLayout.error = error.message
                }
                else -> {
                    Logger.warn { "unexpected validationError=$error" }
                }
            }
        }
    }

    /**
     * Clears out any previous password errors.
     */
    private fun clearPasswordError() {
        Logger.debug()
        // Turning the error off hides the error text and the space it took below the field.
        _binding?.currentPasswordLayout?.isErrorEnabled = false
    }

    /**
     * Shows the progress bar.
     */
    private fun showProgress() {
        Logger.debug()
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Shows the given message in a snackbar.
     */
    private fun showSnackbar(message: String) {
        Logger.debug { "message=$message" }
        // The snackbar is anchored to the content view so it appears inside this screen's layout.
        val activeSnackbar = Snackbar.make(binding.content, message, Snackbar.LENGTH_LONG)
        activeSnackbar.showStyled()
    }

    /**
     * OnViewCreated:
     *  - Sets up the Toolbar to navigate back and the behaviour of the switch widget.
     *  - Sets the password listener to enable/disable the delete button
     *    and remove errors whenever a user types their password once an error is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)

        val account = arguments?.getParcelable<Account>(ACCOUNT_KEY)
        // Precondition: the arguments must hold an Account under ACCOUNT_KEY; otherwise the
        // non-null assertion throws here.
        this.account = account!!
        Logger.info { "account=${this.account}" }
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            Logger.info { "CLICK: toolbar - navigator.navigateBack" }
            navigator.navigateBack()
        }
        binding.email.setText(this.account.email)
        val tenantConfig = sharedPrefsRepository.loadTenantConfig()
        // The tenant's brandName fills the placeholder in the removal text, so the message names
        // the configured brand.
        binding.removeAccountMessage.text = getString(R.string.when_remove_account, tenantConfig.brandName)
        binding.iUnderstand.setOnCheckedChangeListener { compoundButton, isChecked ->
            Logger.info { "CHECK: switchIUnderstand - switch 'I understand', isChecked=${isChecked}" }
            // Hiding the keyboard on toggle keeps the button and message visible after the user
            // flips the switch.
            hideKeyboard(binding.currentPassword)
            updateDeleteEnabled()
        }
        binding.currentPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                Logger.info { "CHANGED: currentPassword" }
                updateDeleteEnabled()
                // Any edit removes a shown validation error, so a stale error never sits beside
                // newly typed text.
                if (binding.currentPasswordLayout.isErrorEnabled) {
                    binding.currentPasswordLayout.isErrorEnabled = false
                }
            }
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        Logger.info { "stateMachine.submit(DeleteAccountState.Init)" }
        // Init is submitted last, after every listener is attached, so any state it produces
        // renders against a fully prepared view.
        stateMachine.submit(DeleteAccountState.Init)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug()
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = DeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Dropping the binding releases the views. After this, the binding getter throws, while
        // clearPasswordError's null-safe access simply skips.
        _binding = null
    }
}
