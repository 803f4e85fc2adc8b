/*
 * Gives typed access to a view hierarchy inflated from fragment_instructor_all_classes_list: its
 * ConstraintLayout root, a loading wheel, a recycler view and a nested toolbar binding. inflate
 * builds the hierarchy and passes its root to bind. bind finds each required child by id, casts it
 * to its declared class, and stops at the first id it cannot find. The finished object only hands
 * out the views it was built with and keeps no other state.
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

public final class InstructorAllClassesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InstructorAllClassesToolbarBinding toolbar;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked
   * against null.
   */
  private InstructorAllClassesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView recyclerView, @NonNull InstructorAllClassesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructorAllClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, and bind needs that root; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_instructor_all_classes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorAllClassesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.instructor_all_classes_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children first, so an id missing inside the
      // toolbar throws before loading_wheel or the recycler view is looked at.
      InstructorAllClassesToolbarBinding toolbar = InstructorAllClassesToolbarBinding.bind(toolbarView);

      // No lookup here: container is rootView itself, so container and getRoot() are the same
      // ConstraintLayout; a root of any other class makes this cast throw ClassCastException.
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

      return new InstructorAllClassesListBinding((ConstraintLayout) rootView, container,
          loadingWheel, recyclerView, toolbar);
    }
    // Reached only through a break. For example, if the toolbar is found but loading_wheel is not,
    // id still holds R.id.loading_wheel, and getResourceName turns it into a
    // package:id/loading_wheel style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
