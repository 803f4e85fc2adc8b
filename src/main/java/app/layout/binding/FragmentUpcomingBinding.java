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
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the upcoming reservations list, its empty state and book-a-class button. Every field is
 * set once in the constructor and is non-null once an instance exists.
 */
public final class FragmentUpcomingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton bookClassButton;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final MarianaProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarLayout;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentUpcomingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton bookClassButton, @NonNull MaterialTextView emptyView,
      @NonNull MarianaProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout snackbarAnchor, @NonNull ToolbarWithTitleBinding toolbarLayout) {
    this.rootView = rootView;
    this.bookClassButton = bookClassButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.snackbarAnchor = snackbarAnchor;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.book_class_button;
      MarianaButton bookClassButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (bookClassButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      MaterialTextView emptyView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // The root itself; it is cast, not looked up.
      CoordinatorLayout snackbarAnchor = (CoordinatorLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarLayout = ToolbarWithTitleBinding.bind(toolbarLayoutView);

      return new FragmentUpcomingBinding((CoordinatorLayout) rootView, bookClassButton, emptyView,
          progressBar, recyclerView, snackbarAnchor, binding_toolbarLayout);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
