/*
 * Lists the agreements of one cart, each with a read button when it has a url and a sign button
 * that is disabled once it is signed. newInstance stores the cart id, visit date and toolbar flag
 * as arguments; onResume asks the presenter to load the cart, and the result arrives through the
 * state property of DetailState. Every state change is drawn once the fragment is started,
 * rebuilding the list from scratch. A sign tap pushes OrderFlow with the document and visit date,
 * and the toolbar's navigation closes the whole flow.
 */
package agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.agreements.AgreementSigningState
import app.chat.SnackbarUtils
import app.messages.withArguments
import app.screen.Screen
import app.ui.base.BaseFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.AgreementDocument
import com.caldano.gritty.ui.navigation.BackStackTagHolder
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import kotlin.properties.Delegates
import logging.Logger
import preferences.ThemePersistence
import signing.DetailState

/**
 * The purchase agreements a cart needs signed before it is paid: each can be read, and signed on
 * the signature pad (OrderFlow). The list is read again each time it shows, so a signed agreement
 * shows as such on return.
 */
open class AgreementListing : BaseFragment(), Screen, DetailState {
    init {
        Logger.trace()
    }

    /**
     * Set from outside before the fragment resumes; onResume and the click handlers use them, and
     * reading one still unset throws.
     */
    lateinit var presenter: CheckoutRepository
    lateinit var navigator: Navigator
    lateinit var themePersistence: ThemePersistence

    /**
     * Read lazily from the arguments set by newInstance; a missing string reads as empty.
     */
    private val cartId: String by lazy { requireArguments().getString(CART_ID_KEY).orEmpty() }
    private val visitDate: String by lazy { requireArguments().getString(VISIT_DATE_KEY).orEmpty() }
    private val hideToolbar: Boolean by lazy { requireArguments().getBoolean(HIDE_TOOLBAR_KEY) }

    private var rootView: View? = null

    /**
     * Each assignment schedules render for when the lifecycle is at least STARTED, so a state set
     * while stopped is drawn later; if rootView is null by then, render draws nothing.
     */
    override var state: AgreementSigningState by Delegates.observable(AgreementSigningState.Init) { _, _, newState ->
        Logger.debug { "state=$newState" }
        lifecycleScope.launchWhenStarted { render(newState) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.trace()
        // The inflated view is kept in rootView so render can find its children outside the view
        // callbacks.
        return inflater.inflate(R.layout.fragment_agreement_listing, container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.trace()
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar_agreement_listing)
        toolbar.setTitle(R.string.review_agreements)
        toolbar.visibility = if (hideToolbar) View.GONE else View.VISIBLE
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
        toolbar.setNavigationOnClickListener { navigator.finishAll() }
        // Back from the agreements, or from signing one, returns to the screen that opened them.
        val fragmentManager = requireActivity().supportFragmentManager
        // With at least two back stack entries, the name of the one below the top is stored, e.g.
        // entry 1 of 3; with fewer, the holder keeps whatever tag it had.
        if (fragmentManager.backStackEntryCount >= 2) {
            BackStackTagHolder.backStackTag =
                fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name
        }
    }

    override fun onResume() {
        Logger.trace()
        super.onResume()
        presenter.load(cartId)
    }

    override fun onDestroyView() {
        Logger.trace()
        super.onDestroyView()
        // Cleared so render stops touching a destroyed view and the view is not kept alive by the
        // fragment.
        rootView = null
    }

    private fun render(newState: AgreementSigningState) {
        val view = rootView ?: return
        // The progress view shows only in Loading and is hidden by every other state.
        view.findViewById<View>(R.id.progress_agreement_listing).visibility =
            if (newState is AgreementSigningState.Loading) View.VISIBLE else View.GONE
        when (newState) {
            is AgreementSigningState.Documents -> showDocuments(view, newState.documents)
            is AgreementSigningState.Error -> SnackbarUtils.show(Snackbar.make(view, newState.message, Snackbar.LENGTH_LONG))
            else -> Unit
        }
    }

    private fun showDocuments(view: View, documents: List<AgreementDocument>) {
        val list = view.findViewById<LinearLayout>(R.id.list_agreement_documents)
        // Old rows are removed first, so each Documents state replaces the list instead of adding
        // to it.
        list.removeAllViews()
        // An empty list shows one text row instead of any buttons.
        if (documents.isEmpty()) {
            list.addView(MaterialTextView(view.context).apply { setText(R.string.no_agreements) })
            return
        }
        documents.forEach { document ->
            list.addView(MaterialTextView(view.context).apply {
                text = document.name
                // setPadding takes pixels, so these gaps do not scale with screen density.
                setPadding(0, 24, 0, 8)
            })
            val buttons = LinearLayout(view.context).apply { orientation = LinearLayout.HORIZONTAL }
            // The read button is added only when the document has a url.
            document.url?.let { url ->
                buttons.addView(MaterialButton(view.context).apply {
                    setText(R.string.agreement_read)
                    setOnClickListener {
                        Logger.info { "CLICK: read ${document.id}" }
                        navigator.launchThemed(url, requireContext(), themePersistence)
                    }
                })
            }
            buttons.addView(MaterialButton(view.context).apply {
                setText(if (document.isSigned) R.string.agreement_signed else R.string.agreement_sign)
                // A signed document shows the signed label on a disabled button, so it cannot be
                // opened for signing again from here.
                isEnabled = !document.isSigned
                setOnClickListener {
                    Logger.info { "CLICK: sign ${document.id}" }
                    navigator.push(OrderFlow.newInstance(document, visitDate))
                }
            })
            list.addView(buttons)
        }
    }

    companion object {
        private const val CART_ID_KEY = "CART_ID_KEY"
        private const val VISIT_DATE_KEY = "VISIT_DATE_KEY"
        private const val HIDE_TOOLBAR_KEY = "HIDE_TOOLBAR_KEY"

        /** The agreements of the cart [cartId], to be signed on [visitDate] (yyyy-MM-dd). */
        fun newInstance(cartId: String, visitDate: String, shouldHideToolBar: Boolean): AgreementListing {
            Logger.trace { "cartId=$cartId, visitDate=$visitDate" }
            // Arguments go in the fragment's Bundle, so the lazy properties above can read them
            // after the fragment is recreated.
            return AgreementListing().withArguments(
                CART_ID_KEY to cartId,
                VISIT_DATE_KEY to visitDate,
                HIDE_TOOLBAR_KEY to shouldHideToolBar
            )
        }
    }
}
