/*
 * Shows the account's purchases as a list in a fragment whose UI follows the `state` property.
 * Each assignment to `state` queues a UI update that runs once the fragment is started.
 * `onCreateView` inflates the binding. `onViewCreated` then attaches the adapter and submits
 * `Init` to the injected `stateMachine`. `onDestroyView` detaches the adapter and drops the
 * binding. State updates reach the views through `requireBinding`, so they depend on a view
 * existing when they run.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import javax.inject.Inject
import kotlin.properties.Delegates
import app.layout.binding.AllPurchasesBinding
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import app.screen.Screen
import logging.Logger
import adapters.AddonsAdapter

class AccountPurchasesFragment : BaseFragment(), Screen, CheckoutFlowState {

    init {
        Logger.debug()
    }

    /**
     * The observer fires only on assignment, so the initial `Hidden` value changes no view. Each
     * new value launches a coroutine that waits for STARTED and then applies the change. `Loading`
     * shows `c` and `Hidden` hides it. `Content` passes its items to the adapter. `Error` shows a
     * snackbar.
     */
    override var state: AccountPurchasesState by Delegates.observable<AccountPurchasesState>(AccountPurchasesState.Hidden) { _, _, new ->
        Logger.info { "state=$new" }
        lifecycleScope.launchWhenStarted {
            when (new) {
                is AccountPurchasesState.Loading -> {
                    // fragment specific updates
                    requireBinding.c.visibility = View.VISIBLE

                }
                is AccountPurchasesState.Hidden -> {
                    // fragment specific updates
                    requireBinding.c.visibility = View.GONE

                }
                is AccountPurchasesState.Content -> {
                    // fragment specific updates
                    adapter.setItems(new.items)

                }
                is AccountPurchasesState.Error -> {
                    // fragment specific updates
                    showMessage(new.message)
                }
            }
        }
    }

    override val isToolbarShown = true
    override val titleResId = R.string.purchases

    @Inject
    lateinit var stateMachine: NavigationState

    private var binding: AllPurchasesBinding? = null
    /**
     * Throws `NullPointerException` between `onDestroyView` and the next `onCreateView`, when
     * `binding` is null.
     */
    private val requireBinding get() = binding!!

    /**
     * Built lazily on first use in `onViewCreated`, after `componentFactory` has been injected. It
     * then lives as long as the fragment, across view re-creations.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.verbose()
        super.onViewCreated(view, savedInstanceState)

        requireBinding.e.adapter = adapter

        Logger.info { "stateMachine.submit(AccountPurchasesAction.Init)" }
        // Runs every time a view is created, so a re-created view triggers a fresh `Init`.
        stateMachine.submit(AccountPurchasesAction.Init)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.verbose()
        binding = AllPurchasesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        Logger.verbose()
        // The adapter outlives the view, so `e` lets go of it here and the adapter stops holding
        // the destroyed view.
        requireBinding.e.adapter = null
        super.onDestroyView()
        // Cleared last so `requireBinding` still works inside `super.onDestroyView()`.
        binding = null
    }

    private fun showMessage(message: String) {
        Logger.verbose { "message=$message" }

        // Anchored to view `b` and shown for `LENGTH_LONG`.
        Snackbar.make(requireBinding.b, message, Snackbar.LENGTH_LONG)
            .show()
    }
}
