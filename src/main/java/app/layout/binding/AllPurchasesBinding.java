package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds the purchases list with its toolbar, spinner and snackbar container. Every field is set
 * once in the constructor and is non-null once an instance exists.
 */
public final class AllPurchasesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Another name for snackbarContainer.
   */
  @NonNull
  public final CoordinatorLayout b;

  /**
   * Another name for progressBar.
   */
  @NonNull
  public final MarianaProgressBar c;

  /**
   * Another name for recyclerView.
   */
  @NonNull
  public final RecyclerView e;

  @NonNull
  public final MarianaProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final InstructorAllClassesToolbarBinding toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private AllPurchasesBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout b,
      @NonNull MarianaProgressBar c, @NonNull RecyclerView e,
      @NonNull MarianaProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout snackbarContainer,
      @NonNull InstructorAllClassesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.all_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPurchasesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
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

      // The root itself; it is cast, not looked up.
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      InstructorAllClassesToolbarBinding binding_toolbar = InstructorAllClassesToolbarBinding.bind(toolbarView);

      return new AllPurchasesBinding((CoordinatorLayout) rootView, snackbarContainer, progressBar,
          recyclerView, progressBar, recyclerView, snackbarContainer, binding_toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
