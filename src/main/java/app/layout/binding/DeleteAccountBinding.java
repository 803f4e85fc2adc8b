/*
 * Maps the delete_account layout onto typed fields. inflate creates the view tree and passes its
 * root to bind, which looks up each required id under that root; the private constructor then
 * stores the results. bind does not look content up: it takes it straight from the root with a
 * cast, so content and getRoot() return one object. A missing id ends bind with a
 * NullPointerException that names the id. A view of the wrong class, or a root that is not a
 * CoordinatorLayout, ends bind with a ClassCastException.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the delete-account form. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class DeleteAccountBinding implements ViewBinding {
  /**
   * Set from the cast of the view passed to bind; the same reference is also stored in content.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonDeleteAccount;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final TextInputEditText currentPassword;

  /**
   * currentPassword and currentPasswordLayout come from separate lookups, so bind checks each id
   * on its own rather than deriving one view from the other.
   */
  @NonNull
  public final MarianaTextInputLayout currentPasswordLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final MaterialCheckBox iUnderstand;

  @NonNull
  public final MarianaProgressBar progress;

  @NonNull
  public final MaterialTextView removeAccountMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private DeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonDeleteAccount, @NonNull CoordinatorLayout content,
      @NonNull TextInputEditText currentPassword,
      @NonNull MarianaTextInputLayout currentPasswordLayout, @NonNull TextInputEditText email,
      @NonNull MaterialCheckBox iUnderstand, @NonNull MarianaProgressBar progress,
      @NonNull MaterialTextView removeAccountMessage, @NonNull Toolbar toolbar) {
    // rootView and content receive the same object from bind, so both fields refer to one view.
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.content = content;
    this.currentPassword = currentPassword;
    this.currentPasswordLayout = currentPasswordLayout;
    this.email = email;
    this.iUnderstand = iUnderstand;
    this.progress = progress;
    this.removeAccountMessage = removeAccountMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.delete_account, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs, and a throw from bind does not undo this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The root cast comes second, which decides which error surfaces: a root of the wrong type
    // throws ClassCastException after button_delete_account is found but before any later id is
    // checked.
    missingId: {
      id = R.id.button_delete_account;
      MarianaButton buttonDeleteAccount = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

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

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Example: if every id through email is found but i_understand is not, id still holds
      // R.id.i_understand at the break, and that entry name is what the exception reports.
      id = R.id.i_understand;
      MaterialCheckBox iUnderstand = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (iUnderstand == null) {
        break missingId;
      }

      id = R.id.progress;
      MarianaProgressBar progress = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove_account_message;
      MaterialTextView removeAccountMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (removeAccountMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast repeats the one made for content and cannot fail at this point, because the
      // earlier cast already succeeded.
      return new DeleteAccountBinding((CoordinatorLayout) rootView, buttonDeleteAccount, content,
          currentPassword, currentPasswordLayout, email, iUnderstand, progress,
          removeAccountMessage, toolbar);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches by exception type sees a layout
    // mismatch the same way as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
