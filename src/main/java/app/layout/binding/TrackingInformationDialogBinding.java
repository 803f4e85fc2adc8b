/*
 * Inflates the tracking consent dialog layout and binds its four child views (banner, loading
 * view, manage-settings button and opt-in button) to final fields. Both inflate overloads go
 * through bind. bind looks up each id under the given root in field order. The first id it cannot
 * find ends the lookup with a NullPointerException that names that resource, so a returned
 * instance always holds all four views.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the tracking consent dialog. Every field is set once in the constructor and is non-null
 * once an instance exists.
 */
public final class TrackingInformationDialogBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns. bind casts it to FrameLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView banner;

  @NonNull
  public final MarianaProgressBar loadingView;

  @NonNull
  public final MarianaButton manageSettingsButton;

  @NonNull
  public final MarianaButton optInButton;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private TrackingInformationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView banner, @NonNull MarianaProgressBar loadingView,
      @NonNull MarianaButton manageSettingsButton, @NonNull MarianaButton optInButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.loadingView = loadingView;
    this.manageSettingsButton = manageSettingsButton;
    this.optInButton = optInButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the layout's own root rather than
    // parent. parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.tracking_information_dialog, parent, false);
    // Attaching is done by hand after inflation, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingInformationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.banner;
      MaterialTextView banner = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run in field order, so if both loading_view and opt_in_button are absent, the
      // message names only loading_view.
      id = R.id.loading_view;
      MarianaProgressBar loadingView = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.manage_settings_button;
      MarianaButton manageSettingsButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (manageSettingsButton == null) {
        break missingId;
      }

      id = R.id.opt_in_button;
      MarianaButton optInButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (optInButton == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so every argument passed on is non-null.
      return new TrackingInformationDialogBinding((FrameLayout) rootView, banner, loadingView,
          manageSettingsButton, optInButton);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
