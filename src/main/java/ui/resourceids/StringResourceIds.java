/*
 * Holds 115 named int constants and no methods or mutable state, so the class only maps names to
 * values. The names are in ascending order and the values rise with them, from 2131886871 at the
 * top to 2131887238 at the end, in runs of consecutive numbers broken by gaps. As static final
 * ints set from literals they are compile-time constants, so Java inlines them into callers and
 * lets them serve as switch case labels. No value repeats in this class, which keeps a switch over
 * several of them legal.
 */
package ui.resourceids;

public final class StringResourceIds {

    /**
     * The first run holds sixteen values, 2131886871 through 2131886886, one apart in the order
     * written.
     */
    public static final int stripe_account_picker_confirm_account = 2131886871;
    public static final int stripe_account_picker_cta_confirm = 2131886872;
    public static final int stripe_account_picker_dropdown_hint = 2131886873;
    public static final int stripe_account_picker_error_no_account_available_desc = 2131886874;
    public static final int stripe_account_picker_error_no_account_available_title = 2131886875;
    public static final int stripe_account_picker_error_no_payment_method_title = 2131886876;
    public static final int stripe_account_picker_loading_desc = 2131886877;
    public static final int stripe_account_picker_loading_title = 2131886878;
    public static final int stripe_account_picker_multiselect_account = 2131886879;
    public static final int stripe_account_picker_select_account = 2131886880;
    public static final int stripe_account_picker_select_all_accounts = 2131886881;
    public static final int stripe_account_picker_singleselect_account = 2131886882;
    public static final int stripe_accountpicker_singleaccount_description = 2131886883;
    public static final int stripe_accounts_error_desc_manualentry = 2131886884;
    public static final int stripe_accounts_error_desc_no_retry = 2131886885;
    public static final int stripe_accounts_error_desc_retry = 2131886886;
    /**
     * The values jump by seventy here, from 2131886886 to 2131886956, the widest step in the
     * class, so a value cannot be derived from the one above by adding one. The plain _desc and
     * _title forms of this prefix are in LinkAccountResourceIds, not here.
     */
    public static final int stripe_attachlinkedpaymentaccount_error_desc = 2131886956;
    public static final int stripe_attachlinkedpaymentaccount_error_desc_manual_entry = 2131886957;
    public static final int stripe_attachlinkedpaymentaccount_error_title = 2131886958;
    /**
     * This run of eight crosses a decimal boundary, going 2131886993 to 2131886999 and then
     * 2131887000 at stripe_consent_pane_tc.
     */
    public static final int stripe_close_dialog_back = 2131886993;
    public static final int stripe_close_dialog_confirm = 2131886994;
    public static final int stripe_close_dialog_desc = 2131886995;
    public static final int stripe_close_dialog_networking_desc = 2131886996;
    public static final int stripe_close_dialog_title = 2131886997;
    public static final int stripe_consent_pane_manual_entry = 2131886998;
    public static final int stripe_consent_pane_manual_entry_microdeposits = 2131886999;
    public static final int stripe_consent_pane_tc = 2131887000;
    /**
     * Nine values, 2131887007 to 2131887015; each _no_business name sits one above its partner,
     * for example stripe_data_accessible_callout_through_link at 2131887008 and its _no_business
     * form at 2131887009.
     */
    public static final int stripe_data_accessible_callout_stripe_direct = 2131887007;
    public static final int stripe_data_accessible_callout_through_link = 2131887008;
    public static final int stripe_data_accessible_callout_through_link_no_business = 2131887009;
    public static final int stripe_data_accessible_callout_through_stripe = 2131887010;
    public static final int stripe_data_accessible_callout_through_stripe_no_business = 2131887011;
    public static final int stripe_data_accessible_type_accountdetails = 2131887012;
    public static final int stripe_data_accessible_type_balances = 2131887013;
    public static final int stripe_data_accessible_type_ownership = 2131887014;
    public static final int stripe_data_accessible_type_transactions = 2131887015;
    /**
     * Ten values, 2131887023 to 2131887032; a _desc and a _title sharing a prefix lie next to each
     * other, as stripe_error_generic_desc at 2131887027 and stripe_error_generic_title at
     * 2131887028.
     */
    public static final int stripe_error_cta_close = 2131887023;
    public static final int stripe_error_cta_manual_entry = 2131887024;
    public static final int stripe_error_cta_retry = 2131887025;
    public static final int stripe_error_cta_select_another_bank = 2131887026;
    public static final int stripe_error_generic_desc = 2131887027;
    public static final int stripe_error_generic_title = 2131887028;
    public static final int stripe_error_planned_downtime_desc = 2131887029;
    public static final int stripe_error_planned_downtime_title = 2131887030;
    public static final int stripe_error_unplanned_downtime_desc = 2131887031;
    public static final int stripe_error_unplanned_downtime_title = 2131887032;
    /**
     * Eight values from 2131887056 to 2131887063.
     */
    public static final int stripe_institutionpicker_manual_entry_desc = 2131887056;
    public static final int stripe_institutionpicker_manual_entry_title = 2131887057;
    public static final int stripe_institutionpicker_no_results_desc = 2131887058;
    public static final int stripe_institutionpicker_no_results_title = 2131887059;
    public static final int stripe_institutionpicker_pane_error_desc = 2131887060;
    public static final int stripe_institutionpicker_pane_error_desc_manual_entry = 2131887061;
    public static final int stripe_institutionpicker_pane_error_title = 2131887062;
    public static final int stripe_institutionpicker_pane_select_bank = 2131887063;
    /**
     * Eight values from 2131887080 to 2131887087; no constant in this class holds 2131887088.
     */
    public static final int stripe_link_account_picker_cta = 2131887080;
    public static final int stripe_link_account_picker_disconnected = 2131887081;
    public static final int stripe_link_account_picker_new_account = 2131887082;
    public static final int stripe_link_account_picker_title = 2131887083;
    public static final int stripe_link_account_picker_title_nobusiness = 2131887084;
    public static final int stripe_link_stepup_verification_desc = 2131887085;
    public static final int stripe_link_stepup_verification_resend_code = 2131887086;
    public static final int stripe_link_stepup_verification_title = 2131887087;
    /**
     * Fourteen values, 2131887089 to 2131887102, the longest run after the first.
     */
    public static final int stripe_manualentry_account = 2131887089;
    public static final int stripe_manualentry_account_type_disclaimer = 2131887090;
    public static final int stripe_manualentry_accountconfirm = 2131887091;
    public static final int stripe_manualentry_cta = 2131887092;
    public static final int stripe_manualentry_microdeposits_desc = 2131887093;
    public static final int stripe_manualentry_routing = 2131887094;
    public static final int stripe_manualentry_title = 2131887095;
    public static final int stripe_manualentrysuccess_desc = 2131887096;
    /**
     * Each _descriptorcode name follows its base name one value apart:
     * stripe_manualentrysuccess_desc is 2131887096 and this one is 2131887097.
     */
    public static final int stripe_manualentrysuccess_desc_descriptorcode = 2131887097;
    public static final int stripe_manualentrysuccess_desc_noaccount = 2131887098;
    public static final int stripe_manualentrysuccess_desc_noaccount_descriptorcode = 2131887099;
    public static final int stripe_manualentrysuccess_table_title = 2131887100;
    public static final int stripe_manualentrysuccess_title = 2131887101;
    public static final int stripe_manualentrysuccess_title_descriptorcode = 2131887102;
    /**
     * Eleven values, 2131887105 to 2131887115, ending with stripe_ok; 2131887103 and 2131887104
     * are skipped before the run.
     */
    public static final int stripe_networking_link_login_warmup_description = 2131887105;
    public static final int stripe_networking_link_login_warmup_email_label = 2131887106;
    public static final int stripe_networking_link_login_warmup_skip = 2131887107;
    public static final int stripe_networking_link_login_warmup_title = 2131887108;
    public static final int stripe_networking_save_to_link_verification_cta_negative = 2131887109;
    public static final int stripe_networking_save_to_link_verification_title = 2131887110;
    public static final int stripe_networking_signup_phone_number_disclaimer = 2131887111;
    public static final int stripe_networking_verification_desc = 2131887112;
    public static final int stripe_networking_verification_email = 2131887113;
    public static final int stripe_networking_verification_title = 2131887114;
    public static final int stripe_ok = 2131887115;
    /**
     * Only two values, 2131887117 and 2131887118, after 2131887116 is skipped.
     */
    public static final int stripe_partnerauth_loading_desc = 2131887117;
    public static final int stripe_partnerauth_loading_title = 2131887118;
    /**
     * The step from 2131887118 to 2131887184 is sixty-six, second only to the seventy before
     * stripe_attachlinkedpaymentaccount_error_desc.
     */
    public static final int stripe_picker_error_desc = 2131887184;
    public static final int stripe_picker_error_title = 2131887185;
    public static final int stripe_picker_search_no_results = 2131887186;
    public static final int stripe_prepane_continue = 2131887189;
    public static final int stripe_prepane_partner_callout = 2131887190;
    public static final int stripe_prepane_title = 2131887191;
    /**
     * stripe_search stands alone at 2131887199, eight above the value before it and ten below the
     * one after.
     */
    public static final int stripe_search = 2131887199;
    /**
     * Seven values, 2131887209 to 2131887215.
     */
    public static final int stripe_success_infobox_accounts = 2131887209;
    public static final int stripe_success_pane_disconnect = 2131887210;
    public static final int stripe_success_pane_done = 2131887211;
    public static final int stripe_success_pane_link_more_accounts = 2131887212;
    public static final int stripe_success_pane_skip_desc = 2131887213;
    public static final int stripe_success_pane_skip_title = 2131887214;
    public static final int stripe_success_title = 2131887215;
    /**
     * The last run has twelve values, 2131887227 to 2131887238. The stripe_verification_ names
     * below use mixed-case suffixes such as codeExpired, and Java identifiers are case-sensitive,
     * so a reference must match that spelling exactly.
     */
    public static final int stripe_validation_account_confirm_mismatch = 2131887227;
    public static final int stripe_validation_account_required = 2131887228;
    public static final int stripe_validation_account_too_long = 2131887229;
    public static final int stripe_validation_no_us_routing = 2131887230;
    public static final int stripe_validation_routing_required = 2131887231;
    public static final int stripe_validation_routing_too_short = 2131887232;
    public static final int stripe_verification_codeExpired = 2131887233;
    public static final int stripe_verification_codeExpiredEmail = 2131887234;
    public static final int stripe_verification_codeExpiredSms = 2131887235;
    public static final int stripe_verification_codeInvalid = 2131887236;
    public static final int stripe_verification_maxAttemptsExceeded = 2131887237;
    public static final int stripe_verification_unexpectedError = 2131887238;

}
