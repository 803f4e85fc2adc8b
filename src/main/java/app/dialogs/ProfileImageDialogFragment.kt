/*
 * Shows a dialog for choosing a profile image and turns profile-image states, pushed in through
 * onState, into UI actions. A document-picker result is sent to stateMachine as a UriSelected
 * event. States that come back are stored through stateDelegate, whose afterChange waits until the
 * fragment is started. It then either shows the loading wheel, or posts a message and dismisses
 * the dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldano.gfxfit.R
import app.account.PurchaseResult as ProfileImageState
import app.account.ProfileImageStateMachine
import app.account.ScheduleFilterEventRelay
import app.chat.Consumer
import app.chat.LoadState
import app.chat.LoadStateStore
import app.chat.MessageEvent
import app.chat.StateListener
import app.chat.setClickListener
import app.chat.setGone
import app.chat.setVisible
import app.layout.binding.ProfileImageDialogBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProfileImageDialogFragment : DialogFragment(), app.screen.Screen, StateListener<ProfileImageState> {

    private var _binding: ProfileImageDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding: ProfileImageDialogBinding get() = _binding!!
    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, which AndroidX requires to happen before the fragment is created. The callback
     * receives null when the picker is closed without a choice.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (null != uri?.toString()) {
                logging.Logger.DEFAULT.verbose { "URI: $uri" }
                stateMachine.send(ScheduleFilterEventRelay.UriSelected(uri = uri))
            } else logging.Logger.DEFAULT.warn { "Gallery Activity Launcher -> onActivityResult is null" }
        }

    /**
     * Starts at Init, so UI work begins with the first onState call and not at construction.
     */
    private val stateDelegate = StateObservableProperty(initialValue = ProfileImageState.Init, owner = this)
    private var state by stateDelegate

    /**
     * These three lateinit fields are assigned from outside. A gallery result, or a Success or
     * Error state, that arrives before they are set throws UninitializedPropertyAccessException.
     */
    lateinit var stateMachine: ProfileImageStateMachine
    lateinit var messageEventSender: Consumer<MessageEvent>
    lateinit var refreshEventRelay: LoadStateStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        logging.Logger.DEFAULT.debug()
        _binding = ProfileImageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        logging.Logger.DEFAULT.debug()
        super.onStart()
        // The safe calls skip this when there is no dialog window, for example when the fragment
        // is not shown as a dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Swaps the default window background for a transparent one, so only the inflated layout
        // draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logging.Logger.DEFAULT.debug()
        super.onViewCreated(view, savedInstanceState)
        binding.takePhotoTextview.setClickListener {
            logging.Logger.DEFAULT.verbose { "CLICK: takePhotoTextview FIXME" }
        }
        binding.galleryTextview.setClickListener {
            logging.Logger.DEFAULT.verbose { "CLICK: Gallery view clicked" }
            galleryLauncher.launch(arrayOf("image/*"))
        }
    }

    override fun onDestroyView() {
        logging.Logger.DEFAULT.debug()
        super.onDestroyView()
        // Cleared so the binding and its views are not kept after the view is destroyed.
        _binding = null
    }

    override fun onState(state: ProfileImageState) {
       // Assigning through the delegate runs afterChange on every call, even when the new state
       // equals the old one.
       this.state = state
    }

    /**
     * Swaps the dialog content for the spinner; it is called from the Loading branch.
     */
    private fun updateLoadingViews() {
        binding.loadingWheel.setVisible()
        binding.dialogContainer.setGone()
    }

    companion object {
        /**
         * Holds the fragment as owner so each state assignment can reach its views, resources and
         * collaborators.
         */
        private class StateObservableProperty(
            initialValue: ProfileImageState,
            private val owner: ProfileImageDialogFragment
        ) : ObservableProperty<ProfileImageState>(
            initialValue = initialValue
        ) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: ProfileImageState,
                newValue: ProfileImageState
            ) {
                // launchWhenStarted suspends until the fragment's lifecycle is at least STARTED. A
                // state set while the fragment is stopped is therefore applied after it restarts.
                owner.lifecycleScope.launchWhenStarted {
                    when (newValue) {
                        is ProfileImageState.Init -> logging.Logger.DEFAULT.verbose { "ProfileImageState.Init" }
                        is ProfileImageState.Loading -> {
                            logging.Logger.DEFAULT.verbose { "ProfileImageState.Loading" }
                            owner.updateLoadingViews()
                        }
                        is ProfileImageState.Success -> {
                            logging.Logger.DEFAULT.verbose { "ProfileImageState.Success" }
                            val successfulMsg =
                                owner.resources.getString(R.string.profile_upload_successful)
                            owner.messageEventSender.accept(MessageEvent(successfulMsg))
                            // REFRESHING is posted before dismiss, so the refresh request goes out
                            // while the dialog is still attached.
                            owner.refreshEventRelay.post(LoadState.REFRESHING)
                            owner.dismiss()
                        }
                        is ProfileImageState.Error -> {
                            logging.Logger.DEFAULT.verbose { "ProfileImageState.Error" }
                            // The error text from the state is forwarded unchanged as the message.
                            val errorMsg = newValue.errorMsg
                            owner.messageEventSender.accept(MessageEvent(errorMsg))
                            owner.dismiss()
                        }
                    }
                }
            }
        }
    }
}
