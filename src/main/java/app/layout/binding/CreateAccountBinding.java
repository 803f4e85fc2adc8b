/*
 * Wraps the create-account screen's view tree, built from the activity_create_account layout, in
 * one object that holds a typed reference to each view the screen's code needs. Callers either let
 * inflate build the tree and pass its root to bind, or call bind on a tree they already have. bind
 * finds every child by resource id in a fixed order and hands them all to the private constructor.
 * No instance exists unless every lookup succeeds, so each public field is non-null once the
 * object is returned; a missing id stops binding with an exception naming that id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;

/**
 * Implements ViewBinding and narrows the return type of getRoot. Instances are only made by bind,
 * since the constructor is private.
 */
public final class CreateAccountBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it is given to CoordinatorLayout, so a root of
   * any other type fails with a ClassCastException and no instance is made.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonSignUp;

  @NonNull
  public final MaterialTextView caResidentsPolicyLink;

  @NonNull
  public final FrameLayout communicationSettingsFrame;

  @NonNull
  public final ConstraintLayout communicationSettingsLayout;

  @NonNull
  public final MarianaProgressBar communicationSettingsLoadingWheel;

  @NonNull
  public final ScrollView communicationSettingsScrollview;

  /**
   * Not a child lookup: bind assigns the same cast root object here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The TextInputEditText fields and the MarianaTextInputLayout fields are each found under their
   * own id. The binding does not check how they nest, only that each exists somewhere below the
   * root.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final TextInputEditText editTextPronouns;

  @NonNull
  public final LinearLayout emailNotificationSettingsLayout;

  @NonNull
  public final ConstraintLayout emailNotificationsLayout;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEmail;

  @NonNull
  public final MarianaTextInputLayout inputLayoutFirstName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutLastName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPassword;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPronouns;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final TextInputEditText locationSelector;

  @NonNull
  public final MarianaTextInputLayout locationSelectorLayout;

  /**
   * Holds a nested binding rather than a view. The view under mariana_toolbar is passed to
   * InstructorAllClassesToolbarBinding.bind, and that binding's own fields give access to the
   * toolbar's children.
   */
  @NonNull
  public final InstructorAllClassesToolbarBinding marianaToolbar;

  @NonNull
  public final MaterialTextView privacyPolicyLink;

  @NonNull
  public final ConstraintLayout smsTextingLayout;

  @NonNull
  public final MarianaSwitch switchMarketingConfirm;

  @NonNull
  public final MarianaSwitch switchSmsTextingConfirm;

  @NonNull
  public final MarianaSwitch switchWaiverConfirm;

  @NonNull
  public final MaterialTextView termsOfServiceLink;

  @NonNull
  public final MaterialTextView textAgreeToReceiveText;

  @NonNull
  public final MaterialTextView textCommunicationSettingsDescription;

  @NonNull
  public final MaterialTextView textCommunicationSettingsHeader;

  @NonNull
  public final MaterialTextView textCommunicationSettingsOptOut;

  @NonNull
  public final MaterialTextView textNewsLetterConfirm;

  @NonNull
  public final LinearLayout textNewsLetterConfirmLayout;

  @NonNull
  public final MaterialTextView textNewsLetterConfirmSubtext;

  @NonNull
  public final LinearLayout textNotificationSettingsLayout;

  @NonNull
  public final MaterialTextView textOptional;

  @NonNull
  public final MaterialTextView textSmsTextingConfirm;

  @NonNull
  public final LinearLayout textSmsTextingConfirmLayout;

  @NonNull
  public final MaterialTextView textSmsTextingConfirmSubtext;

  @NonNull
  public final MaterialTextView textTermsAndConditionsHeader;

  @NonNull
  public final ConstraintLayout textWaiverLayout;

  /**
   * A Guideline is a ConstraintLayout helper view. It is looked up and held like the others, so
   * removing it from the layout also makes bind fail.
   */
  @NonNull
  public final Guideline verticalGuidelineSwitch;

  /**
   * Private, so bind is the only route to an instance. The argument order must match the parameter
   * list exactly: many parameters share a type such as MaterialTextView or TextInputEditText, and
   * swapping two of the same type would still compile.
   */
  private CreateAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonSignUp, @NonNull MaterialTextView caResidentsPolicyLink,
      @NonNull FrameLayout communicationSettingsFrame,
      @NonNull ConstraintLayout communicationSettingsLayout,
      @NonNull MarianaProgressBar communicationSettingsLoadingWheel,
      @NonNull ScrollView communicationSettingsScrollview,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextFirstName, @NonNull TextInputEditText editTextLastName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextPhoneNumber,
      @NonNull TextInputEditText editTextPronouns,
      @NonNull LinearLayout emailNotificationSettingsLayout,
      @NonNull ConstraintLayout emailNotificationsLayout,
      @NonNull MarianaTextInputLayout inputLayoutEmail,
      @NonNull MarianaTextInputLayout inputLayoutFirstName,
      @NonNull MarianaTextInputLayout inputLayoutLastName,
      @NonNull MarianaTextInputLayout inputLayoutPassword,
      @NonNull MarianaTextInputLayout inputLayoutPhoneNumber,
      @NonNull MarianaTextInputLayout inputLayoutPronouns,
      @NonNull MarianaProgressBar loadingWheel, @NonNull TextInputEditText locationSelector,
      @NonNull MarianaTextInputLayout locationSelectorLayout,
      @NonNull InstructorAllClassesToolbarBinding marianaToolbar,
      @NonNull MaterialTextView privacyPolicyLink, @NonNull ConstraintLayout smsTextingLayout,
      @NonNull MarianaSwitch switchMarketingConfirm,
      @NonNull MarianaSwitch switchSmsTextingConfirm, @NonNull MarianaSwitch switchWaiverConfirm,
      @NonNull MaterialTextView termsOfServiceLink,
      @NonNull MaterialTextView textAgreeToReceiveText,
      @NonNull MaterialTextView textCommunicationSettingsDescription,
      @NonNull MaterialTextView textCommunicationSettingsHeader,
      @NonNull MaterialTextView textCommunicationSettingsOptOut,
      @NonNull MaterialTextView textNewsLetterConfirm,
      @NonNull LinearLayout textNewsLetterConfirmLayout,
      @NonNull MaterialTextView textNewsLetterConfirmSubtext,
      @NonNull LinearLayout textNotificationSettingsLayout,
      @NonNull MaterialTextView textOptional, @NonNull MaterialTextView textSmsTextingConfirm,
      @NonNull LinearLayout textSmsTextingConfirmLayout,
      @NonNull MaterialTextView textSmsTextingConfirmSubtext,
      @NonNull MaterialTextView textTermsAndConditionsHeader,
      @NonNull ConstraintLayout textWaiverLayout,
      @NonNull Guideline verticalGuidelineSwitch) {
    // Stores each reference as given and checks nothing here. All null checks happen in bind
    // before this constructor is reached.
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.caResidentsPolicyLink = caResidentsPolicyLink;
    this.communicationSettingsFrame = communicationSettingsFrame;
    this.communicationSettingsLayout = communicationSettingsLayout;
    this.communicationSettingsLoadingWheel = communicationSettingsLoadingWheel;
    this.communicationSettingsScrollview = communicationSettingsScrollview;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPassword = editTextPassword;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPronouns = editTextPronouns;
    this.emailNotificationSettingsLayout = emailNotificationSettingsLayout;
    this.emailNotificationsLayout = emailNotificationsLayout;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.inputLayoutPronouns = inputLayoutPronouns;
    this.loadingWheel = loadingWheel;
    this.locationSelector = locationSelector;
    this.locationSelectorLayout = locationSelectorLayout;
    this.marianaToolbar = marianaToolbar;
    this.privacyPolicyLink = privacyPolicyLink;
    this.smsTextingLayout = smsTextingLayout;
    this.switchMarketingConfirm = switchMarketingConfirm;
    this.switchSmsTextingConfirm = switchSmsTextingConfirm;
    this.switchWaiverConfirm = switchWaiverConfirm;
    this.termsOfServiceLink = termsOfServiceLink;
    this.textAgreeToReceiveText = textAgreeToReceiveText;
    this.textCommunicationSettingsDescription = textCommunicationSettingsDescription;
    this.textCommunicationSettingsHeader = textCommunicationSettingsHeader;
    this.textCommunicationSettingsOptOut = textCommunicationSettingsOptOut;
    this.textNewsLetterConfirm = textNewsLetterConfirm;
    this.textNewsLetterConfirmLayout = textNewsLetterConfirmLayout;
    this.textNewsLetterConfirmSubtext = textNewsLetterConfirmSubtext;
    this.textNotificationSettingsLayout = textNotificationSettingsLayout;
    this.textOptional = textOptional;
    this.textSmsTextingConfirm = textSmsTextingConfirm;
    this.textSmsTextingConfirmLayout = textSmsTextingConfirmLayout;
    this.textSmsTextingConfirmSubtext = textSmsTextingConfirmSubtext;
    this.textTermsAndConditionsHeader = textTermsAndConditionsHeader;
    this.textWaiverLayout = textWaiverLayout;
    this.verticalGuidelineSwitch = verticalGuidelineSwitch;
  }

  /**
   * Returns the CoordinatorLayout stored at construction, which is the same view that was passed
   * to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place the returned root itself.
   */
  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is then called on
   * it. A null parent with false behaves like the one-argument form.
   */
  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets the inflater build the root's layout
    // parameters for parent's type without attaching it. Attaching is left to the next step, so
    // the root is added exactly once.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // Adds the root as the last child of parent. This happens before bind, so if bind then throws,
    // the root remains a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups search only the newly inflated
    // tree.
    return bind(root);
  }

  /**
   * Binds any existing tree whose root is a CoordinatorLayout containing all the ids below; it
   * inflates nothing. Each ViewBindings.findChildViewById call returns null when no view below
   * rootView has the id, and that null is what sends control out of the labelled block.
   */
  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // A labelled block used as a single failure exit. Every break missingId jumps to the lines
    // after the block with id still holding the id that was just looked up and not found. The
    // successful path returns from inside the block and never reaches the throw.
    missingId: {
      // Lookups run in this fixed order, alphabetical by field name, and stop at the first missing
      // view. A layout missing several ids reports only the earliest of them in this order.
      id = R.id.button_sign_up;
      // The result type is inferred from the local variable's declared type. A view with this id
      // but of another class fails with a ClassCastException at this assignment, not with the
      // missing-id exception.
      MarianaButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      // Worked example: if button_sign_up is found but ca_residents_policy_link is not, id equals
      // R.id.ca_residents_policy_link at the break, and the exception message ends with that id's
      // resource name.
      id = R.id.ca_residents_policy_link;
      MaterialTextView caResidentsPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (caResidentsPolicyLink == null) {
        break missingId;
      }

      id = R.id.communication_settings_frame;
      FrameLayout communicationSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (communicationSettingsFrame == null) {
        break missingId;
      }

      id = R.id.communication_settings_layout;
      ConstraintLayout communicationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (communicationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.communication_settings_loading_wheel;
      MarianaProgressBar communicationSettingsLoadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (communicationSettingsLoadingWheel == null) {
        break missingId;
      }

      id = R.id.communication_settings_scrollview;
      ScrollView communicationSettingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (communicationSettingsScrollview == null) {
        break missingId;
      }

      // The root itself fills the coordinatorLayout slot, placed where that field falls in name
      // order. The cast throws ClassCastException if rootView is not a CoordinatorLayout, but only
      // after the six lookups above have all succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_first_name;
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.edit_text_last_name;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      TextInputEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_pronouns;
      TextInputEditText editTextPronouns = ViewBindings.findChildViewById(rootView, id);
      if (editTextPronouns == null) {
        break missingId;
      }

      id = R.id.email_notification_settings_layout;
      LinearLayout emailNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.email_notifications_layout;
      ConstraintLayout emailNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      MarianaTextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_first_name;
      MarianaTextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.input_layout_last_name;
      MarianaTextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      MarianaTextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_number;
      MarianaTextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_pronouns;
      MarianaTextInputLayout inputLayoutPronouns = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPronouns == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.location_selector;
      TextInputEditText locationSelector = ViewBindings.findChildViewById(rootView, id);
      if (locationSelector == null) {
        break missingId;
      }

      id = R.id.location_selector_layout;
      MarianaTextInputLayout locationSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectorLayout == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      // Found as a plain View because the included toolbar is stored as its own binding type, not
      // as a view.
      View marianaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marianaToolbar == null) {
        break missingId;
      }
      // The nested bind runs against the toolbar view only, so the toolbar's own children are
      // checked there, separately from the ids in this method. That call does not set id or break
      // out of this block; anything it throws leaves bind directly.
      InstructorAllClassesToolbarBinding binding_marianaToolbar = InstructorAllClassesToolbarBinding.bind(marianaToolbar);

      id = R.id.privacy_policy_link;
      MaterialTextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.sms_texting_layout;
      ConstraintLayout smsTextingLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingLayout == null) {
        break missingId;
      }

      id = R.id.switch_marketing_confirm;
      MarianaSwitch switchMarketingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketingConfirm == null) {
        break missingId;
      }

      id = R.id.switch_sms_texting_confirm;
      MarianaSwitch switchSmsTextingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchSmsTextingConfirm == null) {
        break missingId;
      }

      id = R.id.switch_waiver_confirm;
      MarianaSwitch switchWaiverConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchWaiverConfirm == null) {
        break missingId;
      }

      id = R.id.terms_of_service_link;
      MaterialTextView termsOfServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLink == null) {
        break missingId;
      }

      id = R.id.text_agree_to_receive_text;
      MaterialTextView textAgreeToReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (textAgreeToReceiveText == null) {
        break missingId;
      }

      id = R.id.text_communication_settings_description;
      MaterialTextView textCommunicationSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCommunicationSettingsDescription == null) {
        break missingId;
      }

      id = R.id.text_communication_settings_header;
      MaterialTextView textCommunicationSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textCommunicationSettingsHeader == null) {
        break missingId;
      }

      id = R.id.text_communication_settings_opt_out;
      MaterialTextView textCommunicationSettingsOptOut = ViewBindings.findChildViewById(rootView, id);
      if (textCommunicationSettingsOptOut == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm;
      MaterialTextView textNewsLetterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirm == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_layout;
      LinearLayout textNewsLetterConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_subtext;
      MaterialTextView textNewsLetterConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textNewsLetterConfirmSubtext == null) {
        break missingId;
      }

      id = R.id.text_notification_settings_layout;
      LinearLayout textNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.text_optional;
      MaterialTextView textOptional = ViewBindings.findChildViewById(rootView, id);
      if (textOptional == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm;
      MaterialTextView textSmsTextingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirm == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_layout;
      LinearLayout textSmsTextingConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_subtext;
      MaterialTextView textSmsTextingConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSmsTextingConfirmSubtext == null) {
        break missingId;
      }

      id = R.id.text_terms_and_conditions_header;
      MaterialTextView textTermsAndConditionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditionsHeader == null) {
        break missingId;
      }

      id = R.id.text_waiver_layout;
      ConstraintLayout textWaiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (textWaiverLayout == null) {
        break missingId;
      }

      // The last lookup. Passing this check means all required views were found.
      id = R.id.vertical_guideline_switch;
      Guideline verticalGuidelineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineSwitch == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and coordinatorLayout
      // receive the same object. The arguments follow the constructor's parameter order one to
      // one.
      return new CreateAccountBinding((CoordinatorLayout) rootView, buttonSignUp,
          caResidentsPolicyLink, communicationSettingsFrame, communicationSettingsLayout,
          communicationSettingsLoadingWheel, communicationSettingsScrollview, coordinatorLayout,
          editTextEmail, editTextFirstName, editTextLastName, editTextPassword, editTextPhoneNumber,
          editTextPronouns, emailNotificationSettingsLayout, emailNotificationsLayout,
          inputLayoutEmail, inputLayoutFirstName, inputLayoutLastName, inputLayoutPassword,
          inputLayoutPhoneNumber, inputLayoutPronouns, loadingWheel, locationSelector,
          locationSelectorLayout, binding_marianaToolbar, privacyPolicyLink, smsTextingLayout,
          switchMarketingConfirm, switchSmsTextingConfirm, switchWaiverConfirm, termsOfServiceLink,
          textAgreeToReceiveText, textCommunicationSettingsDescription,
          textCommunicationSettingsHeader, textCommunicationSettingsOptOut, textNewsLetterConfirm,
          textNewsLetterConfirmLayout, textNewsLetterConfirmSubtext, textNotificationSettingsLayout,
          textOptional, textSmsTextingConfirm, textSmsTextingConfirmLayout,
          textSmsTextingConfirmSubtext, textTermsAndConditionsHeader, textWaiverLayout,
          verticalGuidelineSwitch);
    }
    // Reached only through a break, when id holds the id of the first missing view.
    // getResourceName turns it into the full resource name in package:type/entry form, for example
    // ending in id/loading_wheel, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers never receive a binding
    // with an absent field. Nothing catches it here, so when bind was called from inflate the
    // exception leaves inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
