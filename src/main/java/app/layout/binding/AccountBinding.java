/*
 * Turns the account layout into an object whose fields are its eight text rows under a ScrollView
 * root. Both inflate overloads build the view tree from R.layout.account and pass its root to
 * bind. bind looks up the rows by id in alphabetical order and constructs the binding only once
 * all of them are found. The first id not found stops the lookups and goes into the message of a
 * NullPointerException, so no partly bound instance is returned. Callers put getRoot() on screen
 * and attach behaviour to the row fields.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the rows of the account menu. Every field is set once in the constructor and is non-null
 * once an instance exists.
 */
public final class AccountBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the given view to that type. A root of another type
   * fails with ClassCastException, and only after every row was found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final MaterialTextView communicationSettings;

  @NonNull
  public final MaterialTextView logOut;

  @NonNull
  public final MaterialTextView paymentMethods;

  @NonNull
  public final MaterialTextView paymentOptions;

  @NonNull
  public final MaterialTextView personalInfo;

  @NonNull
  public final MaterialTextView purchases;

  @NonNull
  public final MaterialTextView reservationHistory;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private AccountBinding(@NonNull ScrollView rootView, @NonNull MaterialTextView about,
      @NonNull MaterialTextView communicationSettings, @NonNull MaterialTextView logOut,
      @NonNull MaterialTextView paymentMethods, @NonNull MaterialTextView paymentOptions,
      @NonNull MaterialTextView personalInfo, @NonNull MaterialTextView purchases,
      @NonNull MaterialTextView reservationHistory) {
    this.rootView = rootView;
    this.about = about;
    this.communicationSettings = communicationSettings;
    this.logOut = logOut;
    this.paymentMethods = paymentMethods;
    this.paymentOptions = paymentOptions;
    this.personalInfo = personalInfo;
    this.purchases = purchases;
    this.reservationHistory = reservationHistory;
  }

  /**
   * The covariant return type lets callers use the ScrollView without a cast, while code holding
   * only a ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build the root's layout params from, so
    // whoever later adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account, parent, false);
    // The parent is still passed to inflate above so the root gets layout params of the parent's
    // type; addView then appends it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Java keeps labels in their own namespace, so this label and the String declared after the
    // block can share a name.
    missingId: {
      id = R.id.about;
      // A view that has this id but is not a MaterialTextView throws ClassCastException here
      // instead of the missing-view error.
      MaterialTextView about = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.communication_settings;
      MaterialTextView communicationSettings = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (communicationSettings == null) {
        break missingId;
      }

      id = R.id.log_out;
      MaterialTextView logOut = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      MaterialTextView paymentMethods = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_options;
      MaterialTextView paymentOptions = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = R.id.personal_info;
      MaterialTextView personalInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.purchases;
      MaterialTextView purchases = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (purchases == null) {
        break missingId;
      }

      id = R.id.reservation_history;
      MaterialTextView reservationHistory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationHistory == null) {
        break missingId;
      }

      return new AccountBinding((ScrollView) rootView, about, communicationSettings, logOut,
          paymentMethods, paymentOptions, personalInfo, purchases, reservationHistory);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if about and communication_settings are found but log_out is not, id still
    // holds R.id.log_out, the message ends in id/log_out, and the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
