package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the schedule filter page. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class ScheduleFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton buttonApplyFilters;

  @NonNull
  public final RecyclerView filterRecycler;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout filterRoot;

  @NonNull
  public final ImageView filterToolbarClose;

  @NonNull
  public final MaterialTextView filterToolbarReset;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ScheduleFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonApplyFilters, @NonNull RecyclerView filterRecycler,
      @NonNull ConstraintLayout filterRoot, @NonNull ImageView filterToolbarClose,
      @NonNull MaterialTextView filterToolbarReset) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.filterRecycler = filterRecycler;
    this.filterRoot = filterRoot;
    this.filterToolbarClose = filterToolbarClose;
    this.filterToolbarReset = filterToolbarReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.schedule_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.button_apply_filters;
      MarianaButton buttonApplyFilters = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.filter_recycler;
      RecyclerView filterRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      ConstraintLayout filterRoot = (ConstraintLayout) rootView;

      id = R.id.filter_toolbar_close;
      ImageView filterToolbarClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarClose == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_reset;
      MaterialTextView filterToolbarReset = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarReset == null) {
        break missingId;
      }

      return new ScheduleFilterBinding((ConstraintLayout) rootView, buttonApplyFilters,
          filterRecycler, filterRoot, filterToolbarClose, filterToolbarReset);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
