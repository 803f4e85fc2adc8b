/*
 * Shows the presenter's saved-card rows in a RecyclerView and turns each PaymentMethodsState the
 * presenter assigns into UI. A state can show the spinner, replace the rows, open an add-card or
 * edit-card dialog, or show a snackbar. The presenter is started only after the adapter is
 * attached. The dialogs return the entered values through addCard, updateCard, deleteCard or
 * cancelEdit. Each state is applied inside launchWhenStarted, and a state that arrives when the
 * binding is null is dropped.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import app.layout.binding.PaymentMethodsBinding
import app.screen.Screen
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.CreditCard
import com.google.android.material.snackbar.Snackbar
import extensions.showStyled
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger

/**
 * The member's saved cards, with a row to add one; a tapped card can get a new expiry or be deleted.
 */
class AccountPaymentMethodsFragment : BaseFragment(), Screen, AccountPaymentMethodsView {
    init {
        Logger.created()
    }

    @Inject
    lateinit var presenter: AccountPaymentMethodsPresenter

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var eventLogger: ViewEventLogger

    private var binding: PaymentMethodsBinding? = null

    /**
     * Lazy, so componentFactory is read only after injection has filled it.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }

    override val titleRes: Int = R.string.payment_methods

    override val isToolbarShown: Boolean = true

    /**
     * Every assignment launches its own coroutine, which waits until the fragment is at least
     * started. States set while the fragment is stopped are applied in order once it starts again.
     */
    override var state: PaymentMethodsState by Delegates.observable<PaymentMethodsState>(PaymentMethodsState.Loading) { _, _, new ->
        Logger.info { "state=$new" }
        lifecycleScope.launchWhenStarted {
            val binding = binding ?: return@launchWhenStarted
            // The spinner is visible only for Loading. Every other state hides it, including the
            // two dialog states.
            binding.loadingWheel.visibility = if (new == PaymentMethodsState.Loading) View.VISIBLE else View.GONE
            when (new) {
                PaymentMethodsState.Loading -> Unit
                is PaymentMethodsState.ComponentsUpdated -> adapter.setComponents(new.components)
                // AddCard and EditCard open a new dialog each time they are assigned. Assigning
                // the same state twice shows two dialogs.
                PaymentMethodsState.AddCard -> showAddCard()
                is PaymentMethodsState.EditCard -> showEditCard(new.creditCard)
                is PaymentMethodsState.Message ->
                    Snackbar.make(binding.coordinatorLayout, new.message, Snackbar.LENGTH_LONG).showStyled()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        binding = PaymentMethodsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before presenter.start, so the first ComponentsUpdated already
        // has a list to fill.
        binding!!.recyclerViewAccountPaymentMethods.adapter = adapter
        presenter.start()
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        // Detaches the adapter, which lives as long as the fragment, so it stops referring to the
        // destroyed RecyclerView.
        binding!!.recyclerViewAccountPaymentMethods.adapter = null
        super.onDestroyView()
        // After this, the state observer finds binding null and skips drawing until a new view is
        // created.
        binding = null
    }

    /** A dialog for a new card's number and expiry. */
    private fun showAddCard() {
        val form = layoutInflater.inflate(R.layout.dialog_credit_card, null)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_credit_card)
            .setView(form)
            .setPositiveButton(R.string.save_credit_card) { _, _ ->
                Logger.info { "CLICK: save card" }
                // An empty or non-numeric month or year reaches the presenter as 0 (see number).
                presenter.addCard(
                    form.findViewById<EditText>(R.id.edit_text_card_number).text.toString(),
                    form.findViewById<EditText>(R.id.edit_text_exp_month).number(),
                    form.findViewById<EditText>(R.id.edit_text_exp_year).number()
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A dialog that updates the card's expiry or deletes the card. */
    private fun showEditCard(creditCard: CreditCard) {
        val form = layoutInflater.inflate(R.layout.dialog_credit_card, null)
        // Editing changes only the expiry, so the card-number field is hidden.
        form.findViewById<View>(R.id.input_layout_card_number).visibility = View.GONE
        // An expiration of "07/27" fills month "07" and year "27". A null expiration, or one that
        // does not split into exactly two parts, leaves both fields empty.
        creditCard.expiration?.split("/")?.takeIf { it.size == 2 }?.let { (month, year) ->
            form.findViewById<EditText>(R.id.edit_text_exp_month).setText(month)
            form.findViewById<EditText>(R.id.edit_text_exp_year).setText(year)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(app.chat.CreditCardFormatter.formatCreditCard(creditCard))
            .setView(form)
            .setPositiveButton(R.string.update_credit_card) { _, _ ->
                Logger.info { "CLICK: update card ${creditCard.id}" }
                presenter.updateCard(
                    creditCard.id,
                    form.findViewById<EditText>(R.id.edit_text_exp_month).number(),
                    form.findViewById<EditText>(R.id.edit_text_exp_year).number()
                )
            }
            .setNeutralButton(R.string.delete_credit_card) { _, _ ->
                Logger.info { "CLICK: delete card ${creditCard.id}" }
                // Delete is on the neutral button, so the dialog offers update, delete and cancel.
                presenter.deleteCard(creditCard.id)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.cancelEdit() }
            .show()
    }

    /**
     * Trims and parses the field. For example, " 12 " gives 12, while "" or "ab" gives 0.
     */
    private fun EditText.number(): Int = text.toString().trim().toIntOrNull() ?: 0
}
