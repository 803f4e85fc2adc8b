package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the launch screen: the logo, the spinner and the error layout with its retry button. Every
 * field is set once in the constructor and is non-null once an instance exists.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarianaButton buttonRetry;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final ImageView imageLogo;

  /**
   * A direct child of the root, so its layout params are ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final MarianaProgressBar progressBar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonRetry, @NonNull LinearLayout errorLayout,
      @NonNull MaterialTextView errorText, @NonNull ImageView imageLogo,
      @NonNull FrameLayout logoContainer, @NonNull MarianaProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.imageLogo = imageLogo;
    this.logoContainer = logoContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.button_retry;
      MarianaButton buttonRetry = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      MaterialTextView errorText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MarianaProgressBar progressBar = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((ConstraintLayout) rootView, buttonRetry, errorLayout,
          errorText, imageLogo, logoContainer, progressBar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
