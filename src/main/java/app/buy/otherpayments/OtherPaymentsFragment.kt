/*
 * Screen for entering a gift card code and, when a buy flow type is supplied, a discount code;
 * user input goes to the presenter as actions, and the presenter's results come back through the
 * observable state property, which redraws the views. newInstance stores the flow type and current
 * discount code in the fragment arguments and keeps the completion callback on the instance.
 * stateMachine and navigator must be assigned before onViewCreated runs, and the binding is only
 * valid between onCreateView and onDestroyView. On success the callback receives the code and the
 * account-balance flag, and then every screen in the navigator is finished.
 */
package app.buy.otherpayments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.chat.hideKeyboardOnClick
import extensions.showStyled
import app.layout.binding.OtherPaymentsBinding
import logging.Logger
import app.messages.withArguments
import app.screen.Screen
import app.ui.base.BaseFragment
import validation.ValidationError
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import kotlin.properties.Delegates

class OtherPaymentsFragment : BaseFragment(), Screen, OtherPaymentsView {
    init {
        Logger.trace()
    }

    override val supportsAccountBalance = true
    override val titleRes = R.string.other_payments

    /**
     * Read lazily from the arguments, so it is null when newInstance was given a null code;
     * requireArguments throws if the fragment has no arguments.
     */
    private val currentDiscountCode: String? by lazy { requireArguments().getString("CURRENT_DISCOUNT_CODE_KEY") }
    /**
     * A null value turns off the discount section: its buttons are never wired, its label is
     * hidden and discount states are ignored.
     */
    val buyFlowType: BuyFlowType? by lazy { requireArguments().getParcelable<BuyFlowType>("BUY_FLOW_TYPE_KEY") }

    /**
     * The observer runs on every assignment, even one that repeats the current state, and the
     * redraw is postponed until the fragment is at least STARTED.
     */
    override var state: OtherPaymentsState by Delegates.observable(OtherPaymentsState.Init) { _, _, state ->
        Logger.info { "currentState=$state" }
        // The library's coroutine-launch member, as the compiled code calls it
        lifecycleScope.launchWhenStarted {
            when (state) {
                is OtherPaymentsState.Init -> Logger.info { "OtherPaymentsState.Init" }

                is OtherPaymentsState.Loading -> {
                    Logger.info { "OtherPaymentsState.Loading" }
                    showLoadingIndicator()
                }

                is OtherPaymentsState.Success -> {
                    Logger.info { "OtherPaymentsState.Success" }
                    hideLoadingIndicator()
                    // The loading wheel is hidden before completeWith runs, because completeWith
                    // ends the screen.
                    completeWith(state.code, state.applyAccountBalance)
                }

                is OtherPaymentsState.Error -> {
                    Logger.info { "OtherPaymentsState.Error" }
                    hideLoadingIndicator()
                    showSnackbar(message = state.message)
                }

                is OtherPaymentsState.Invalid -> {
                    Logger.info { "OtherPaymentsState.Invalid" }
                    hideLoadingIndicator()
                    handleValidationErrors(state.errors)
                }

                is OtherPaymentsState.DiscountState.CurrentDiscount -> {
                    Logger.info { "OtherPaymentsState.DiscountState.CurrentDiscount" }
                    // Discount states are ignored without a flow type because the discount views
                    // were never set up in onViewCreated.
                    if (buyFlowType != null) {
                        // Update views
                        binding.applyDiscountContainer.visibility = View.GONE
                        binding.discountCodeText.text = state.code
                        binding.currentDiscountContainer.visibility = View.VISIBLE
                    }
                }

                is OtherPaymentsState.DiscountState.ApplyDiscount -> {
                    Logger.info { "OtherPaymentsState.DiscountState.ApplyDiscount" }
                    if (buyFlowType != null) {
                        // Update views
                        binding.applyDiscountContainer.visibility = View.VISIBLE
                        binding.currentDiscountContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
    private var _binding: OtherPaymentsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; all view access goes through this
     * getter.
     */
    private val binding: OtherPaymentsBinding
        get() = _binding!!
    /**
     * Must be set before onViewCreated, which dispatches to it straight away.
     */
    lateinit var stateMachine: OtherPaymentsPresenter
    lateinit var navigator: Navigator
    /**
     * Null when no callback was set, and completeWith then only finishes navigation.
     */
    private var onCompletion: ((String, Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        Logger.debug()
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = OtherPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, state)
        binding.buttonGiftCardApply.hideKeyboardOnClick {
            Logger.info { "CLICK: buttonGiftCardApply" }
            // The gift card text is read when the button is clicked, not when the listener is
            // attached, so it holds whatever the user last typed.
            stateMachine.dispatch(
                OtherPaymentsAction.ApplyGiftCard(
                    giftCardCode = binding.giftCardEditText.text.toString()
                )
            )
        }
        if (buyFlowType != null) {
            binding.buttonDiscountCodeApply.hideKeyboardOnClick {
                Logger.info { "CLICK: buttonDiscountCodeApply" }
                stateMachine.dispatch(
                    OtherPaymentsAction.ApplyDiscount(
                        discountCode = binding.discountCodeEditText.text.toString()
                    )
                )
            }
            binding.buttonDiscountCodeRemove.hideKeyboardOnClick {
                Logger.info { "CLICK: buttonDiscountCodeRemove" }
                stateMachine.dispatch(OtherPaymentsAction.RemoveDiscount)
            }
        } else {
            // Without a flow type the discount buttons get no listeners and only the section
            // header is hidden.
            binding.sectionHeaderDiscountLabel.visibility = View.GONE
        }
        // Dispatched after the listeners are in place, so the presenter can answer with a discount
        // state for the views that now exist; a null code is passed on unchanged.
        stateMachine.dispatch(OtherPaymentsAction.SetCurrentDiscount(currentDiscountCode))
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy; any later binding
        // access throws.
        _binding = null
    }

    fun setOnCompletionBlock(block: ((String, Boolean) -> Unit)?) {
        onCompletion = block
    }

    private fun completeWith(code: String, applyAccountBalance: Boolean) {
        Logger.debug { "message=$code, applyAccountBalance=$applyAccountBalance" }
        // The callback runs before finishAll so that it still sees this screen's result.
        onCompletion?.invoke(code, applyAccountBalance)
        navigator.finishAll()
    }

    private fun hideLoadingIndicator() {
        Logger.debug()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun handleValidationErrors(errors: Set<ValidationError>) {
        Logger.debug()
        // Each error shows its own snackbar, and error types other than Message or Text are only
        // logged.
        errors.forEach { error ->
            when (error) {
                is ValidationError.Message -> showSnackbar(error.message)
                is ValidationError.Text -> showSnackbar(error.message)
                else -> Logger.warn { "unexpected validationError=$error" }
            }
        }
    }

    private fun showLoadingIndicator() {
        Logger.debug()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Logger.debug { "message=$message" }
        val snackbar = Snackbar.make(binding.layoutOtherPayments, message, Snackbar.LENGTH_LONG)
        snackbar.showStyled()
    }

    companion object {
        fun newInstance(
            buyFlowType: BuyFlowType?,
            currentDiscountCode: String?,
            onCompletionBlock: (String, Boolean) -> Unit
        ): OtherPaymentsFragment {
            Logger.debug()
            val fragment = OtherPaymentsFragment().withArguments(
                "BUY_FLOW_TYPE_KEY" to buyFlowType,
                "CURRENT_DISCOUNT_CODE_KEY" to currentDiscountCode
            )
            // The callback is held on this instance only, not in the arguments bundle, so it
            // exists only on the object returned here.
            fragment.setOnCompletionBlock(onCompletionBlock)
            return fragment
        }
    }
}
