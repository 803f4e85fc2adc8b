package app.layout.binding;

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
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds a page with a list and one button under it: the add-ons page and the product details page.
 * Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class TorraTroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView addons;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MarianaButton fragmentButton;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final TorraTroHeaderBinding header;

  @NonNull
  public final LinearLayout layoutFragmentWithButton;

  @NonNull
  public final MarianaProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its root is a Toolbar with the id toolbar, so view.findViewById(R.id.toolbar) finds a Toolbar.
   */
  @NonNull
  public final TitleToolbarBinding toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private TorraTroBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView addons,
      @NonNull CoordinatorLayout container, @NonNull MarianaButton fragmentButton,
      @NonNull TorraTroHeaderBinding header, @NonNull LinearLayout layoutFragmentWithButton,
      @NonNull MarianaProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TitleToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addons = addons;
    this.container = container;
    this.fragmentButton = fragmentButton;
    this.header = header;
    this.layoutFragmentWithButton = layoutFragmentWithButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorraTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorraTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.torra_tro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorraTroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.addons;
      RecyclerView addons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addons == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fragment_button;
      MarianaButton fragmentButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (fragmentButton == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      TorraTroHeaderBinding binding_header = TorraTroHeaderBinding.bind(headerView);

      id = R.id.layout_fragment_with_button;
      LinearLayout layoutFragmentWithButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentWithButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MarianaProgressBar progressBar = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbar = TitleToolbarBinding.bind(toolbarView);

      return new TorraTroBinding((CoordinatorLayout) rootView, addons, container, fragmentButton,
          binding_header, layoutFragmentWithButton, progressBar, recyclerView, binding_toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
