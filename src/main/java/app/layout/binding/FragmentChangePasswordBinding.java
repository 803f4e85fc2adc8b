/*
 * Maps the fragment_change_password layout onto typed fields. inflate builds the tree and hands
 * its root to bind. bind finds nine views by id below that root in a fixed order, casts the root
 * itself for container, and passes everything to the private constructor. Each of the three
 * password fields has its own input layout, and each view is found by a separate lookup. A missing
 * id ends in a NullPointerException naming it; a view of the wrong class ends in a
 * ClassCastException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the change-password form. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Filled from the cast of the view handed to bind and shared with container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonChangePassword;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final MarianaTextInputLayout confirmPasswordLayout;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final MarianaTextInputLayout currentPasswordLayout;

  @NonNull
  public final MarianaProgressBar loadingView;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final MarianaTextInputLayout newPasswordLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonChangePassword, @NonNull TextInputEditText confirmPassword,
      @NonNull MarianaTextInputLayout confirmPasswordLayout, @NonNull CoordinatorLayout container,
      @NonNull TextInputEditText currentPassword,
      @NonNull MarianaTextInputLayout currentPasswordLayout,
      @NonNull MarianaProgressBar loadingView, @NonNull TextInputEditText newPassword,
      @NonNull MarianaTextInputLayout newPasswordLayout, @NonNull Toolbar toolbar) {
    // No validation happens here. bind guarantees that every argument is non-null, and rootView
    // and container arrive as the same object.
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.container = container;
    this.currentPassword = currentPassword;
    this.currentPasswordLayout = currentPasswordLayout;
    this.loadingView = loadingView;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // attachToParent controls only this addView; the inflation itself always passes false and
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Example of ordering: if button_change_password and both confirm views are found but the root
    // is a FrameLayout, the container cast throws ClassCastException. If button_change_password is
    // missing instead, the NullPointerException comes first and the root type is never checked.
    missingId: {
      id = R.id.button_change_password;
      MarianaButton buttonChangePassword = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputEditText confirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      MarianaTextInputLayout confirmPasswordLayout = (MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.current_password;
      TextInputEditText currentPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      MarianaTextInputLayout currentPasswordLayout = (MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      // Example: with loading_view absent, id still holds R.id.loading_view when control breaks
      // out. The message names that entry, and new_password, new_password_layout and toolbar are
      // never looked up.
      id = R.id.loading_view;
      MarianaProgressBar loadingView = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      MarianaTextInputLayout newPasswordLayout = (MarianaTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      // toolbar is the last lookup. If it succeeds, the block returns and this call never reaches
      // the throw below.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This root cast repeats the container cast and so cannot fail here.
      return new FragmentChangePasswordBinding((CoordinatorLayout) rootView, buttonChangePassword,
          confirmPassword, confirmPasswordLayout, container, currentPassword, currentPasswordLayout,
          loadingView, newPassword, newPasswordLayout, toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
