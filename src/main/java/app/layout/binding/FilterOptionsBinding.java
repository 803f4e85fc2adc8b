package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the filter options page: its toolbar with back button and title, and the options list.
 * Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class FilterOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final ConstraintLayout optionsToolbar;

  @NonNull
  public final ImageView optionsToolbarBack;

  @NonNull
  public final MaterialTextView optionsToolbarTitle;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FilterOptionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView optionsList,
      @NonNull ConstraintLayout optionsToolbar, @NonNull ImageView optionsToolbarBack,
      @NonNull MaterialTextView optionsToolbarTitle) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.optionsToolbar = optionsToolbar;
    this.optionsToolbarBack = optionsToolbarBack;
    this.optionsToolbarTitle = optionsToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.options_list;
      RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.options_toolbar;
      ConstraintLayout optionsToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbar == null) {
        break missingId;
      }

      id = R.id.options_toolbar_back;
      ImageView optionsToolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbarBack == null) {
        break missingId;
      }

      id = R.id.options_toolbar_title;
      MaterialTextView optionsToolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbarTitle == null) {
        break missingId;
      }

      return new FilterOptionsBinding((LinearLayout) rootView, optionsList, optionsToolbar,
          optionsToolbarBack, optionsToolbarTitle);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
