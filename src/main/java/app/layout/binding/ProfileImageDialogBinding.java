/*
 * Gives typed access to a profile image dialog inflated from dialog_fragment_profile_image, with a
 * FrameLayout root holding a container, two text views and a loading wheel. inflate builds the
 * hierarchy and passes the root to bind. bind looks up the four children in a fixed order and
 * throws on the first id it cannot find, so a binding that exists holds all of them.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own id, so unlike the list layouts this container is a separate child, not the
   * root.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final MaterialTextView galleryTextview;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView takePhotoTextview;

  /**
   * Private; only bind builds an instance, from views it has checked against null.
   */
  private ProfileImageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull MaterialTextView galleryTextview,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView takePhotoTextview) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.galleryTextview = galleryTextview;
    this.loadingWheel = loadingWheel;
    this.takePhotoTextview = takePhotoTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The view given to bind, cast to FrameLayout there; after inflate with attachToParent true it
    // is already a child of parent.
    return rootView;
  }

  @NonNull
  public static ProfileImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the dialog's root for bind rather than parent.
    // parent must be non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImageDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Order of lookups decides which id is reported: if dialog_container and loading_wheel are
      // both absent, only dialog_container is named.
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.gallery_textview;
      MaterialTextView galleryTextview = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (galleryTextview == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      // A view with this id of another class throws ClassCastException here instead of reaching
      // the missing-view message.
      MarianaProgressBar loadingWheel = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.take_photo_textview;
      MaterialTextView takePhotoTextview = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTextview == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; otherwise this cast throws even though all four children
      // were found.
      return new ProfileImageDialogBinding((FrameLayout) rootView, dialogContainer, galleryTextview,
          loadingWheel, takePhotoTextview);
    }
    // Reached only through a break. For example, with gallery_textview present but loading_wheel
    // absent, id is R.id.loading_wheel and the message ends with its package:id/loading_wheel
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
