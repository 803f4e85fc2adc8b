/*
 * A password-change screen: the user types the current password, a new one and a confirmation.
 * Each edit re-runs a local length and match check that turns the submit button on or off. A click
 * sends a Submit state carrying the two passwords to the state machine. Each assignment to `state`
 * runs an observer that updates the loading view, snackbars and field errors once the fragment is
 * started. Every UI helper goes through the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package app.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.layout.binding.FragmentChangePasswordBinding
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.ui.navigation.Navigator
import extensions.clicking
import extensions.hideKeyboard
import extensions.showStyled
import logging.Logger
import app.screen.Screen
import validation.ValidationError
import kotlin.properties.Delegates

class ChangePasswordFragment : BaseFragment(), Screen, CardPresenter {

    init {
        Logger.created()
    }

    override val titleRes: Int = R.string.change_password
    private val showToolbar: Boolean = true
    private var binding: FragmentChangePasswordBinding? = null
    /**
     * Filled from the fragment arguments in onViewCreated; reading it earlier throws, since it is
     * lateinit.
     */
    private lateinit var account: Account

    /**
     * Must be assigned before onViewCreated, which ends by submitting Init to it.
     */
    lateinit var stateMachine: ChangePasswordStateMachine

    lateinit var navigator: Navigator

    override fun shouldShowToolbar(): Boolean = showToolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one the caller used when building the arguments. If the arguments
        // or the entry are missing, the `!!` below throws a NullPointerException.
        val parcelable = arguments?.let { bundle ->
            bundle.getParcelable<Account>(
                "ACCOUNT_KEY+ChangePasswordFragment"
            )
        }
        account = parcelable!!
        Logger.debug { "account=${account}" }

        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { onNavigateBack(it) }

        // Each of the three watchers re-validates all three fields, not only its own. It then
        // hides any error shown on its own layout, so a message from showValidationErrors
        // disappears as soon as the user edits that field.
        requireBinding().currentPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.debug { "CHANGED: currentPassword" }
                validateInputs()

                if (requireBinding().currentPasswordLayout.isErrorEnabled)
                    requireBinding().currentPasswordLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireBinding().newPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.debug { "CHANGED: newPassword" }
                validateInputs()

                if (requireBinding().newPasswordLayout.isErrorEnabled)
                    requireBinding().newPasswordLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireBinding().confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.debug { "CHANGED: confirmPassword" }
                validateInputs()

                if (requireBinding().confirmPasswordLayout.isErrorEnabled)
                    requireBinding().confirmPasswordLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        Logger.debug { "stateMachine.submit(ChangePasswordState.Init)" }
        // Sent last, after all listeners are attached, so later text changes are already being
        // watched.
        stateMachine.submit(ChangePasswordState.Init)
    }

    /**
     * The observable callback runs after every assignment, even when the new value equals the old
     * one. The current-password error is cleared synchronously before any state-specific handling.
     */
    override var state: ChangePasswordState by Delegates.observable(
        ChangePasswordState.Init
    ) { _, _, newV ->
        Logger.debug { "currentState=${newV}" }
        clearCurrentPasswordError()

        // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so UI
        // changes for a state set while the fragment is in the background are delayed until it
        // returns.
        lifecycleScope.launchWhenStarted {
            when (newV) {
                ChangePasswordState.Init -> Logger.debug { "ChangePasswordState.Init" }
                ChangePasswordState.Loading -> {
                    Logger.debug { "ChangePasswordState.Loading" }
                    showLoading()
                }
                is ChangePasswordState.Success -> {
                    Logger.debug { "ChangePasswordState.Success" }
                    hideLoading()
                    showSuccess()
                }
                is ChangePasswordState.Error -> {
                    // A plain Error only hides the loading view; nothing is shown to the user.
                    Logger.debug { "ChangePasswordState.Error" }
                    hideLoading()
                }
                is ChangePasswordState.BackendError -> {
                    Logger.debug { "ChangePasswordState.BackendError" }
                    hideLoading()
                    showGenericError()
                }
                is ChangePasswordState.Invalid -> {
                    Logger.debug { "ChangePasswordState.Invalid" }
                    hideLoading()
                    showValidationErrors(validationErrors = newV.errors)
                }
                is ChangePasswordState.Message -> {
                    Logger.debug { "ChangePasswordState.Message" }
                    showSnackbar(message = newV.message)
                }
                else -> Logger.warn { "unexpected currentState=${newV}" }
            }
        }
    }


    // region :::::: Validation Logic

    private fun validateInputs() {
        Logger.trace()

        val currentPassword =
            requireBinding().currentPassword.text.toString()
        val newPassword =
            requireBinding().newPassword.text.toString()
        val repeatNewPassword =
            requireBinding().confirmPassword.text.toString()

        // Conditions are checked in order, and the button is enabled only if all pass. For
        // example, current "abc12345" (8 chars), new "newpass1" and confirm "newpass2" reach the
        // third check and disable the button. Confirm needs no length check because it must equal
        // the new password.
        when {
            currentPassword.length < 8 -> disableSubmitButton()
            newPassword.length < 8 -> disableSubmitButton()
            newPassword != repeatNewPassword -> disableSubmitButton()
            else -> enableSubmitButton()
        }
    }

    /**
     * Lowering alpha to 0.5 gives the disabled look; isEnabled and isClickable are both cleared.
     */
    private fun disableSubmitButton() {
        Logger.trace()
        requireBinding().buttonChangePassword.isEnabled = false
        requireBinding().buttonChangePassword.isClickable = false
        requireBinding().buttonChangePassword.alpha = 0.5f
    }

    private fun enableSubmitButton() {
        Logger.trace()
        requireBinding().buttonChangePassword.isEnabled = true
        requireBinding().buttonChangePassword.isClickable = true
        requireBinding().buttonChangePassword.alpha = 1f

        val button = requireBinding().buttonChangePassword

        // The click handler is set here, each time the inputs become valid.
        button.clicking {
            Logger.debug { "CLICK: buttonChangePassword - change password button" }
            // Disabled first so repeated taps do not submit again; the button comes back only when
            // an edit passes validateInputs.
            disableSubmitButton()

            requireBinding().currentPassword.hideKeyboard()
            requireBinding().newPassword.hideKeyboard()
            requireBinding().confirmPassword.hideKeyboard()

            Logger.debug { "try to change password for email=${account.email}" }

            val currentPassword =
                requireBinding().currentPassword.text.toString()
            val newPassword =
                requireBinding().newPassword.text.toString()

            // Only the current and new passwords are sent; the confirmation is used solely for the
            // equality check in validateInputs.
            stateMachine.submit(
                currentState =
                ChangePasswordState.Submit(
                    currentPassword = currentPassword,
                    newPassword = newPassword
                )
            )
        }
    }
    // endregion

    private fun requireBinding() = binding!!

    /**
     * GONE removes the loading view from layout instead of only hiding it.
     */
    private fun hideLoading() {
        Logger.trace()
        requireBinding().loadingView.visibility = View.GONE
    }

    // region :::::: OnClickListeners


    private fun onNavigateBack(v: View) {
        Logger.debug { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }


    // endregion :::::: OnClickListeners


    private fun showGenericError() {
        Logger.trace()
        showSnackbar(
            message = resources.getString(R.string.ex_default_error_message)
        )
    }

    /**
     * PasswordError goes to the current-password field and NewPasswordError to the new-password
     * field; any other error type is only logged. The confirmation field never receives an error
     * here.
     */
    private fun showValidationErrors(validationErrors: Set<ValidationError>) {
        validationErrors.forEach {
            Logger.trace()

            when (it) {
                is ValidationError.PasswordError ->
                    requireBinding().currentPasswordLayout.error = it.message
                is ValidationError.NewPasswordError ->
                    requireBinding().newPasswordLayout.error = it.message
                else -> Logger.warn { "unexpected validationError=${it}" }
            }
        }
    }

    private fun clearCurrentPasswordError() {
        Logger.trace()
        requireBinding().currentPasswordLayout.isErrorEnabled = false
    }

    private fun showLoading() {
        Logger.trace()
        requireBinding().loadingView.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Logger.trace { "message=${message}" }
        // Anchored to the container view with LENGTH_LONG duration; showStyled displays it.
        val s = Snackbar.make(requireBinding().container, message, Snackbar.LENGTH_LONG)
        s.showStyled()
    }

    /**
     * Resets the form after a successful change so the user can start again.
     */
    private fun showSuccess() {
        Logger.trace()
        showSnackbar(
            message = resources.getString(R.string.success_password)
        )
        // Setting each field's text fires its watcher, which re-runs validateInputs. The empty
        // fields fail the length check, so the button is already disabled before the explicit call
        // below.
        requireBinding().currentPassword.text = null
        requireBinding().newPassword.text = null
        requireBinding().confirmPassword.text = null
        disableSubmitButton()
        // Focus returns to the first field, ready for new input.
        requireBinding().currentPassword.requestFocus()
    }

    // region :::::: Override Functions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the destroyed view. Any later
        // requireBinding call throws until onCreateView runs again.
        binding = null
    }

    // endregion :::::: Override Functions

    companion object
}
