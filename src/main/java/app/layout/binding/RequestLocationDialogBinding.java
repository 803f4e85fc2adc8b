/*
 * Gives typed access to a location request dialog inflated from dialog_fragment_request_location,
 * with a FrameLayout root holding a title, a description, an image and two buttons. inflate builds
 * the hierarchy and passes the root to bind. bind looks up the five children in a fixed order,
 * casts each to its declared class, and throws on the first id it cannot find. The finished
 * binding keeps only these view references.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestLocationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The check_in title, description and image are three separate children, each found and
   * null-checked on its own.
   */
  @NonNull
  public final MaterialTextView checkInDescription;

  @NonNull
  public final ShapeableImageView checkInImage;

  @NonNull
  public final MaterialTextView checkInTitle;

  /**
   * Both buttons are MarianaButton; bind casts each one, so a view of another class with either id
   * throws ClassCastException.
   */
  @NonNull
  public final MarianaButton grantAccessButton;

  @NonNull
  public final MarianaButton noButton;

  /**
   * Private; bind is the only caller and passes views it has checked against null.
   */
  private RequestLocationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView checkInDescription, @NonNull ShapeableImageView checkInImage,
      @NonNull MaterialTextView checkInTitle, @NonNull MarianaButton grantAccessButton,
      @NonNull MarianaButton noButton) {
    this.rootView = rootView;
    this.checkInDescription = checkInDescription;
    this.checkInImage = checkInImage;
    this.checkInTitle = checkInTitle;
    this.grantAccessButton = grantAccessButton;
    this.noButton = noButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same view given to bind, cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static RequestLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the dialog's own root instead of parent, which
    // bind needs. If attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_fragment_request_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestLocationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checks run in this order and the first failure ends bind. If both check_in_image and
      // no_button are absent, only check_in_image appears in the exception.
      id = R.id.check_in_description;
      MaterialTextView checkInDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInDescription == null) {
        break missingId;
      }

      id = R.id.check_in_image;
      ShapeableImageView checkInImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkInImage == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      MaterialTextView checkInTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.grant_access_button;
      MarianaButton grantAccessButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (grantAccessButton == null) {
        break missingId;
      }

      // Looked up last, so when this view is missing, every other child has already been found.
      id = R.id.no_button;
      MarianaButton noButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws after every lookup has passed.
      return new RequestLocationDialogBinding((FrameLayout) rootView, checkInDescription,
          checkInImage, checkInTitle, grantAccessButton, noButton);
    }
    // Only a break reaches here. For example, with grant_access_button present but no_button
    // absent, id is R.id.no_button and the message ends with its package:id/no_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
