/*
 * Builds the sign-up form from the tenant config, sends the entered values to
 * CreateAccountStateMachine in one submit call, and draws each CreateAccountState that reaches
 * render. Validation results come back as Invalid with ValidationErrors, which are mapped onto the
 * input layouts by field name. The chosen studio comes back as LocationSelected, and Created ends
 * the screen. Fields and switches that the tenant config hides are sent as null or false, so a
 * hidden opt-in never counts as given.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import analytics.EventAnalytics
import analytics.ScreenViewEvent
import analytics.TapEvent
import app.dialogs.LocationSelectDialogFragment
import app.layout.binding.CreateAccountBinding
import app.onboarding.CreateAccountPresenter
import app.onboarding.CreateAccountState
import app.onboarding.CreateAccountStateMachine
import app.tenant.TenantConfigPreferences
import app.ui.base.BaseInjectActivity
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Location
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.showStyled
import javax.inject.Inject
import logging.Logger
import validation.ValidationError

/**
 * The sign-up form: name, pronouns (when the studio asks for them), email, phone, password, the
 * preferred studio, the email and text opt-ins and the waiver, with the studio's legal links. A
 * created account ends the screen with RESULT_OK and the token that signs the new member in
 * (extra "ephemeral_token"), which WelcomeActivity hands to the sign-in.
 */
class CreateAccountActivity : BaseInjectActivity(R.layout.activity_create_account), CreateAccountPresenter {
    init {
        Logger.created()
    }

    @Inject
    lateinit var stateMachine: CreateAccountStateMachine

    @Inject
    lateinit var tenantConfigPreferences: TenantConfigPreferences

    @Inject
    lateinit var eventAnalytics: EventAnalytics


    private lateinit var binding: CreateAccountBinding

    /**
     * Maps the field names carried by ValidationError.FieldError to their input layouts; it is
     * lazy because binding is set only in onCreate, so it must not be read before then.
     */
    private val fields: Map<String, TextInputLayout> by lazy {
        mapOf(
            "email" to binding.inputLayoutEmail,
            "password" to binding.inputLayoutPassword,
            "first_name" to binding.inputLayoutFirstName,
            "last_name" to binding.inputLayoutLastName,
            "phone_number" to binding.inputLayoutPhoneNumber,
            "pronouns" to binding.inputLayoutPronouns,
            "home_location" to binding.locationSelectorLayout
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // The binding is built over the view already in the content frame, its first child, rather
        // than by inflating the layout again.
        binding = CreateAccountBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        eventAnalytics.trackEvent(ScreenViewEvent.SIGN_UP_VIEWED)
        binding.marianaToolbar.toolbarTitle.setText(R.string.label_create_account)
        binding.marianaToolbar.toolbar.setNavigationOnClickListener {
            Logger.info { "CLICK: toolbar - back" }
            finish()
        }
        val tenantConfig = tenantConfigPreferences.loadTenantConfig()
        // Pronouns and the "optional" label follow the same flag, and submit reads the visibility
        // set here again.
        binding.inputLayoutPronouns.isVisible = tenantConfig.arePronounsEnabled
        binding.textOptional.isVisible = tenantConfig.arePronounsEnabled
        binding.emailNotificationsLayout.isVisible = tenantConfig.isNewsLetterSubscriptionEnabled
        binding.smsTextingLayout.isVisible = tenantConfig.isSmsOptInEnabled
        // Without tenant copy, the layout's own text stays.
        tenantConfig.emailMarketingOptInCopy?.let { binding.textNewsLetterConfirmSubtext.text = it }
        tenantConfig.smsMarketingOptInCopy?.let { binding.textSmsTextingConfirmSubtext.text = it }
        bindLink(binding.termsOfServiceLink, tenantConfig.termsOfService)
        bindLink(binding.privacyPolicyLink, tenantConfig.privacyPolicy)
        bindLink(binding.caResidentsPolicyLink, tenantConfig.californiaPrivacyPolicy)
        binding.locationSelector.setOnClickListener {
            Logger.info { "CLICK: locationSelector" }
            eventAnalytics.trackTap(TapEvent.SIGN_UP_PREFERRED_STUDIO_TAPPED)
            showLocationSelect()
        }
        binding.buttonSignUp.setOnClickListener {
            Logger.info { "CLICK: buttonSignUp" }
            // Clears the errors of the last attempt first, so only those from this submit show.
            fields.values.forEach { it.isErrorEnabled = false }
            // Pronouns go as null when their field is hidden; each opt-in is true only when its
            // row is shown and switched on; the waiver switch is read as it is.
            stateMachine.submit(
                binding.editTextEmail.text.toString(),
                binding.editTextFirstName.text.toString(),
                binding.editTextLastName.text.toString(),
                binding.editTextPassword.text.toString(),
                binding.editTextPhoneNumber.text.toString(),
                if (binding.inputLayoutPronouns.isVisible) binding.editTextPronouns.text.toString() else null,
                binding.emailNotificationsLayout.isVisible && binding.switchMarketingConfirm.isChecked,
                binding.smsTextingLayout.isVisible && binding.switchSmsTextingConfirm.isChecked,
                binding.switchWaiverConfirm.isChecked
            )
        }
    }

    /** The studio's page at [url] in the browser; the link is hidden when the studio has none. */
    private fun bindLink(link: View, url: String?) {
        // A null or empty URL hides the link, so the tap handler only opens the browser for a link
        // that has a URL.
        link.isVisible = !url.isNullOrEmpty()
        link.setOnClickListener {
            Logger.info { "CLICK: link $url" }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun render(state: CreateAccountState) {
        Logger.info { "state=$state" }
        // runOnUiThread runs the block at once on the main thread and otherwise posts it there, so
        // render can be called from any thread.
        runOnUiThread {
            // While the state is Loading, the wheel shows and the button is disabled, so a second
            // tap cannot submit again until another state arrives.
            binding.loadingWheel.isVisible = state == CreateAccountState.Loading
            binding.buttonSignUp.isEnabled = state != CreateAccountState.Loading
            when (state) {
                CreateAccountState.Idle, CreateAccountState.Loading -> Unit
                is CreateAccountState.LocationSelected -> showLocation(state.location)
                is CreateAccountState.Invalid -> showErrors(state.errors)
                is CreateAccountState.Message -> showMessage(state.message)
                is CreateAccountState.Created -> {
                    // The token goes back to the caller under EPHEMERAL_TOKEN before the screen
                    // closes.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EPHEMERAL_TOKEN, state.ephemeralToken))
                    finish()
                }
            }
        }
    }

    /** The studios by region (LocationSelectDialogFragment), to choose the preferred one from. */
    private fun showLocationSelect() {
        // The dialog's pick goes to the state machine, not straight to the field; showLocation
        // sets the field text when a LocationSelected state reaches render.
        LocationSelectDialogFragment()
            .apply { locationListener = { location -> this@CreateAccountActivity.stateMachine.selectLocation(location) } }
            .show(supportFragmentManager, LOCATION_DIALOG_TAG)
    }

    private fun showLocation(location: Location) {
        binding.locationSelector.setText(location.name)
        // Drops any earlier home_location error once a studio is shown.
        binding.locationSelectorLayout.isErrorEnabled = false
    }

    /** Field errors go to their fields; the others are shown as a message. */
    private fun showErrors(errors: Set<ValidationError>) {
        // For example, a FieldError for "email" shows under the email layout. An error for a name
        // that is not in fields, or an error that is not a FieldError, becomes a snackbar instead.
        errors.forEach { error ->
            val field = (error as? ValidationError.FieldError)?.field?.let { fields[it] }
            if (field != null) field.error = error.message else showMessage(error.message)
        }
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).showStyled()
    }

    companion object {
        /** The extra of the result that holds the new member's sign-in token. */
        const val EPHEMERAL_TOKEN = "ephemeral_token"

        private const val LOCATION_DIALOG_TAG = "LocationSelectDialogFragment"
    }
}
