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
 * Holds the spot map toolbar and its icon. Every field is set once in the constructor and is non-
 * null once an instance exists.
 */
public final class SpotMapToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView primaryToolbarIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private SpotMapToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView primaryToolbarIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryToolbarIcon = primaryToolbarIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spot_map_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotMapToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.primary_toolbar_icon;
      ImageView primaryToolbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryToolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SpotMapToolbarBinding((AppBarLayout) rootView, primaryToolbarIcon, toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
