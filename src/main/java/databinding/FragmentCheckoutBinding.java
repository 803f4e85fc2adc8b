/*
 * Binds the fragment_checkout layout to typed fields. inflate inflates it unattached, optionally
 * adds it to the parent, and passes the root to bind. bind looks up twenty-six required views
 * under the root in a fixed order and casts each one to its field's type. The first lookup that
 * returns null stops the search and becomes a NullPointerException naming that view. Otherwise the
 * private constructor stores the twenty-seven public views plus the root. A layout edit that drops
 * a view or changes it to an incompatible class therefore fails inside bind, not later when the
 * fragment uses the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the checkout page: line items, discounts, totals, payment, account balance and the primary
 * and sign buttons. Every field is set once in the constructor and is non-null once an instance
 * exists.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root view to that class; a root of any other
   * class throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.account_label_info_icon; it is the first lookup in bind, so it is the view
   * reported when several are missing.
   */
  @NonNull
  public final ImageView accountLabelInfoIcon;

  /**
   * Cast to MaterialTextView in bind, so the view with this id must be a MaterialTextView or a
   * subclass of it.
   */
  @NonNull
  public final MaterialTextView buttonGiftCardDiscount;

  /**
   * A MarianaButton, so setButtonStyleFilled, setButtonStyleOutlined and resetStyle can be called
   * on it directly.
   */
  @NonNull
  public final MarianaButton buttonPrimaryAction;

  /**
   * Also a MarianaButton; its resetStyle returns it to the look it had when this layout was
   * inflated.
   */
  @NonNull
  public final MarianaButton buttonSignAction;

  /**
   * Cast to ImageView; any ImageView subclass in the layout also passes.
   */
  @NonNull
  public final ImageView discountInfoIcon;

  /**
   * Kept as a plain View: bind does no cast for it, so any view class under
   * divider_account_balance is accepted.
   */
  @NonNull
  public final View dividerAccountBalance;

  /**
   * A ConstraintLayout found under R.id.layout_account_balance; bind checks only that it exists
   * and has this class, not its children.
   */
  @NonNull
  public final ConstraintLayout layoutAccountBalance;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutCheckout;

  /**
   * A CoordinatorLayout nested below the root, separate from layoutCheckout, which is the root
   * itself.
   */
  @NonNull
  public final CoordinatorLayout layoutCheckoutMessage;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Found only as a FrameLayout; bind adds no children to it.
   */
  @NonNull
  public final FrameLayout layoutGooglePay;

  /**
   * A FrameLayout under R.id.layout_progress; its visibility is left exactly as the layout
   * inflated it.
   */
  @NonNull
  public final FrameLayout layoutProgress;

  /**
   * Returned as inflated: bind sets no adapter or layout manager on either RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerDiscounts;

  @NonNull
  public final RecyclerView recyclerLineItems;

  /**
   * A MarianaSwitch, which is a SwitchMaterial, so its checked state and listeners come from the
   * standard switch API.
   */
  @NonNull
  public final MarianaSwitch switchAccountBalanceDiscount;

  @NonNull
  public final MaterialTextView textAccountBalanceAmount;

  @NonNull
  public final MaterialTextView textDiscountLabel;

  @NonNull
  public final MaterialTextView textItemCount;

  @NonNull
  public final MaterialTextView textPaymentChargeAmount;

  @NonNull
  public final MaterialTextView textPaymentName;

  /**
   * Like the other text fields, cast to MaterialTextView in bind; a plain TextView under this id
   * would throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView textPrimaryActionDescription;

  @NonNull
  public final MaterialTextView textSubtotalAmount;

  @NonNull
  public final MaterialTextView textSubtotalLabel;

  @NonNull
  public final MaterialTextView textTaxAmount;

  @NonNull
  public final MaterialTextView textTaxInclusive;

  @NonNull
  public final MaterialTextView textTaxLabel;

  /**
   * The last field and the last lookup in bind, so it is reported only when every earlier view was
   * found.
   */
  @NonNull
  public final MaterialTextView textTotalAmount;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView accountLabelInfoIcon, @NonNull MaterialTextView buttonGiftCardDiscount,
      @NonNull MarianaButton buttonPrimaryAction, @NonNull MarianaButton buttonSignAction,
      @NonNull ImageView discountInfoIcon, @NonNull View dividerAccountBalance,
      @NonNull ConstraintLayout layoutAccountBalance, @NonNull CoordinatorLayout layoutCheckout,
      @NonNull CoordinatorLayout layoutCheckoutMessage, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutGooglePay, @NonNull FrameLayout layoutProgress,
      @NonNull RecyclerView recyclerDiscounts, @NonNull RecyclerView recyclerLineItems,
      @NonNull MarianaSwitch switchAccountBalanceDiscount,
      @NonNull MaterialTextView textAccountBalanceAmount,
      @NonNull MaterialTextView textDiscountLabel, @NonNull MaterialTextView textItemCount,
      @NonNull MaterialTextView textPaymentChargeAmount, @NonNull MaterialTextView textPaymentName,
      @NonNull MaterialTextView textPrimaryActionDescription,
      @NonNull MaterialTextView textSubtotalAmount, @NonNull MaterialTextView textSubtotalLabel,
      @NonNull MaterialTextView textTaxAmount, @NonNull MaterialTextView textTaxInclusive,
      @NonNull MaterialTextView textTaxLabel, @NonNull MaterialTextView textTotalAmount) {
    // Every field is final and assigned only here, so a binding keeps pointing at the same views
    // for its whole life.
    this.rootView = rootView;
    this.accountLabelInfoIcon = accountLabelInfoIcon;
    this.buttonGiftCardDiscount = buttonGiftCardDiscount;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.buttonSignAction = buttonSignAction;
    this.discountInfoIcon = discountInfoIcon;
    this.dividerAccountBalance = dividerAccountBalance;
    this.layoutAccountBalance = layoutAccountBalance;
    this.layoutCheckout = layoutCheckout;
    this.layoutCheckoutMessage = layoutCheckoutMessage;
    this.layoutContent = layoutContent;
    this.layoutGooglePay = layoutGooglePay;
    this.layoutProgress = layoutProgress;
    this.recyclerDiscounts = recyclerDiscounts;
    this.recyclerLineItems = recyclerLineItems;
    this.switchAccountBalanceDiscount = switchAccountBalanceDiscount;
    this.textAccountBalanceAmount = textAccountBalanceAmount;
    this.textDiscountLabel = textDiscountLabel;
    this.textItemCount = textItemCount;
    this.textPaymentChargeAmount = textPaymentChargeAmount;
    this.textPaymentName = textPaymentName;
    this.textPrimaryActionDescription = textPrimaryActionDescription;
    this.textSubtotalAmount = textSubtotalAmount;
    this.textSubtotalLabel = textSubtotalLabel;
    this.textTaxAmount = textTaxAmount;
    this.textTaxInclusive = textTaxInclusive;
    this.textTaxLabel = textTaxLabel;
    this.textTotalAmount = textTotalAmount;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes in the XML have no container to resolve
   * against and are dropped.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only supplies layout params for the root,
   * and the caller adds the view itself.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      // The root already carries layout params made by the parent during inflation, and addView
      // keeps them.
      parent.addView(root);
    }
    // If bind throws here with attachToParent true, the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view, inflated here or elsewhere. The view must be a CoordinatorLayout that holds
   * all twenty-six looked-up ids, or bind throws.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The labelled block lets one throw after it report whichever lookup failed, with no flag and
    // no nested ifs.
    missingId: {
      // Lookups run in field-name order. For example, if both account_label_info_icon and
      // text_total_amount are missing, the message names only account_label_info_icon.
      id = R.id.account_label_info_icon;
      ImageView accountLabelInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLabelInfoIcon == null) {
        break missingId;
      }

      id = R.id.button_gift_card_discount;
      // A view of the wrong class under this id throws ClassCastException on this cast, before the
      // null check is reached.
      MaterialTextView buttonGiftCardDiscount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonGiftCardDiscount == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MarianaButton buttonPrimaryAction = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.button_sign_action;
      MarianaButton buttonSignAction = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSignAction == null) {
        break missingId;
      }

      id = R.id.discount_info_icon;
      ImageView discountInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (discountInfoIcon == null) {
        break missingId;
      }

      id = R.id.divider_account_balance;
      // No cast here, matching the View-typed field.
      View dividerAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccountBalance == null) {
        break missingId;
      }

      id = R.id.layout_account_balance;
      // A view under this id that is not a ConstraintLayout fails on this cast rather than with
      // the missing-view message.
      ConstraintLayout layoutAccountBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountBalance == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout layoutCheckout = (CoordinatorLayout) rootView;

      id = R.id.layout_checkout_message;
      // This nested CoordinatorLayout must sit below the root; the root's own layout is taken by
      // the cast just above, not by a lookup.
      CoordinatorLayout layoutCheckoutMessage = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_google_pay;
      FrameLayout layoutGooglePay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_discounts;
      RecyclerView recyclerDiscounts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerDiscounts == null) {
        break missingId;
      }

      id = R.id.recycler_line_items;
      // Checked after recycler_discounts, so if both recyclers are missing, only
      // recycler_discounts is named.
      RecyclerView recyclerLineItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLineItems == null) {
        break missingId;
      }

      id = R.id.switch_account_balance_discount;
      // The cast requires the view in the layout to be a MarianaSwitch; a plain SwitchMaterial
      // throws ClassCastException.
      MarianaSwitch switchAccountBalanceDiscount = (MarianaSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchAccountBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.text_account_balance_amount;
      MaterialTextView textAccountBalanceAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountBalanceAmount == null) {
        break missingId;
      }

      id = R.id.text_discount_label;
      MaterialTextView textDiscountLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountLabel == null) {
        break missingId;
      }

      id = R.id.text_item_count;
      MaterialTextView textItemCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemCount == null) {
        break missingId;
      }

      id = R.id.text_payment_charge_amount;
      MaterialTextView textPaymentChargeAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPaymentChargeAmount == null) {
        break missingId;
      }

      id = R.id.text_payment_name;
      MaterialTextView textPaymentName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPaymentName == null) {
        break missingId;
      }

      id = R.id.text_primary_action_description;
      MaterialTextView textPrimaryActionDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimaryActionDescription == null) {
        break missingId;
      }

      id = R.id.text_subtotal_amount;
      MaterialTextView textSubtotalAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtotalAmount == null) {
        break missingId;
      }

      id = R.id.text_subtotal_label;
      MaterialTextView textSubtotalLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.text_tax_amount;
      MaterialTextView textTaxAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaxAmount == null) {
        break missingId;
      }

      id = R.id.text_tax_inclusive;
      MaterialTextView textTaxInclusive = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaxInclusive == null) {
        break missingId;
      }

      id = R.id.text_tax_label;
      MaterialTextView textTaxLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTaxLabel == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      MaterialTextView textTotalAmount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        // Last null check; passing it means all twenty-six lookups found a view.
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null as the @NonNull
      // parameters require.
      return new FragmentCheckoutBinding((CoordinatorLayout) rootView, accountLabelInfoIcon,
          buttonGiftCardDiscount, buttonPrimaryAction, buttonSignAction, discountInfoIcon,
          dividerAccountBalance, layoutAccountBalance, layoutCheckout, layoutCheckoutMessage,
          layoutContent, layoutGooglePay, layoutProgress, recyclerDiscounts, recyclerLineItems,
          switchAccountBalanceDiscount, textAccountBalanceAmount, textDiscountLabel, textItemCount,
          textPaymentChargeAmount, textPaymentName, textPrimaryActionDescription,
          textSubtotalAmount, textSubtotalLabel, textTaxAmount, textTaxInclusive, textTaxLabel,
          textTotalAmount);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/entry form, so the message names the exact missing
    // view. The type stays NullPointerException, which is what callers must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
