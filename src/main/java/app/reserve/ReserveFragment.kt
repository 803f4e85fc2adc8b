/*
 * Shows the reservation history list and acts as the Coordinator that PresenterHolder writes its
 * states into. Each state assigned is logged and then rendered once the fragment is at least
 * started. Loading shows the progress bar, ComponentsUpdated replaces the adapter's rows, and
 * Message shows a snackbar. onViewCreated wires up the adapter and an end-of-list scroll listener
 * and then calls refresh, so each new view starts again from the first page.
 */
package app.reserve

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AddonsAdapter
import app.layout.binding.AllPurchasesBinding
import app.screen.Screen
import com.caldano.gfxfit.R
import com.google.android.material.snackbar.Snackbar
import extensions.showStyled
import kotlin.properties.Delegates
import logging.Logger

/**
 * The reservation history: the member's past classes with their attendance status, a page at a
 * time as the list is scrolled to its end. A row opens the reservation's details.
 */
class ReserveFragment : PresenterHolderFragment(), Screen, Coordinator {
    init {
        Logger.created()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the state observer checks it before
     * touching any view.
     */
    private var binding: AllPurchasesBinding? = null

    /**
     * Lazy because componentFactory is a lateinit field set by the injector, and reading it before
     * then throws.
     */
    private val adapter by lazy { AddonsAdapter(componentFactory) }

    override val titleRes: Int = R.string.label_reservation_history

    override val isToolbarShown: Boolean = true

    /**
     * Rendering waits for launchWhenStarted, so a state set while the fragment is stopped is
     * applied once it starts. If the view has gone by then, it is skipped. The progress bar is
     * visible only for Loading.
     */
    override var state: ClassHistoryState by Delegates.observable<ClassHistoryState>(ClassHistoryState.Loading) { _, _, new ->
        Logger.info { "state=$new" }
        lifecycleScope.launchWhenStarted {
            val binding = binding ?: return@launchWhenStarted
            binding.progressBar.visibility = if (new == ClassHistoryState.Loading) View.VISIBLE else View.GONE
            when (new) {
                ClassHistoryState.Loading -> Unit
                is ClassHistoryState.ComponentsUpdated -> adapter.setComponents(new.components)
                is ClassHistoryState.Message ->
                    Snackbar.make(binding.snackbarContainer, new.message, Snackbar.LENGTH_LONG).showStyled()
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
        val binding = binding!!
        binding.toolbar.toolbarTitle.setText(titleRes)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Asks for more once the last visible position reaches the final item, e.g. index
                // 9 of 10 items. Repeated calls while a page loads are ignored by loadNextPage.
                if (layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.itemCount) {
                    presenterHolder.loadNextPage()
                }
            }
        })
        analytics.trackEvent(ScreenViewEvent.ACCOUNT_RESERVATION_HISTORY_VIEWED)
        presenterHolder.refresh()
    }

    override fun onDestroyView() {
        Logger.lifecycle()
        // The adapter is a fragment field that outlives the view, so it is detached before the
        // binding is dropped.
        binding!!.recyclerView.adapter = null
        super.onDestroyView()
        binding = null
    }
}
