/*
 * Gives typed access to a payments layout inflated from fragment_other_payments, with a
 * CoordinatorLayout root, discount code and gift card inputs, their buttons and labels, two
 * containers and a loading wheel. inflate builds the hierarchy and passes its root to bind. bind
 * looks up twelve children in the alphabetical order of their ids, casts each to its declared
 * class, and throws on the first id it cannot find. The root itself is exposed twice, as getRoot()
 * and as otherPaymentRootLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtherPaymentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names differ from the ids they come from: this one is button_discount_code_apply,
   * discountCodeRemoveButton is button_discount_code_remove, and giftCardLabel is
   * edit_text_gift_card_label. To map a missing-view message back to a field, go by the ids in
   * bind.
   */
  @NonNull
  public final MaterialTextView applyDiscountButton;

  /**
   * An ImageView, not a button class; any click handling is attached to the image itself.
   */
  @NonNull
  public final ImageView discountCodeRemoveButton;

  @NonNull
  public final MaterialTextView giftCardApplyButton;

  /**
   * The two containers are separate children found by their own ids; bind requires both, whatever
   * their visibility in the layout.
   */
  @NonNull
  public final ConstraintLayout applyDiscountContainer;

  @NonNull
  public final ConstraintLayout currentDiscountContainer;

  @NonNull
  public final TextInputEditText discountCodeEditText;

  @NonNull
  public final TextInputEditText giftCardEditText;

  /**
   * Typed MaterialTextView even though its id starts with edit_text; the cast in bind requires
   * that class.
   */
  @NonNull
  public final MaterialTextView giftCardLabel;

  @NonNull
  public final MaterialTextView labelDiscountCode;

  /**
   * Same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final CoordinatorLayout otherPaymentRootLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView sectionHeaderDiscountLabel;

  @NonNull
  public final MaterialTextView textDiscountCode;

  /**
   * Private; bind is the only caller, and it passes all thirteen views after checking the twelve
   * looked-up ones against null.
   */
  private OtherPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView applyDiscountButton, @NonNull ImageView discountCodeRemoveButton,
      @NonNull MaterialTextView giftCardApplyButton,
      @NonNull ConstraintLayout applyDiscountContainer,
      @NonNull ConstraintLayout currentDiscountContainer,
      @NonNull TextInputEditText discountCodeEditText,
      @NonNull TextInputEditText giftCardEditText, @NonNull MaterialTextView giftCardLabel,
      @NonNull MaterialTextView labelDiscountCode,
      @NonNull CoordinatorLayout otherPaymentRootLayout, @NonNull MarianaProgressBar loadingWheel,
      @NonNull MaterialTextView sectionHeaderDiscountLabel,
      @NonNull MaterialTextView textDiscountCode) {
    this.rootView = rootView;
    this.applyDiscountButton = applyDiscountButton;
    this.discountCodeRemoveButton = discountCodeRemoveButton;
    this.giftCardApplyButton = giftCardApplyButton;
    this.applyDiscountContainer = applyDiscountContainer;
    this.currentDiscountContainer = currentDiscountContainer;
    this.discountCodeEditText = discountCodeEditText;
    this.giftCardEditText = giftCardEditText;
    this.giftCardLabel = giftCardLabel;
    this.labelDiscountCode = labelDiscountCode;
    this.otherPaymentRootLayout = otherPaymentRootLayout;
    this.loadingWheel = loadingWheel;
    this.sectionHeaderDiscountLabel = sectionHeaderDiscountLabel;
    this.textDiscountCode = textDiscountCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The view given to bind, cast to CoordinatorLayout there.
    return rootView;
  }

  @NonNull
  public static OtherPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent, and bind can
    // cast it. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_other_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPaymentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups follow the ids' alphabetical order, not the field order; when several are missing,
      // the earliest id in this sequence is the one reported.
      id = R.id.button_discount_code_apply;
      // A view with this id that is not a MaterialTextView makes the cast throw ClassCastException
      // rather than the missing-view exception.
      MaterialTextView applyDiscountButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (applyDiscountButton == null) {
        break missingId;
      }

      id = R.id.button_discount_code_remove;
      ImageView discountCodeRemoveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (discountCodeRemoveButton == null) {
        break missingId;
      }

      id = R.id.button_gift_card_apply;
      MaterialTextView giftCardApplyButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardApplyButton == null) {
        break missingId;
      }

      id = R.id.container_apply_discount;
      ConstraintLayout applyDiscountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (applyDiscountContainer == null) {
        break missingId;
      }

      id = R.id.container_current_discount;
      ConstraintLayout currentDiscountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentDiscountContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_discount_code;
      TextInputEditText discountCodeEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (discountCodeEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_gift_card;
      TextInputEditText giftCardEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (giftCardEditText == null) {
        break missingId;
      }

      id = R.id.edit_text_gift_card_label;
      MaterialTextView giftCardLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardLabel == null) {
        break missingId;
      }

      id = R.id.label_discount_code;
      MaterialTextView labelDiscountCode = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountCode == null) {
        break missingId;
      }

      // A cast, not a lookup, so it needs no null check; a root of another class throws
      // ClassCastException here.
      CoordinatorLayout otherPaymentRootLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.section_header_discount_label;
      MaterialTextView sectionHeaderDiscountLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDiscountLabel == null) {
        break missingId;
      }

      id = R.id.text_discount_code;
      MaterialTextView textDiscountCode = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountCode == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field; it is the same object as
      // otherPaymentRootLayout.
      return new OtherPaymentsBinding((CoordinatorLayout) rootView, applyDiscountButton,
          discountCodeRemoveButton, giftCardApplyButton, applyDiscountContainer,
          currentDiscountContainer, discountCodeEditText, giftCardEditText, giftCardLabel,
          labelDiscountCode, otherPaymentRootLayout, loadingWheel, sectionHeaderDiscountLabel,
          textDiscountCode);
    }
    // Only a break reaches here. For example, if every view through edit_text_gift_card is found
    // but edit_text_gift_card_label is not, id is R.id.edit_text_gift_card_label and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
