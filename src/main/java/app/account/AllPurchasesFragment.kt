/*
 * Shows a paged list of purchases for one order status, with the title and status taken from the
 * fragment arguments that newInstance writes. onViewCreated submits the first LoadNextPage to the
 * injected state machine. States then arrive through onStateChanged and are assigned to the
 * observable state property, whose observer updates the views once the lifecycle is started. Each
 * ComponentsUpdated installs a fresh scroll listener that requests the next page, using that
 * state's page and maxPage, when the last item becomes visible. The binding exists only between
 * onCreateView and onDestroyView, and every binding!! relies on that window.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.AllPurchasesBinding
import logging.Logger
import app.messages.withArguments
import adapters.AddonsAdapter
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import app.screen.Screen
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.OrderStatus
import javax.inject.Inject
import kotlin.properties.Delegates

class AllPurchasesFragment : BaseFragment(), Screen, StateCallback {
    init {
        Logger.trace()
    }

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var stateMachine: AllPurchasesStateMachine

    /**
     * Non-null only between onCreateView and onDestroyView; a binding!! outside that window
     * throws.
     */
    private var binding: AllPurchasesBinding? = null

    /**
     * Lazy so componentFactory is read on first use, in onViewCreated, after injection has set it.
     */
    private val adapter: AddonsAdapter by lazy {
        AddonsAdapter(
            componentFactory
        )
    }

    /**
     * Read from the arguments set by newInstance; the !! throws if the fragment was built without
     * them.
     */
    private val titleLazy: String by lazy {
        requireArguments().getString(TITLE_KEY)!!
    }

    /**
     * OrderStatus is read with getParcelable, so the stored value must be Parcelable.
     */
    private val orderStatusLazy: OrderStatus by lazy { requireArguments().getParcelable(ORDER_STATUS_KEY)!! }

    override fun isToolbarVisible(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug()
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.toolbarTitle.text = titleLazy
        binding!!.recyclerView.adapter = adapter
        Logger.info { "stateMachine.submit(AllPurchasesAction.LoadNextPage($orderStatusLazy, 0, Int.MAX_VALUE))" }
        // The first request starts at page 0 with Int.MAX_VALUE as maxPage; later requests reuse
        // the page and maxPage reported by ComponentsUpdated.
        val initialAction: AllPurchasesAction = AllPurchasesAction.LoadNextPage(orderStatusLazy, 0, Int.MAX_VALUE)
        stateMachine.submit(initialAction)
    }

    /**
     * Delegates.observable runs this block after every assignment, even of an equal value, so each
     * assignment launches its own UI update.
     */
    override var state by Delegates.observable<AllPurchasesState>(AllPurchasesState.Idle) { property, oldValue, newValue ->
        Logger.info { "state=$newValue" }

        // launchWhenStarted suspends the block until the fragment is at least STARTED, so view
        // updates wait for a visible screen.
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                is AllPurchasesState.Idle -> {
                    Logger.info { "AllPurchasesState.Idle" }
                    binding!!.progressBar.visibility = View.GONE
                }

                is AllPurchasesState.ClearComponents -> {
                    Logger.info { "AllPurchasesState.ClearComponents" }
                    adapter.replaceComponents(listOf()) // clear components
                }

                is AllPurchasesState.ComponentsUpdated -> {
                    Logger.info { "AllPurchasesState.ComponentsUpdated" }

                    // setup listener only after initial data set is submitted
                    binding!!.recyclerView.clearOnScrollListeners()
                    // The previous listener is removed before the update, so only one listener is
                    // installed, and it captures this newValue's page and maxPage.
                    adapter.updateComponents(newValue.components)
                    binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        init {
                            Logger.trace()
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            Logger.debug()
                            super.onScrolled(recyclerView, dx, dy)

                            // The cast requires the RecyclerView to use a LinearLayoutManager; any
                            // other manager raises ClassCastException.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val children = layoutManager.itemCount
                            val lastVisibilePosition = layoutManager.findLastVisibleItemPosition()

                            // With 20 items and last visible position 19, 19 + 1 == 20 and the
                            // next page is requested. An empty list gives itemCount 0 and
                            // NO_POSITION (-1), so -1 + 1 == 0 also submits.
                            if (lastVisibilePosition + 1 == children)
                                // end of list reached
                            {
                                Logger.info { "stateMachine.submit(AllPurchasesAction.LoadNextPage)" }
                                // page and maxPage come from the ComponentsUpdated state that
                                // installed this listener, not from any later state.
                                val nextAction: AllPurchasesAction = AllPurchasesAction.LoadNextPage(
                                    orderStatusLazy,
                                    newValue.page,
                                    newValue.maxPage
                                )
                                stateMachine.submit(
                                    nextAction
                                )
                            }
                        }
                    })
                }

                is AllPurchasesState.Loading -> {
                    Logger.info { "AllPurchasesState.Loading" }
                    binding!!.progressBar.visibility = View.VISIBLE
                }

                is AllPurchasesState.Message -> {
                    Logger.info { "AllPurchasesState.Message" }
                    showMessage(newValue.message)
                }

                // Matched without is, so ScrollToTop is a singleton object rather than a class.
                AllPurchasesState.ScrollToTop -> {
                    Logger.info { "AllPurchasesState.ScrollToTop" }
                    binding!!.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * StateCallback entry point; the assignment triggers the observable block above.
     */
    override fun onStateChanged(state: AllPurchasesState) {
        this.state = state
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.debug()
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = AllPurchasesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        Logger.debug()
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any binding!! after this throws until
        // onCreateView runs again.
        binding = null
    }

    private fun showMessage(message: String) {
        Logger.debug { "message=$message" }
        // LENGTH_LONG snackbar anchored to snackbarContainer in the current binding.
        Snackbar.make(binding!!.snackbarContainer, message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val TITLE_KEY = "AllPurchasesFragment_TITLE_KEY"
        private const val ORDER_STATUS_KEY = "AllPurchasesFragment_ORDER_STATUS_KEY"

        /**
         * Stores the title and status under the same keys that titleLazy and orderStatusLazy read
         * back.
         */
        fun newInstance(title: String, orderStatus: OrderStatus): AllPurchasesFragment {
            Logger.debug()
            return withArguments(
                AllPurchasesFragment(),
                TITLE_KEY to title,
                ORDER_STATUS_KEY to orderStatus
            )
        }
    }
}
