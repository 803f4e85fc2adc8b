package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the forced-update screen. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class MandatoryAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final FrameLayout buttonBackground;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MarianaButton newVersionButton;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootBackground;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private MandatoryAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bodyText, @NonNull FrameLayout buttonBackground,
      @NonNull ImageView logoImage, @NonNull MarianaButton newVersionButton,
      @NonNull ConstraintLayout rootBackground, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.buttonBackground = buttonBackground;
    this.logoImage = logoImage;
    this.newVersionButton = newVersionButton;
    this.rootBackground = rootBackground;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatoryAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatoryAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mandatory_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatoryAppVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.body_text;
      MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.button_background;
      FrameLayout buttonBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.new_version_button;
      MarianaButton newVersionButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (newVersionButton == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      ConstraintLayout rootBackground = (ConstraintLayout) rootView;

      id = R.id.title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MandatoryAppVersionBinding((ConstraintLayout) rootView, bodyText, buttonBackground,
          logoImage, newVersionButton, rootBackground, titleText);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
