package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the reservation confirmation toolbar and its two icons. Every field is set once in the
 * constructor and is non-null once an instance exists.
 */
public final class ReserveConfirmationToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The add-to-calendar icon.
   */
  @NonNull
  public final ImageView b;

  /**
   * The share icon.
   */
  @NonNull
  public final ImageView c;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ReserveConfirmationToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView b,
      @NonNull ImageView c, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveConfirmationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveConfirmationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reserve_confirmation_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveConfirmationToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.calendar_button;
      ImageView b = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView c = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReserveConfirmationToolbarBinding((AppBarLayout) rootView, b, c, toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
