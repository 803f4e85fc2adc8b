/*
 * Gives typed access to a view hierarchy inflated from fragment_instructor_classes_list: its
 * ConstraintLayout root, a loading wheel, a recycler view and a nested toolbar binding. inflate
 * builds the hierarchy and passes the root to bind. bind looks up each child by id in a fixed
 * order and throws on the first one it cannot find, so a binding that exists holds all its views.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InstructorClassesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InstructorClassesToolbarBinding toolbar;

  /**
   * Private; bind is the only caller, and it passes views it has checked against null.
   */
  private InstructorClassesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView recyclerView, @NonNull InstructorClassesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which inflate has already added to parent when
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static InstructorClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent is
    // still passed so the root's layout parameters are resolved against it. parent must be
    // non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_instructor_classes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorClassesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.instructor_classes_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar binding runs its own checks, so a child missing inside the toolbar is reported
      // before any later id in this method.
      InstructorClassesToolbarBinding toolbar = InstructorClassesToolbarBinding.bind(toolbarView);

      // container is simply rootView cast, not a looked-up child, so it needs no null check and is
      // the same object getRoot() returns.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_instructor_classes;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new InstructorClassesListBinding((ConstraintLayout) rootView, container,
          loadingWheel, recyclerView, toolbar);
    }
    // Only a break reaches here. For example, with loading_wheel present but
    // recyclerview_instructor_classes absent, id is R.id.recyclerview_instructor_classes and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
