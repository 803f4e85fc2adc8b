/*
 * Reads and checks a card typed into the form, then hands a CreditCard back to the calling
 * activity as its result. The arguments set by newInstance decide the title, the back button, the
 * submit label and how the save switch behaves. On submit, the number, expiry and security code
 * are checked in that order, and the first failure is shown in a snackbar. If the save switch is
 * on, the card goes to the account through accountRepository and the card it returns is passed
 * back. Otherwise the card is passed back at once, carrying Stripe PaymentMethodCreateParams for a
 * one-time charge.
 */
package app.buy.otherpayments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.SnackbarUtils
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.messages.withArguments
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.stripe.CardNumbers
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import otherpayments.ReserveRouter
import java.util.Calendar

/**
 * The card form (the card's payment details), which CreditCardFormActivity shows: a card number, its expiry, security code and country. The card is either saved
 * to the account (always when the options require it, at the member's choice when optional) or
 * kept for this purchase only, as Stripe payment method parameters; either way it goes back to
 * the caller in the activity's result.
 */
class PaymentDetailItem : Fragment() {
    init {
        Logger.trace()
    }

    /**
     * Set from outside after construction, before the view is created. The back icon and
     * finishWith use it, and reading it unset throws.
     */
    lateinit var navigator: Navigator
    /**
     * Used only when the save switch is on.
     */
    lateinit var accountRepository: AccountRepository
    /**
     * Supplies the io dispatcher for the save request.
     */
    lateinit var dispatcher: DispatcherProvider

    /**
     * Read lazily from the arguments, which must exist, so the fragment has to come from
     * newInstance. False when absent, which leaves no back icon.
     */
    private val showBackButton: Boolean by lazy { requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY) }
    /**
     * An absent title becomes empty.
     */
    private val title: String by lazy { requireArguments().getString(TITLE_KEY).orEmpty() }
    /**
     * The !! makes a missing button state throw on first read in onViewCreated.
     */
    private val buttonState: ReserveRouter.ButtonState by lazy { requireArguments().getParcelable(BUTTON_STATE_KEY)!! }
    /**
     * Drives the save switch: REQUIRED makes it checked and locked, OPTIONAL makes it unchecked,
     * and NEVER hides it.
     */
    private val saveCardOption: ReserveRouter.SaveCardOption by lazy { requireArguments().getParcelable(SAVE_CARD_OPTION_KEY)!! }

    /**
     * Held for snackbars and cleared in onDestroyView, so messages that arrive later are dropped.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_credit_card_form, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar_credit_card_form)
        toolbar.title = title
        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
            // Leaving through the back icon gives RESULT_CANCELED with no card.
            toolbar.setNavigationOnClickListener { navigator.finishCurrent(Activity.RESULT_CANCELED) }
        }
        val save = view.findViewById<SwitchCompat>(R.id.switch_save_card)
        when (saveCardOption) {
            ReserveRouter.SaveCardOption.REQUIRED -> {
                // Checked and disabled, so every card entered in this mode goes through saveCard.
                save.isChecked = true
                save.isEnabled = false
            }
            ReserveRouter.SaveCardOption.OPTIONAL -> save.isChecked = false
            // Hides the switch; onSubmit still reads its isChecked.
            ReserveRouter.SaveCardOption.NEVER -> save.visibility = View.GONE
        }
        view.findViewById<Button>(R.id.button_card_submit).apply {
            text = buttonState.label
            setOnClickListener { onSubmit(view) }
        }
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        rootView = null
    }

    private fun onSubmit(view: View) {
        Logger.info { "CLICK: button_card_submit" }
        // Only digits are kept, so "4242 4242-4242 4242" becomes 16 digits before validation.
        val number = view.findViewById<EditText>(R.id.edit_card_number).text.toString().filter { it.isDigit() }
        val expiry = parseExpiry(view.findViewById<EditText>(R.id.edit_card_expiry).text.toString())
        val cvc = view.findViewById<EditText>(R.id.edit_card_cvc).text.toString().trim()
        // Uppercased; blank input becomes null, and then no country is sent.
        val country = view.findViewById<EditText>(R.id.edit_card_country).text.toString().trim().uppercase().ifEmpty { null }
        when {
            // Checks stop at the first failure. Returning showMessage's Unit leaves the form open
            // with the message shown.
            !CardNumbers.isValid(number) -> return showMessage(getString(R.string.card_number_invalid))
            expiry == null -> return showMessage(getString(R.string.card_expiry_invalid))
            // Only three or four digits pass: "123" and "1234" are accepted, "12" or "12a" are
            // not.
            cvc.length !in 3..4 || !cvc.all { it.isDigit() } -> return showMessage(getString(R.string.card_cvc_invalid))
        }
        // Non-null here, because the null case returned above.
        val (month, year) = expiry!!
        // The switch decides, since onViewCreated already set it from saveCardOption.
        if (view.findViewById<SwitchCompat>(R.id.switch_save_card).isChecked) {
            saveCard(view, number, month, year)
        } else {
            // The one-time card keeps its data as Stripe form fields, and the country field is
            // added only when one was entered.
            val params = PaymentMethodCreateParams(
                mapOf(
                    "type" to "card",
                    "card[number]" to number,
                    "card[exp_month]" to month.toString(),
                    "card[exp_year]" to year.toString(),
                    "card[cvc]" to cvc
                ) + (country?.let { mapOf("billing_details[address][country]" to it) } ?: emptyMap())
            )
            // Month 3 and year 2027 give the expiration "03/27". lastFour is taken from the
            // digit-only number, and the brand comes from CardNumbers.
            finishWith(
                CreditCard(
                    cardType = CardNumbers.brand(number),
                    lastFour = number.takeLast(4),
                    country = country,
                    processingType = ProcessingType.OneTime.Stripe(params),
                    expiration = "%02d/%02d".format(month, year % 100)
                )
            )
        }
    }

    private fun saveCard(view: View, number: String, month: Int, year: Int) {
        // addCreditCard takes the number, month and year. flowOn comes before onEach, so the
        // handler runs in the view lifecycle scope's context and stops when the view is destroyed.
        accountRepository.addCreditCard(number, month, year)
            .flowOn(dispatcher.io())
            .onEach { state ->
                view.findViewById<View>(R.id.progress_credit_card_form).visibility =
                    if (state is ApiState.Loading) View.VISIBLE else View.GONE
                // The progress bar is visible only while Loading. A Success returns the card the
                // account saved, not one built here.
                when (state) {
                    is ApiState.Success -> finishWith(state.model)
                    is ApiState.Error -> showMessage(
                        (state.throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                            ?: StringResources.getErrorMessage(state.throwable)
                    )
                    is ApiState.Loading -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Gives [card] back to the caller and closes the form. */
    private fun finishWith(card: CreditCard) {
        Logger.info { "card=${card.cardType} ${card.lastFour}" }
        // Saved and one-time cards alike travel in the result Intent under
        // ONE_TIME_CREDIT_CARD_KEY.
        navigator.finishCurrent(
            Activity.RESULT_OK,
            Intent().putExtra(ONE_TIME_CREDIT_CARD_KEY, card)
        )
    }

    /** Month and four-digit year of "MM/YY", or null when it is not a date to come. */
    private fun parseExpiry(text: String): Pair<Int, Int>? {
        // Both "07/29" and "7/2029" give (7, 2029). Text without exactly one slash, or with parts
        // that are not numbers, gives null.
        val parts = text.trim().split("/")
        if (parts.size != 2) return null
        val month = parts[0].trim().toIntOrNull() ?: return null
        // Years below 100 get 2000 added; larger numbers are kept as typed.
        val year = parts[1].trim().toIntOrNull()?.let { if (it < 100) 2000 + it else it } ?: return null
        if (month !in 1..12) return null
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1. The current month still counts as to come,
        // so a card expiring this month passes.
        val thisMonth = now.get(Calendar.MONTH) + 1
        return if (year > thisYear || (year == thisYear && month >= thisMonth)) month to year else null
    }

    private fun showMessage(message: String) {
        Logger.debug { "message=$message" }
        // Dropped once the view is gone.
        val view = rootView ?: return
        SnackbarUtils.show(Snackbar.make(view, message, Snackbar.LENGTH_LONG))
    }

    companion object {
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val BUTTON_STATE_KEY = "BUTTON_STATE_KEY"
        private const val SAVE_CARD_OPTION_KEY = "SAVE_CARD_OPTION_KEY"

        /** The key of the card in the activity's result, which BuyFlowActivity reads. */
        const val ONE_TIME_CREDIT_CARD_KEY = "CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY"

        fun newInstance(
            showBackButton: Boolean,
            title: String,
            buttonState: ReserveRouter.ButtonState,
            saveCardOption: ReserveRouter.SaveCardOption
        ): PaymentDetailItem {
            Logger.trace { "title=$title" }
            // The four values are stored under the keys that the lazy properties read back.
            return PaymentDetailItem().withArguments(
                SHOW_BACK_BUTTON_KEY to showBackButton,
                TITLE_KEY to title,
                BUTTON_STATE_KEY to buttonState,
                SAVE_CARD_OPTION_KEY to saveCardOption
            )
        }
    }
}
