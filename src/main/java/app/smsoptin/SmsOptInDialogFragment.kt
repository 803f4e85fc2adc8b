/*
 * Shows a full-width dialog with the studio's SMS opt-in text and two buttons, both of which call
 * savePreference. savePreference sends the answer and the exact text shown to the account
 * repository, then follows the result in the fragment's lifecycle scope. While the request runs,
 * the loading view is visible. Every success or failure ends by passing one event on to the host
 * and dismissing the dialog.
 */
package app.smsoptin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.chat.Consumer
import app.chat.KeyedItem
import app.chat.MessageActivityEvent
import app.chat.ShowMode
import app.messages.StringResources
import app.screen.Screen
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import preferences.MarianaSettings

/**
 * Asks a member whom the studio wants to re-prompt whether to receive text messages. Either answer
 * is saved on the account (which ends the re-prompting); an accepted opt-in or a failure is
 * reported on the home screen, whose queue then moves on.
 */
class SmsOptInDialogFragment : DialogFragment(), Screen {

    init {
        Logger.created()
    }

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var marianaSettings: MarianaSettings
    /**
     * Carries messages for the home screen to show; used both for a saved opt-in and for an error.
     */
    @Inject lateinit var activityEventSender: Consumer<KeyedItem>
    /**
     * Carries SHOW_NEXT when no message is sent, so the queue still advances after a decline.
     */
    @Inject lateinit var queueEventSender: Consumer<ShowMode>

    /**
     * Kept so the result callbacks can show and hide it; cleared in onDestroyView.
     */
    private var loadingView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.enter()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only the two buttons close it, so the answer is always saved.
        isCancelable = false
        return inflater.inflate(R.layout.sms_opt_in_dialog, container, false)
    }

    override fun onStart() {
        Logger.enter()
        super.onStart()
        // Set in onStart, once the dialog's window exists: the width fills the screen and the
        // height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.sms_loading_view)
        // The studio's own opt-in text when it has one.
        val copy = marianaSettings.getConfig().smsMarketingOptInCopy
        view.findViewById<TextView>(R.id.sms_opt_in_copy).text =
            if (copy.isNullOrBlank()) getString(R.string.sms_opt_in_default_copy) else copy
        view.findViewById<View>(R.id.sms_opt_in_button).setOnClickListener {
            Logger.debug { "CLICK: smsOptInButton" }
            savePreference(true)
        }
        view.findViewById<View>(R.id.sms_decline_button).setOnClickListener {
            Logger.debug { "CLICK: smsDeclineButton" }
            savePreference(false)
        }
    }

    private fun savePreference(optedIn: Boolean) {
        Logger.trace { "optedIn=$optedIn" }
        // Read back from the TextView, so the saved copy is exactly what the member saw, whether
        // the studio's text or the default.
        val shownCopy = requireView().findViewById<TextView>(R.id.sms_opt_in_copy).text.toString()
        // Collected in lifecycleScope, so collection stops if the dialog's lifecycle ends before a
        // result arrives.
        accountRepository.updateCommunicationPreference("is_opted_in_to_sms", optedIn, null, shownCopy)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> loadingView?.visibility = View.VISIBLE
                    is ApiState.Success -> {
                        loadingView?.visibility = View.GONE
                        if (optedIn) {
                            // The home screen shows the message; its dismissal moves the queue on.
                            activityEventSender.accept(MessageActivityEvent(getString(R.string.sms_opt_in_saved)))
                        } else {
                            // A decline produces no message to dismiss, so the queue is told
                            // directly to show its next item.
                            queueEventSender.accept(ShowMode.SHOW_NEXT)
                        }
                        dismiss()
                    }
                    is ApiState.Error -> {
                        loadingView?.visibility = View.GONE
                        // A failure closes the dialog as well, and its error text goes to the home
                        // screen rather than staying in the dialog.
                        activityEventSender.accept(MessageActivityEvent(StringResources.getThrowableMessage(state.throwable)))
                        dismiss()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view.
        loadingView = null
    }

    companion object
}
