/*
 * Shows the account menu and turns each row's click into an AccountMenuItem action sent to
 * accountStateMachine. onCreateView inflates the layout into _binding, onViewCreated wires the
 * click listeners, and onDestroyView clears _binding again. The binding getter is valid only
 * between those calls. The fragment does not decide what an action does; every click handler only
 * logs a tag and calls onAction with its own menu item.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.binding.AccountBinding
import app.ui.base.BaseFragment
import com.caldano.gfxfit.R
import logging.Logger
import app.screen.Screen

class AccountFragment : BaseFragment(), Screen {

    /**
     * Must be assigned before the first menu click, since reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var accountStateMachine: AccountActionHandler

    /**
     * Holds the inflated layout only while the view exists; it is null before onCreateView and
     * after onDestroyView.
     */
    private var _binding: AccountBinding? = null

    init {
        Logger.created()
    }

    override fun isLoaded(): Boolean = loaded

    // region - Views

    private val binding: AccountBinding
        get() = _binding!!

    // endregion

    // region - LifeCycle

    override val titleRes: Int = R.string.account_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)

        // onCreateView has already set _binding by this point, so the binding getter does not
        // throw here.
        with(binding) {
            reservationHistory.setOnClickListener { onReservationHistoryClick(it) }
            purchases.setOnClickListener { onPurchasesClick(it) }
            paymentOptions.setOnClickListener { onPaymentOptionsClick(it) }
            logOut.setOnClickListener { onLogOutClick(it) }
            paymentMethods.setOnClickListener { onPaymentMethodsClick(it) }
            about.setOnClickListener { onAboutClick(it) }
            personalInfo.setOnClickListener { onPersonalInfoClick(it) }
            communicationSettings.setOnClickListener { onCommunicationSettingsClick(it) }
        }
    }

    // endregion

    // region - UI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()

        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = AccountBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        super.onDestroyView()

        // After this, any binding access throws NullPointerException until the next onCreateView
        // inflates a new layout.
        _binding = null
    }

    // endregion

    // region - Callbacks

    private var loaded = false
    /**
     * Every click handler has the same shape: log a tag for the clicked row, then send exactly one
     * AccountMenuItem; the View argument is ignored.
     */
    private fun onReservationHistoryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textReservationHistory" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_RESERVATION_HISTORY)
    }

    private fun onPurchasesClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textAccountPurchases" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_PURCHASES)
    }

    private fun onPaymentOptionsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textAccountPaymentOptions" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_PAYMENT_OPTIONS)
    }

    private fun onLogOutClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: buttonLogOut" }

        // Log out goes through the same onAction path as the navigation items, so its effect
        // depends entirely on the action handler.
        accountStateMachine.onAction(AccountMenuItem.LOG_OUT)
    }

    private fun onPaymentMethodsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textAccountPaymentMethods" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_PAYMENT_METHODS)
    }

    private fun onAboutClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textAbout" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_ABOUT)
    }

    private fun onPersonalInfoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textPersonalInformation" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_PERSONAL_INFO)
    }

    private fun onCommunicationSettingsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.log { "CLICK: textCommunicationSettings" }

        accountStateMachine.onAction(AccountMenuItem.NAVIGATE_TO_COMMUNICATION_SETTINGS)
    }

    // endregion
}
