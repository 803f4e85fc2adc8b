/*
 * Lists regions and locations from LocationSelectStateMachine's state flow in a swipe-to-refresh
 * list, and hands the confirmed location to locationListener. A swipe posts REFRESHING to the
 * shared LoadStateStore. OK asks the state machine for the current choice through onDoneTapped.
 * isRequired survives recreation through the saved-instance bundle and controls cancellability,
 * the title and whether Cancel is visible. The binding exists only between onCreateView and
 * onDestroyView, while state collection runs in the fragment's lifecycleScope.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import adapters.AddonsAdapter
import app.chat.LoadState
import app.chat.LoadStateStore
import app.layout.binding.MultiLocationSelectDialogBinding
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.ui.adapter.ComponentItem
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Chooses one location, region by region. [isRequired] when the member has no home location yet:
 * the dialog then cannot be cancelled and closes only once a location is chosen.
 */
class LocationSelectDialogFragment(private var isRequired: Boolean = false) : ResizableDialogFragment() {
    private companion object {
        /**
         * A recreated fragment is built with the default false, so this bundle key is what
         * restores isRequired.
         */
        const val KEY_IS_REQUIRED = "location_select_is_required"
    }

    init {
        Logger.create()
    }

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var stateMachine: LocationSelectStateMachine

    @Inject
    lateinit var dispatcher: DispatcherProvider

    @Inject
    lateinit var refreshEventRelay: LoadStateStore

    /** Gets the chosen location; set by the caller. */
    var locationListener: ((Location) -> Unit)? = null

    private var binding: MultiLocationSelectDialogBinding? = null

    /** Throws if used before onCreateView or after onDestroyView. */
    private val requireBinding get() = binding!!

    private val adapter by lazy { AddonsAdapter(componentFactory) }

    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.enter()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The constructor value is the fallback when the key is absent.
            isRequired = savedInstanceState.getBoolean(KEY_IS_REQUIRED, isRequired)
        }
        // A required dialog ignores back presses and outside taps, so it can close only through OK
        // once a location exists.
        isCancelable = !isRequired
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_REQUIRED, isRequired)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.enter()
        binding = MultiLocationSelectDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)

        requireBinding.dialogRecyclerview.adapter = adapter
        requireBinding.dialogTitle.text =
            getString(if (isRequired) R.string.schedule_select_home_location else R.string.change_location)
        requireBinding.textDialogOk.text = getString(R.string.schedule_done)
        requireBinding.textDialogCancel.visibility = if (isRequired) View.GONE else View.VISIBLE
        requireBinding.textDialogCancel.setOnClickListener { onCancelClicked() }
        requireBinding.textDialogOk.setOnClickListener { onOkClicked() }
        requireBinding.dialogSwipeToRefresh.isEnabled = true
        requireBinding.dialogSwipeToRefresh.setOnRefreshListener { onRefreshSwiped() }

        // Without this, a repeated onViewCreated would leave two collectors posting lists to the
        // same adapter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            stateMachine.stateFlow()
                .catch { ex ->
                    Logger.error { "ex=$ex" }
                    // After a failure, the list becomes a single error row with id "0". The flow
                    // then completes, so only a new view creation starts collecting again.
                    showComponents(arrayListOf(app.items.ErrorItem("0", StringResources.getThrowableMessage(ex))))
                }
                .collect { state ->
                    Logger.debug { "state=$state" }
                    // Every state carries components, so the list is refreshed even while loading.
                    val components = when (state) {
                        is LocationSelectDialogState.Valid -> state.components
                        is LocationSelectDialogState.Error -> state.components
                        is LocationSelectDialogState.Loading -> state.components
                    }
                    // Only Loading keeps the refresh spinner. Valid and Error stop it, which is
                    // how a swipe ends.
                    if (state !is LocationSelectDialogState.Loading) {
                        requireBinding.dialogSwipeToRefresh.isRefreshing = false
                    }
                    showComponents(components)
                }
        }
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment itself
        // lives on.
        binding = null
    }

    private fun showComponents(components: List<ComponentItem>) {
        // List submissions run in a new coroutine on the dispatcher provider's main dispatcher.
        lifecycleScope.launch(dispatcher.main()) {
            adapter.submitList(components)
        }
    }

    private fun onCancelClicked() {
        Logger.debug { "CLICK: textDialogCancel" }
        dismiss()
    }

    /** Hands the chosen location to the listener. Without one, only a dialog that may be cancelled closes. */
    private fun onOkClicked() {
        Logger.debug { "CLICK: textDialogOk" }
        stateMachine.onDoneTapped { confirmation ->
            val location = confirmation.location
            if (location != null) {
                // The listener is called before dismiss. If no listener is set, the dialog still
                // closes and the location is dropped.
                locationListener?.invoke(location)
                dismiss()
            } else if (!isRequired) {
                dismiss()
            }
        }
    }

    private fun onRefreshSwiped() {
        Logger.debug { "SWIPE: dialogSwipeToRefresh" }
        // The dialog does not reload by itself. Whatever observes the store reacts to REFRESHING,
        // and the spinner stops when the state flow next emits a non-Loading state.
        refreshEventRelay.updateState(LoadState.REFRESHING)
    }
}
