/*
 * Turns the welcome layout into an object holding ten views under a ConstraintLayout root: two
 * plain views, two guidelines, two images, two buttons, a progress bar and a CoordinatorLayout.
 * inflate builds the tree from R.layout.activity_welcome and hands its root to bind. bind checks
 * each id in alphabetical field order and constructs the binding only when all ten exist. The
 * first absent id ends the lookups and is named in a NullPointerException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds the welcome screen: the branded background, the logo and the log-in and create-account
 * buttons. Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, with no cast in bind, so any view class carrying this id in the layout
   * is accepted.
   */
  @NonNull
  public final View backgroundTintView;

  @NonNull
  public final View backgroundView;

  /**
   * Guidelines are looked up like any other view, so the layout must give both of them these ids
   * or bind fails on them.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MarianaButton createAccountButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MarianaButton loginButton;

  @NonNull
  public final ImageView logoImage;

  /**
   * progress_bar is also the id the launch layout uses. The lookup searches only under this
   * binding's root, so the two layouts do not clash.
   */
  @NonNull
  public final MarianaProgressBar progressBar;

  /**
   * Found by id as a descendant. In AllPurchasesBinding, by contrast, the snackbar container is
   * the root itself, cast rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundTintView, @NonNull View backgroundView,
      @NonNull Guideline bottomGuideline, @NonNull MarianaButton createAccountButton,
      @NonNull ImageView iconImage, @NonNull MarianaButton loginButton,
      @NonNull ImageView logoImage, @NonNull MarianaProgressBar progressBar,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.backgroundTintView = backgroundTintView;
    this.backgroundView = backgroundView;
    this.bottomGuideline = bottomGuideline;
    this.createAccountButton = createAccountButton;
    this.iconImage = iconImage;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.snackbarContainer = snackbarContainer;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // The parent was still passed to inflate so the root gets layout params of its type; addView
    // then appends the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.background_tint_view;
      View backgroundTintView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTintView == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      // A view with this id but of another type throws ClassCastException here rather than the
      // missing-view error. The same holds for every cast lookup below.
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      MarianaButton createAccountButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      MarianaButton loginButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MarianaProgressBar progressBar = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is cast only now, after all ten lookups. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, backgroundTintView,
          backgroundView, bottomGuideline, createAccountButton, iconImage, loginButton, logoImage,
          progressBar, snackbarContainer, topGuideline);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the first six views are found but logo_image is not, id still holds
    // R.id.logo_image and the message ends in id/logo_image. The lookups for progress_bar,
    // snackbar_container and top_guideline never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
