/*
 * Binds the communication settings layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id in a fixed
 * order and calls the private constructor only after all of them are found. At the first id that
 * is not found it throws a NullPointerException naming that id's resource, so a partly filled
 * binding never exists. The root is kept twice, as rootView behind getRoot and as
 * layoutCommunicationSettings.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the marketing e-mail and SMS switches with their opt-in copy. Every field is set once in
 * the constructor and is non-null once an instance exists.
 */
public final class FragmentCommunicationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up as a plain View, so bind applies no cast to it and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View dividerSmsTexting;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutCommunicationSettings;

  @NonNull
  public final LinearLayout layoutMarketing;

  @NonNull
  public final LinearLayout layoutSmsTexting;

  @NonNull
  public final MarianaProgressBar progressBar;

  @NonNull
  public final MarianaSwitch switchMarketingConfirm;

  @NonNull
  public final MarianaSwitch switchSmsTextingConfirm;

  @NonNull
  public final MaterialTextView textEmailMarketingOptInCopy;

  @NonNull
  public final MaterialTextView textSmsMarketingOptInCopy;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentCommunicationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View dividerSmsTexting, @NonNull CoordinatorLayout layoutCommunicationSettings,
      @NonNull LinearLayout layoutMarketing, @NonNull LinearLayout layoutSmsTexting,
      @NonNull MarianaProgressBar progressBar, @NonNull MarianaSwitch switchMarketingConfirm,
      @NonNull MarianaSwitch switchSmsTextingConfirm,
      @NonNull MaterialTextView textEmailMarketingOptInCopy,
      @NonNull MaterialTextView textSmsMarketingOptInCopy) {
    // The constructor assigns without checking anything; the non-null guarantee rests entirely on
    // bind having found each view first.
    this.rootView = rootView;
    this.dividerSmsTexting = dividerSmsTexting;
    this.layoutCommunicationSettings = layoutCommunicationSettings;
    this.layoutMarketing = layoutMarketing;
    this.layoutSmsTexting = layoutSmsTexting;
    this.progressBar = progressBar;
    this.switchMarketingConfirm = switchMarketingConfirm;
    this.switchSmsTextingConfirm = switchSmsTextingConfirm;
    this.textEmailMarketingOptInCopy = textEmailMarketingOptInCopy;
    this.textSmsMarketingOptInCopy = textSmsMarketingOptInCopy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes of the root are not turned into layout params, and
    // nothing is attached, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_communication_settings, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.divider_sms_texting;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why the root is taken by a cast instead.
      View dividerSmsTexting = ViewBindings.findChildViewById(rootView, id);
      if (dividerSmsTexting == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout layoutCommunicationSettings = (CoordinatorLayout) rootView;

      // The divider is checked before the root cast just above. A root without the divider
      // therefore reports the missing view, while a root of the wrong type with the divider
      // present fails with ClassCastException.
      id = R.id.layout_marketing;
      // A view that has this id but is not a LinearLayout fails with ClassCastException here, not
      // with the missing-view exception.
      LinearLayout layoutMarketing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketing == null) {
        break missingId;
      }

      id = R.id.layout_sms_texting;
      LinearLayout layoutSmsTexting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsTexting == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MarianaProgressBar progressBar = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_marketing_confirm;
      MarianaSwitch switchMarketingConfirm = (MarianaSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchMarketingConfirm == null) {
        break missingId;
      }

      id = R.id.switch_sms_texting_confirm;
      MarianaSwitch switchSmsTextingConfirm = (MarianaSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchSmsTextingConfirm == null) {
        break missingId;
      }

      id = R.id.text_email_marketing_opt_in_copy;
      MaterialTextView textEmailMarketingOptInCopy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmailMarketingOptInCopy == null) {
        break missingId;
      }

      id = R.id.text_sms_marketing_opt_in_copy;
      MaterialTextView textSmsMarketingOptInCopy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSmsMarketingOptInCopy == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and layoutCommunicationSettings hold the same
      // CoordinatorLayout.
      return new FragmentCommunicationSettingsBinding((CoordinatorLayout) rootView,
          dividerSmsTexting, layoutCommunicationSettings, layoutMarketing, layoutSmsTexting,
          progressBar, switchMarketingConfirm, switchSmsTextingConfirm, textEmailMarketingOptInCopy,
          textSmsMarketingOptInCopy);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name in package:type/entry form. For example, a layout
    // without the switch produces an entry of id/switch_marketing_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
