/*
 * Lists the member's memberships and credits, supplied by CreditsPresenter, in a RecyclerView over
 * the AllPurchasesBinding layout. presenter.load runs each time the view is created. Each
 * CreditsState the presenter assigns is applied inside launchWhenStarted: Loading shows the
 * progress bar, ComponentsUpdated hides it and replaces the rows, and Message hides it and shows a
 * snackbar. The binding exists only from onCreateView to onDestroyView, and any state drawn
 * outside that window is dropped.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import extensions.showStyled
import app.layout.binding.AllPurchasesBinding
import app.screen.Screen
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger

/**
 * The member's passes: memberships (each opens its details), credits and the account balance.
 */
class CreditsFragment : BaseFragment(), Screen, CreditsStateCallback {
    init {
        Logger.created()
    }

    @Inject
    lateinit var presenter: CreditsPresenter

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var eventLogger: ViewEventLogger

    private var binding: AllPurchasesBinding? = null

    /**
     * Lazy, so componentFactory is read only after injection.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }

    override val titleRes: Int = R.string.memberships_and_credits

    override val isToolbarShown: Boolean = true

    /**
     * Each assignment queues its own coroutine, which waits until the fragment is at least
     * started.
     */
    override var state: CreditsState by Delegates.observable<CreditsState>(CreditsState.Loading) { _, _, new ->
        Logger.info { "state=$new" }
        lifecycleScope.launchWhenStarted {
            val binding = binding ?: return@launchWhenStarted
            when (new) {
                // Loading only shows the bar. The rows already listed stay on screen.
                CreditsState.Loading -> binding.progressBar.visibility = View.VISIBLE
                is CreditsState.ComponentsUpdated -> {
                    binding.progressBar.visibility = View.GONE
                    adapter.setComponents(new.components)
                }
                is CreditsState.Message -> {
                    binding.progressBar.visibility = View.GONE
                    Snackbar.make(binding.snackbarContainer, new.message, Snackbar.LENGTH_LONG).showStyled()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.lifecycle()
        binding = AllPurchasesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        // The layout has its own toolbar, so its title is set from titleRes here.
        binding!!.toolbar.toolbarTitle.setText(titleRes)
        binding!!.recyclerView.adapter = adapter
        // Loads after the adapter is attached, so the first rows have a list to fill.
        presenter.load()
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        // Detaches the adapter, which lives as long as the fragment, from the RecyclerView that is
        // being destroyed.
        binding!!.recyclerView.adapter = null
        super.onDestroyView()
        // Cleared after super, so later state changes find binding null and skip drawing.
        binding = null
    }
}
