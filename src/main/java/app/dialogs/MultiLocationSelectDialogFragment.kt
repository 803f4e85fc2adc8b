/*
 * Shows a dialog where the user picks locations or a region, fed by a state machine's flow.
 * onCreateView inflates the binding, and onViewCreated wires the buttons and swipe-to-refresh,
 * then starts a job that collects states into the adapter. On OK, the state machine hands back a
 * filter, which becomes a SelectionUpdate for stateListener before the dialog closes. A refresh
 * swipe pushes REFRESHING to LoadStateStore, and the spinner stops when a Loading state arrives.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.SlowSmoothScroller
import app.items.ErrorItem
import app.layout.binding.MultiLocationSelectDialogBinding
import logging.Logger
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.screen.Screen
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MultiLocationSelectDialogFragment : ResizableDialogFragment(), Screen {
  init {
    Logger.logInit()
  }

  @Inject
  lateinit var componentFactory: ComponentViewHolderFactory

  @Inject
  lateinit var stateMachine: MultiLocationSelectStateMachine

  @Inject
  lateinit var dispatcher: DispatcherProvider

  @Inject
  lateinit var regionScrollDelegate: ComponentScroller

  @Inject
  lateinit var grittySmoothScroller: SlowSmoothScroller

  @Inject
  lateinit var refreshEventRelay: LoadStateStore

  @Inject
  lateinit var eventLogger: ViewEventLogger

  private var binding: MultiLocationSelectDialogBinding? = null
  /**
   * Throws a NullPointerException if used before onCreateView or after onDestroyView, when binding
   * is null.
   */
  private val requireBinding get() = binding!!

  private val adapter by lazy { AddonsAdapter(componentFactory) }
  /**
   * Set by the caller to receive the confirmed selection; if it is null, the selection is dropped
   * but the dialog still closes.
   */
  var stateListener: ((SelectionUpdate) -> Unit)? = null
  private var loadJob: Job? = null
  private fun onCancelClicked(view: View) {
    Logger.logEvent { "CLICK: textDialogCancel" }
    dismiss()
  }

  private fun onOkClicked(view: View) {
    Logger.logEvent { "CLICK: textDialogOk" }
    // dismiss runs inside the callback, so the dialog stays open until the state machine calls
    // back; NoFilter closes it without notifying stateListener.
    stateMachine.onDoneTapped { filter ->
      when (filter) {
        LocationFilter.NoFilter -> Logger.logEvent { "Confirmation.Nothing" }
        is LocationFilter.Locations -> {
          Logger.logEvent { "Confirmation.LocationSelected" }
          stateListener?.invoke(SelectionUpdate.LocationsUpdate(filter.locations))
        }
        is LocationFilter.RegionFilter -> {
          Logger.logEvent { "Confirmation.RegionSelected" }
          stateListener?.invoke(SelectionUpdate.RegionsUpdate(filter.region))
        }
      }
      dismiss()
    }
  }

  private fun onRefreshSwiped() {
    Logger.logEvent { "SWIPE: - dialogSwipeToRefresh postEvent RefreshEvent.REFRESHING" }
    refreshEventRelay.updateState(LoadState.REFRESHING)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.logLifecycle()
    super.onViewCreated(view, savedInstanceState)

    binding!!.dialogRecyclerview.adapter = adapter

    // Runs after each list update with the previous and new lists, so the scroller can bring the
    // first selected item into view once the data changes.
    adapter.onComponentsUpdated = { priorList, currentList ->
      Logger.logEvent { "componentAdapter.onComponentsUpdated" }
      regionScrollDelegate.scrollToFirstSelected(
        priorList = priorList,
        currentList = currentList,
        recyclerView = requireBinding.dialogRecyclerview,
        gritySmoothScroller = grittySmoothScroller,
      )
    }

    requireBinding.dialogTitle.text = getString(R.string.change_location)
    requireBinding.textDialogCancel.setOnClickListener { onCancelClicked(it) }
    requireBinding.textDialogOk.setOnClickListener { onOkClicked(it) }
    requireBinding.dialogSwipeToRefresh.isEnabled = true
    requireBinding.dialogSwipeToRefresh.setOnRefreshListener { onRefreshSwiped() }

    // Cancels any earlier collector so that a recreated view does not leave two jobs submitting
    // lists to the same adapter.
    loadJob?.cancel()
    loadJob = lifecycleScope.launch {
      stateMachine.stateFlow()
        .catch { ex ->
          Logger.logError { "ex=$ex" }
          // After catch runs, the flow has ended and no further states are collected; the list is
          // replaced by a single ErrorItem with id "0" that carries the throwable's message.
          lifecycleScope.launch(dispatcher.main()) {
            val errorMessage = StringResources.getThrowableMessage(ex)
            adapter.submitList(
              arrayListOf(
                ErrorItem(
                  "0",
                  message = errorMessage
                )
              )
            )
          }
        }
        .collect { state ->
          Logger.logEvent { "collect regionDialogState=$state" }
          // The when is exhaustive over the three dialog states, and each supplies its own
          // component list; only Loading has a side effect.
          val components: ArrayList<ComponentItem> = when (state) {
            is LocationSelectDialogState.Valid -> state.components
            is LocationSelectDialogState.Error -> state.components
            is LocationSelectDialogState.Loading -> {
              // A Loading state is what clears the spinner that a refresh swipe started, so the
              // spinner keeps showing until the state machine emits Loading.
              requireBinding.dialogSwipeToRefresh.isRefreshing = false
              state.components
            }
          }
          // Submits on the main dispatcher, because the adapter must be updated on the UI thread.
          lifecycleScope.launch(dispatcher.main()) {
            adapter.submitList(components)
          }
        }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    Logger.logLifecycle()
    binding = MultiLocationSelectDialogBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    Logger.logLifecycle()
    super.onDestroyView()
    // Drops the view reference so the destroyed view hierarchy can be released while the fragment
    // itself lives on.
    binding = null
  }
}
