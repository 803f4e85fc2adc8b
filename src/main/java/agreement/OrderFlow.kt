/*
 * Shows one agreement's name and a signature pad whose sign button follows the pad's signed
 * callback. A sign tap hands the document, the pad's bitmap and the visit date to the presenter,
 * and the result comes back through the state property of DetailState. Each state change is drawn
 * once the fragment is started: Signed shows a short message and closes the flow, Error shows its
 * message, and Loading shows the progress view.
 */
package agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.agreements.AgreementSigningState
import app.chat.SnackbarUtils
import app.messages.withArguments
import app.screen.Screen
import app.ui.base.BaseFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.AgreementDocument
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import kotlin.properties.Delegates
import logging.Logger
import signing.DetailState

/**
 * The signature pad of one purchase agreement: the member signs with a finger and sends the
 * signature; once signed, the screen goes back to the agreements list.
 */
open class OrderFlow : BaseFragment(), Screen, DetailState {
    init {
        Logger.trace()
    }

    /**
     * Set from outside before the sign button is tapped; a tap with it unset throws.
     */
    lateinit var presenter: Presenter
    lateinit var navigator: Navigator

    /**
     * The !! makes a missing document argument throw on first use, which is in onViewCreated.
     */
    private val document: AgreementDocument by lazy { requireArguments().getParcelable<AgreementDocument>(DOCUMENT_KEY)!! }
    private val visitDate: String by lazy { requireArguments().getString(VISIT_DATE_KEY).orEmpty() }

    private var rootView: View? = null

    /**
     * Each assignment schedules render for when the lifecycle is at least STARTED; if rootView is
     * null by then, render draws nothing.
     */
    override var state: AgreementSigningState by Delegates.observable(AgreementSigningState.Init) { _, _, newState ->
        Logger.debug { "state=$newState" }
        lifecycleScope.launchWhenStarted { render(newState) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        return inflater.inflate(R.layout.fragment_agreement_signature, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_agreement_name).text = document.name
        val pad = view.findViewById<SignatureView>(R.id.signature_pad)
        val sign = view.findViewById<View>(R.id.button_signature_sign)
        // The button is enabled or disabled each time the pad reports its signed state changing.
        pad.onSignedChanged = { signed -> sign.isEnabled = signed }
        view.findViewById<View>(R.id.button_signature_clear).setOnClickListener { pad.clear() }
        sign.setOnClickListener {
            Logger.info { "CLICK: sign ${document.id}" }
            // The bitmap is taken at tap time, so it holds exactly the strokes drawn so far.
            presenter.sign(document, pad.toBitmap(), visitDate)
        }
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        rootView = null
    }

    private fun render(newState: AgreementSigningState) {
        val view = rootView ?: return
        view.findViewById<View>(R.id.progress_agreement_signature).visibility =
            if (newState is AgreementSigningState.Loading) View.VISIBLE else View.GONE
        when (newState) {
            is AgreementSigningState.Signed -> {
                SnackbarUtils.show(Snackbar.make(view, R.string.agreement_signed_message, Snackbar.LENGTH_SHORT))
                // The flow is closed right after the message is shown, so the member is taken back
                // without a further tap.
                navigator.finishAll()
            }
            is AgreementSigningState.Error -> SnackbarUtils.show(Snackbar.make(view, newState.message, Snackbar.LENGTH_LONG))
            else -> Unit
        }
    }

    companion object {
        private const val DOCUMENT_KEY = "DOCUMENT_KEY"
        private const val VISIT_DATE_KEY = "VISIT_DATE_KEY"

        /** The signature pad of [document], signed on [visitDate] (yyyy-MM-dd). */
        fun newInstance(document: AgreementDocument, visitDate: String): OrderFlow {
            Logger.trace { "document=${document.id}" }
            // The document and date go in the fragment's arguments, which the lazy properties
            // above read back.
            return OrderFlow().withArguments(DOCUMENT_KEY to document, VISIT_DATE_KEY to visitDate)
        }
    }
}
