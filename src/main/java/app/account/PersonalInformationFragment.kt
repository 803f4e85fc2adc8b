/*
 * Form screen for the member's account details. It reports actions to ClientPresenter and receives
 * results through onResult, which fills the fields, shows errors and messages, and toggles the
 * progress bar. The presenter loads on view creation and again whenever a REFRESHING event
 * arrives. A picked country goes from the country dialog to the presenter, and is shown only when
 * the presenter reports CountrySuccess. The last loaded account and the current country code are
 * kept in fields. Save sends the country code, and the password and delete links need the loaded
 * account.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.EventAnalytics
import analytics.TapEvent
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageEvent
import app.chat.MessageSource
import app.chat.loadImage
import app.dialogs.CountryDialogFragment
import app.dialogs.CountryDialogListener
import app.dialogs.ProfileImageDialogFragment
import app.messages.PicassoWrapper
import app.messages.withArguments
import app.screen.Screen
import app.tenant.TenantConfigPreferences
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.showStyled
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import validation.ValidationError

/**
 * The member's personal information: photo, name, email, phone, country and, when the studio asks
 * for them, pronouns; saved on the server. It leads to the change-password and delete-account
 * screens.
 */
class PersonalInformationFragment : LoginState(), Screen, CountryDialogListener {
    init {
        Logger.created()
    }

    @Inject
    lateinit var presenter: ClientPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var tenantConfigPreferences: TenantConfigPreferences

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    /** The messages of the dialogs this screen opens (the profile photo's upload). */
    @Inject
    lateinit var messageEvents: MessageSource<MessageEvent>

    /** Asks this screen to reload, as the profile photo dialog does after an upload. */
    @Inject
    lateinit var refreshEvents: LoadStateStore

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleRes: Int = R.string.personal_information

    override val isToolbarShown: Boolean = true

    /**
     * Null until the first Success result arrives. Until then, the change-password and
     * delete-account clicks do nothing.
     */
    private var account: Account? = null

    /** The code of the country shown; null while the member has none. */
    private var countryCode: String? = null

    /**
     * Maps the field names carried by ValidationError.FieldError to their input layouts.
     * clearErrors iterates over the same layouts.
     */
    private val fields: Map<String, Int> = mapOf(
        "first_name" to R.id.input_layout_first_name,
        "last_name" to R.id.input_layout_last_name,
        "phone_number" to R.id.input_layout_phone_number,
        "country" to R.id.input_layout_country,
        "pronouns" to R.id.input_layout_pronouns
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        return inflater.inflate(R.layout.fragment_personal_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        // Pronouns are shown only when the tenant config enables them. The save click checks this
        // same visibility.
        view.findViewById<View>(R.id.input_layout_pronouns).isVisible =
            tenantConfigPreferences.loadTenantConfig().arePronounsEnabled
        view.findViewById<View>(R.id.text_change_photo).setOnClickListener {
            Logger.info { "CLICK: change photo - navigator.show(ProfileImageDialogFragment)" }
            navigator.show(ProfileImageDialogFragment())
        }
        view.findViewById<View>(R.id.edit_text_country).setOnClickListener {
            Logger.info { "CLICK: country - navigator.show(CountryDialogFragment)" }
            eventAnalytics.trackTap(TapEvent.ACCOUNT_COUNTRY_TAPPED)
            navigator.show(CountryDialogFragment())
        }
        view.findViewById<View>(R.id.button_save).setOnClickListener {
            Logger.info { "CLICK: save" }
            // Old errors are cleared before saving, so only the errors from the new response are
            // shown.
            clearErrors()
            presenter.save(
                text(R.id.edit_text_first_name),
                text(R.id.edit_text_last_name),
                text(R.id.edit_text_phone_number),
                countryCode,
                if (view.findViewById<View>(R.id.input_layout_pronouns).isVisible) text(R.id.edit_text_pronouns) else null
            )
        }
        view.findViewById<View>(R.id.text_change_password).setOnClickListener {
            // The click is ignored until an account has loaded, because the next screen is given
            // that account as an argument.
            val account = account ?: return@setOnClickListener
            Logger.info { "CLICK: change password - navigator.push(ChangePasswordFragment)" }
            presenter.changePassword()
            navigator.push(ChangePasswordFragment().withArguments("ACCOUNT_KEY+ChangePasswordFragment" to account))
        }
        view.findViewById<View>(R.id.text_delete_account).setOnClickListener {
            val account = account ?: return@setOnClickListener
            Logger.info { "CLICK: delete account - navigator.push(DeleteAccountFragment)" }
            navigator.push(DeleteAccountFragment().withArguments(DeleteAccountFragment.ACCOUNT_KEY to account))
        }
        // Both collections run in the view's lifecycle scope, so they stop when the view is
        // destroyed and restart with the next view.
        messageEvents.messageFlow
            .onEach { showMessage(it.message) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only REFRESHING triggers a reload. Any other load state is filtered out.
        refreshEvents.messageFlow
            .filter { it == LoadState.REFRESHING }
            .onEach { presenter.load() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The first load for this view. Its results arrive through onResult.
        presenter.load()
    }

    override fun onResult(state: PurchasesState) {
        Logger.info { "state=$state" }
        // Work is deferred until the fragment is at least started. The view is then re-checked,
        // because the result may arrive after the view is gone.
        lifecycleScope.launchWhenStarted {
            val view = view ?: return@launchWhenStarted
            when (state) {
                // Only Loading and Dismissed change the progress bar. Other results leave it as it
                // was.
                PurchasesState.Loading -> view.findViewById<View>(R.id.progress_bar).isVisible = true
                PurchasesState.Dismissed -> view.findViewById<View>(R.id.progress_bar).isVisible = false
                is PurchasesState.Success -> showAccount(view, state.account)
                is PurchasesState.CountrySuccess -> showCountry(view, state.country.code)
                is PurchasesState.Invalid -> showErrors(view, state.validationErrors)
                is PurchasesState.Message -> showMessage(state.message)
                else -> Logger.warn { "unexpected state=$state" }
            }
        }
    }

    /**
     * The chosen country is not shown here. It appears only when the presenter answers with
     * CountrySuccess.
     */
    override fun onCountrySelected(country: Country) {
        presenter.selectCountry(country)
    }

    /**
     * Stores the account for the password and delete links. A null phone number or null pronouns
     * become empty text.
     */
    private fun showAccount(view: View, account: Account) {
        this.account = account
        view.findViewById<EditText>(R.id.edit_text_first_name).setText(account.firstName)
        view.findViewById<EditText>(R.id.edit_text_last_name).setText(account.lastName)
        view.findViewById<EditText>(R.id.edit_text_email).setText(account.email)
        view.findViewById<EditText>(R.id.edit_text_phone_number).setText(account.phoneNumber.orEmpty())
        view.findViewById<EditText>(R.id.edit_text_pronouns).setText(account.pronouns.orEmpty())
        // Also sets countryCode, so saving without picking a country sends the account's own code.
        showCountry(view, account.country)
        view.findViewById<ImageView>(R.id.image_profile).loadImage(account.profileImageUrl, picassoWrapper)
    }

    private fun showCountry(view: View, code: String?) {
        // countryCode is replaced even by null, so a member with no country saves null.
        countryCode = code
        // Builds a locale from the region code alone and names it in the device's default
        // language. A null code leaves the field empty.
        view.findViewById<TextView>(R.id.edit_text_country).text =
            code?.let { Locale("", it).getDisplayCountry(Locale.getDefault()) }.orEmpty()
    }

    /** Each field error goes to its field; other errors are shown as a message. */
    private fun showErrors(view: View, errors: Set<ValidationError>) {
        // An error whose field is in the map goes onto that input layout. Non-field errors, and
        // field errors for unmapped names, are each shown as a snackbar.
        errors.forEach { error ->
            val field = (error as? ValidationError.FieldError)?.field?.let { fields[it] }
            if (field != null) {
                view.findViewById<TextInputLayout>(field).error = error.message
            } else {
                showMessage(error.message)
            }
        }
    }

    private fun clearErrors() {
        val view = view ?: return
        // Turning error display off hides the error text of every mapped layout.
        fields.values.forEach { view.findViewById<TextInputLayout>(it).isErrorEnabled = false }
    }

    /**
     * requireView throws if there is no view. It is only called from the save click, while the
     * view exists.
     */
    private fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString()

    private fun showMessage(message: String) {
        // Messages that arrive after the view is gone are dropped.
        val view = view ?: return
        Snackbar.make(view.findViewById(R.id.layout_personal_information), message, Snackbar.LENGTH_LONG).showStyled()
    }
}
