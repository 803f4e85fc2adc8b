package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds the achievements screen: the scrolling content, the spinner and the snackbar container.
 * Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class ClassesCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final ClassesCompletedContentBinding classesCompleted;

  @NonNull
  public final ScrollView classesCompletedScrollRoot;

  @NonNull
  public final MarianaProgressBar loadingIndicator;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ClassesCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull ClassesCompletedContentBinding classesCompleted,
      @NonNull ScrollView classesCompletedScrollRoot, @NonNull MarianaProgressBar loadingIndicator,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.classesCompleted = classesCompleted;
    this.classesCompletedScrollRoot = classesCompletedScrollRoot;
    this.loadingIndicator = loadingIndicator;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassesCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.classes_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.classes_completed;
      View classesCompletedView = ViewBindings.findChildViewById(rootView, id);
      if (classesCompletedView == null) {
        break missingId;
      }
      ClassesCompletedContentBinding binding_classesCompleted = ClassesCompletedContentBinding.bind(classesCompletedView);

      id = R.id.classes_completed_scroll_root;
      ScrollView classesCompletedScrollRoot = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (classesCompletedScrollRoot == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      MarianaProgressBar loadingIndicator = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new ClassesCompletedBinding((FrameLayout) rootView, binding_classesCompleted,
          classesCompletedScrollRoot, loadingIndicator, snackbarContainer);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
