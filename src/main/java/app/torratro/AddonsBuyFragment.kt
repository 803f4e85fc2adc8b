/*
 * Shows an add-ons list with a cart button and renders states pushed by an injected state machine.
 * Each onStart submits a view action, and the machine answers through onState. onState assigns the
 * observable state, whose observer draws each new value once the fragment is started: it toggles
 * loading, updates list components, shows a snackbar, or redraws the cart icon. The binding exists
 * only between onCreateView and onDestroyView. Arguments carry the page state under a key that
 * newInstance writes.
 */
package app.torratro

import adapters.AddonsAdapter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import app.chat.CompletedState
import app.chat.ComponentsUpdated
import app.chat.DismissedState
import app.chat.IdleState
import app.chat.InitialState
import app.chat.StateListener
import app.chat.TextMessage
import app.chat.showSnackbar
import app.ui.components.ComponentViewHolderFactory
import databinding.FragmentAddonsBuyBinding
import app.messages.withArguments
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger.d
import logging.Logger.i
import logging.Logger.v
import logging.Logger.w
import pages.PageState.AddonsPageState
import preferences.ThemePersistence
import app.screen.Screen

public class AddonsBuyFragment :
  BaseFragment(),
  StateListener<AddonsBuyPageState>,
  Screen {

  init {
    v()
  }

  override val toolbarEnabled: Boolean = true
  @get:StringRes
  override val titleRes: Int = R.string.add_ons

  @Inject
  lateinit var eventLogger: ViewEventLogger

  @Inject
  lateinit var componentFactory: ComponentViewHolderFactory

  @Inject lateinit var stateMachine: AddonsBuyStateMachine
  @Inject lateinit var themePersistence: ThemePersistence

  /**
   * Lazily reads the parcelable that newInstance stored, so it throws if the fragment was built
   * without those arguments.
   */
  val addonsPageState: AddonsPageState by lazy {
    requireArguments().getParcelable<AddonsPageState>("ADDONS_PAGE_STATE_KEY")!!
  }

  /**
   * Built on first access in onViewCreated, which needs componentFactory to be injected by then.
   */
  private val cartAdapter: AddonsAdapter by lazy {
    AddonsAdapter(componentFactory)
  }

  /**
   * Non-null only between onCreateView and onDestroyView, so the view is not held after it is torn
   * down.
   */
  private var binding: FragmentAddonsBuyBinding? = null

  /**
   * The observer fires only on assignment, so the initial DismissedState is never rendered.
   */
  override var state: AddonsBuyPageState by Delegates.observable(AddonsBuyPageState.View(DismissedState)) { _, _, newValue ->
    d { "state=$newValue" }
    // renders the new state within the fragment's lifecycle scope
    lifecycleScope.launchWhenStarted {
      // Rendering is deferred until started, so the latest assignments are drawn once the view is
      // visible.
      when (newValue) {
        is AddonsBuyPageState.View -> {
          i { "AddonsBuyPageState.View state=${newValue.viewState}" }
          when (val viewState = newValue.viewState) {
            is IdleState -> binding!!.loadingView.visibility = View.VISIBLE
            is InitialState -> binding!!.loadingView.visibility = View.GONE
            is ComponentsUpdated -> {
              cartAdapter.setComponents(viewState.components)
            }
            is TextMessage -> showSnackbar(binding!!.layoutFragmentToolbar, viewState.text)
            else -> w { "unexpected viewState=$viewState"}
          }
        }
        is AddonsBuyPageState.CartState -> {
          i { "AddonsBuyPageState.CartState" }
          applyCartState(newValue)
        }
      }
    }
  }

  /**
   * Callback from the state machine; assigning here routes the value through the observer above.
   */
  override fun onState(state: AddonsBuyPageState) { this.state = state }
  /**
   * Re-registering the click listener on each cart state makes a tap report the most recent
   * isCartEmpty value.
   */
  private fun applyCartState(cartState: AddonsBuyPageState.CartState) {
    d()
    binding!!.cartLayout.cartButton.setOnClickListener {
      i { "CLICK: primaryToolbarIcon - stateMachine.submit(AddonsBuyPageAction.CartTapped(${cartState.isCartEmpty}))" }
      stateMachine.submit(AddonsBuyPageAction.CartTapped(cartState.isCartEmpty))
    }
    // Only the filled cart is a layered drawable, so its cart layer and badge are coloured
    // separately; any other icon, such as ic_cart_empty, is tinted as a whole by a colour filter.
    if (cartState.iconId == R.drawable.ic_cart) {
      // Clears a filter left by the else branch, which would otherwise override the per-layer
      // colours.
      binding!!.cartLayout.cartButton.colorFilter = null
      binding!!.cartLayout.cartButton.colorFilter = null
      // Each cast throws if the resource is not a layer list with these layer ids.
      val layerDrawableFilled =
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_cart) as LayerDrawable
      val cartDrawable = layerDrawableFilled.findDrawableByLayerId(R.id.cart_drawable) as Drawable
      val badgeDrawableFilled =
        layerDrawableFilled.findDrawableByLayerId(R.id.cart_badge) as GradientDrawable
      cartDrawable.setTint(themePersistence.iconColor())
      badgeDrawableFilled.setColor(themePersistence.badgeColor())
      binding!!.cartLayout.cartButton.setImageDrawable(layerDrawableFilled)
    } else {
      binding!!.cartLayout.cartButton.setColorFilter(themePersistence.iconColor())
      binding!!.cartLayout.cartButton.setImageResource(cartState.iconId)
    }
  }

  override fun onStart() {
    d()
    super.onStart()
    i { "stateMachine.submit(AddonsBuyPageAction.View(Init))" }
    // Sent on every start, so returning to the screen asks the machine for its state again.
    stateMachine.submit(AddonsBuyPageAction.View(CompletedState))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    d()
    super.onViewCreated(view, savedInstanceState)
    binding!!.layoutFragmentToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    binding!!.addonsRecycler.adapter = cartAdapter
    // Shows the empty cart until the first CartState arrives.
    binding!!.cartLayout.cartButton.setImageResource(R.drawable.ic_cart_empty)
    binding!!.cartLayout.cartButton.visibility = View.VISIBLE
    binding!!.cartLayout.cartButton.contentDescription = resources.getString(R.string.cart_button_content_description)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    d()
    binding = FragmentAddonsBuyBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    d()
    super.onDestroyView()
    binding = null
  }

  companion object {
    /**
     * Stores the page state under the same key that addonsPageState reads.
     */
    fun newInstance(addonsPageState: AddonsPageState): AddonsBuyFragment {
      d { "addonsPageState=$addonsPageState" }
      return AddonsBuyFragment()
        .withArguments("ADDONS_PAGE_STATE_KEY" to addonsPageState)
    }
  }
}
