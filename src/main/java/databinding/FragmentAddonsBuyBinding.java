package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds the add-ons page: its toolbar with the cart button, the list and the spinner. Every field
 * is set once in the constructor and is non-null once an instance exists.
 */
public final class FragmentAddonsBuyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView addonsRecycler;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final CartLayoutBinding cartLayout;

  @NonNull
  public final LinearLayout layoutFragmentToolbar;

  @NonNull
  public final MarianaProgressBar loadingView;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentAddonsBuyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView addonsRecycler, @NonNull CartLayoutBinding cartLayout,
      @NonNull LinearLayout layoutFragmentToolbar, @NonNull MarianaProgressBar loadingView) {
    this.rootView = rootView;
    this.addonsRecycler = addonsRecycler;
    this.cartLayout = cartLayout;
    this.layoutFragmentToolbar = layoutFragmentToolbar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_addons_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.addons_recycler;
      RecyclerView addonsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addonsRecycler == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      View cartLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (cartLayoutView == null) {
        break missingId;
      }
      CartLayoutBinding binding_cartLayout = CartLayoutBinding.bind(cartLayoutView);

      id = R.id.layout_fragment_toolbar;
      LinearLayout layoutFragmentToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MarianaProgressBar loadingView = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentAddonsBuyBinding((CoordinatorLayout) rootView, addonsRecycler,
          binding_cartLayout, layoutFragmentToolbar, loadingView);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
