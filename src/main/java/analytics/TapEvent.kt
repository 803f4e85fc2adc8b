/*
 * Enumerates tap events, pairing each constant with the title string that identifies it when
 * reported. Titles are mostly the constant name in lowercase, e.g. HOME_AD_TAPPED carries
 * home_ad_tapped. The title is a separate value and can differ from the name, so code that needs
 * the reported string must read title rather than name or toString().
 */
package analytics

/** Tracking Events related to tapped action */
enum class TapEvent(val title: String) {

  /**
   * Account screen taps; the change-password tap here and the one under personal info are separate
   * events with distinct titles.
   */
  ACCOUNT_DELETE_TAPPED("account_delete_tapped"),
  ACCOUNT_CHANGE_PASSWORD_TAPPED("account_change_password_tapped"),
  ADVERTISEMENT_TAPPED("advertisement_tapped"),
  AGREEMENT_HELP_TAPPED("agreement_help_tapped"),
  /**
   * The general and SMS subscribe taps are separate events, so each toggle shows up on its own in
   * reports.
   */
  COMMUNICATION_SETTINGS_SUBSCRIBE_TAPPED("communication_settings_subscribe_tapped"),
  COMMUNICATION_SETTINGS_SMS_SUBSCRIBE_TAPPED("communication_settings_sms_subscribe_tapped"),
  PERSONAL_INFO_CHANGE_PASSWORD_TAPPED("personal_info_change_password_tapped"),

  PERSONAL_INFO_SAVE_TAPPED("personal_info_save_tapped"),
  CHANGE_PASSWORD_SAVE_PASSWORD_TAPPED("change_password_save_password_tapped"),

  /**
   * Payment method screen and saved card update actions.
   */
  PAYMENT_METHODS_APPLY_BALANCE_TAPPED("payment_methods_apply_balance_tapped"),
  UPDATE_CC_UPDATE_CARD_TAPPED("update_cc_update_card_tapped"),
  UPDATE_CC_DELETE_CARD_TAPPED("update_cc_delete_card_tapped"),
  UPDATE_CC_CANCEL_TAPPED("update_cc_cancel_tapped"),

  /**
   * Add-on taps are split across two blocks: this one covers balance, checkout and history, and
   * the later block covers product browsing.
   */
  ADDONS_APPLY_ACCOUNT_BALANCE_TAPPED("addons_apply_account_balance_tapped"),
  ADDONS_CONFIRM_PURCHASE_TAPPED("addons_confirm_purchase_tapped"),
  ADDONS_HISTORY_TAPPED("addons_history_tapped"),
  HOME_BOOK_CLASS_TAPPED("home_book_class_tapped"),
  HOME_CLASSES_COMPLETED_TAPPED("home_classes_completed_tapped"),
  HOME_VIEW_ALL_TAPPED("home_view_all_tapped"),
  HOME_PASSES_AVAILABLE_TAPPED("home_passes_available_tapped"),
  HOME_AD_TAPPED("home_ad_tapped"),
  HOME_SHARE_STATS_TAPPED("home_share_stats_tapped"),

  /**
   * Bottom tab bar taps, one constant per tab position.
   */
  HOME_TAB_BAR_TAPPED("home_tab_bar_tapped"),
  /**
   * This title does not follow the constant's name and reports one_membership_tapped. Renaming the
   * constant leaves the reported string unchanged, while changing the title changes what reports
   * receive.
   */
  MEMBERSHIPS_AND_CREDITS_SELECT_MEMBERSHIP_TAPPED("one_membership_tapped"),
  SCHEDULE_TAB_BAR_TAPPED("schedule_tab_bar_tapped"),
  BUY_TAB_BAR_TAPPED("buy_tab_bar_tapped"),
  ACCOUNT_TAB_BAR_TAPPED("account_tab_bar_tapped"),
  /**
   * FIFTH_TAB_BAR_TAPPED and MULTIPLE_FIFTH_TAB_BAR_TAPPED are distinct constants with distinct
   * titles, so reports keep them apart.
   */
  FIFTH_TAB_BAR_TAPPED("fifth_tab_bar_tapped"),
  MULTIPLE_FIFTH_TAB_BAR_TAPPED("multiple_fifth_tab_bar_tapped"),

  /**
   * Add-on product browsing taps, separate from the checkout taps above.
   */
  ADDONS_PRODUCT_DETAILS_TAPPED("addons_product_details_tapped"),
  ADDONS_QUANTITY_TAPPED("addons_quantity_tapped"),
  ADDONS_SELECT_PRODUCT_TAPPED("addons_select_product_tapped"),
  ADDONS_CANCEL_ORDER_TAPPED("addons_cancel_order_tapped"),

  INSTRUCTOR_PROFILE_TAPPED("instructor_profile_tapped"),
  INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED("instructor_profile_instagram_tapped"),
  INSTRUCTOR_PROFILE_SPOTIFY_TAPPED("instructor_profile_spotify_tapped"),
  INSTRUCTOR_PROFILE_VIEW_ALL_TAPPED("instructor_profile_view_all_tapped"),

  /**
   * Reservation details taps. CHECK_IN_GEO_CHECKIN_TAPPED sits in this block although its title
   * begins with check_in, so grouping reports by title prefix will not match the grouping here.
   */
  RESERVATION_DETAILS_DESCRIPTION_TAPPED("reservation_details_description_tapped"),
  RESERVATION_DETAILS_INSTRUCTOR_TAPPED("reservation_details_instructor_tapped"),
  RESERVATION_DETAILS_VIEW_ADDONS_TAPPED("reservation_details_view_addons_tapped"),
  RESERVATION_DETAILS_CANCEL_TAPPED("reservation_details_cancel_tapped"),
  RESERVATION_DETAILS_ADD_CALENDAR_TAPPED("reservation_details_add_calendar_tapped"),
  RESERVATION_DETAILS_SHARE_TAPPED("reservation_details_share_tapped"),
  CHECK_IN_GEO_CHECKIN_TAPPED("check_in_geo_checkin_tapped"),
  RESERVATION_DETAILS_BOOK_GUEST_TAPPED("reservation_details_book_guest_tapped"),
  CHANGE_SPOT_REQUEST_TAPPED("change_spot_request_tapped"),
  /**
   * Taps after a successful reservation; the plain, checked-in and quick book-another variants are
   * three distinct events.
   */
  RESERVATION_SUCCESS_BOOK_ANOTHER_TAPPED("reservation_success_book_another_tapped"),
  RESERVATION_SUCCESS_CHECKEDIN_BOOK_ANOTHER_TAPPED("reservation_success_checkedin_book_another_tapped"),
  RESERVATION_SUCCESS_QUICK_BOOK_ANOTHER_TAPPED("reservation_success_quick_book_another_tapped"),
  RESERVATION_SUCCESS_BOOK_GUEST_TAPPED("reservation_success_book_guest_tapped"),
  RESERVATION_SUCCESS_VIEW_ADDONS_TAPPED("reservation_success_view_addons_tapped"),
  RESERVATION_SUCCESS_ADD_CALENDAR_TAPPED("reservation_success_add_calendar_tapped"),
  RESERVATION_SUCCESS_BUY_ADDON_TAPPED("reservation_success_buy_addon_tapped"),
  RESERVATION_SUCCESS_SHARE_TAPPED("reservation_success_share_tapped"),

  /**
   * Taps inside the reservation flow itself.
   */
  RESERVATION_GUEST_EMAIL_TAPPED("reservation_guest_email_tapped"),
  RESERVATION_CHANGE_SPOT_TAPPED("reservation_change_spot_tapped"),
  RESERVATION_PAY_WITH_TAPPED("reservation_pay_with_tapped"),
  RESERVATION_ADD_PAYMENT_OPTION_TAPPED("reservation_add_payment_option_tapped"),
  RESERVATION_PAYMENT_METHOD_TAPPED("reservation_payment_method_tapped"),
  RESERVATION_RESERVE_FOR_GUEST_TAPPED("reservation_reserve_for_guest_tapped"),
  RESERVATION_RESERVE_FOR_SELF_TAPPED("reservation_reserve_for_self_tapped"),
  RESERVATION_VIEW_RESERVE_FOR_SELF_TAPPED("reservation_view_reserve_for_self_tapped"),
  RESERVATION_RESERVE_CLASS_TAPPED("reservation_reserve_class_tapped"),
  RESERVATION_MAP_KEY_TAPPED("reservation_map_key_tapped"),
  RESERVATION_SPOT_TAPPED("reservation_spot_tapped"),
  /**
   * RESERVATION_SPOT_SWAPPED is the only title in this enum that does not end in _tapped, so
   * filters on that suffix miss it.
   */
  RESERVATION_SPOT_SWAPPED("reservation_spot_swapped"),
  RESERVATION_WAITLIST_FOR_SELF_TAPPED("reservation_waitlist_for_self_tapped"),
  RESERVATION_VIEW_WAITLIST_FOR_SELF_TAPPED("reservation_view_waitlist_for_self_tapped"),

  /**
   * Schedule screen taps; the details, quick and plain variants of reserve and waitlist are
   * separate events.
   */
  SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED("schedule_class_details_reserve_tapped"),
  SCHEDULE_CLASS_QUICK_RESERVE_TAPPED("schedule_class_quick_reserve_tapped"),
  SCHEDULE_CLASS_WAITLIST_TAPPED("schedule_class_waitlist_tapped"),
  SCHEDULE_CLASS_QUICK_WAITLIST_TAPPED("schedule_class_quick_waitlist_tapped"),
  SCHEDULE_CLASS_DETAILS_SHARE_TAPPED("schedule_class_details_share_tapped"),
  /**
   * One filter event per filter dimension, plus the general SCHEDULE_FILTER_TAPPED.
   */
  SCHEDULE_FILTER_TIME_TAPPED("schedule_filter_time_tapped"),
  SCHEDULE_FILTER_CLASSROOM_TAPPED("schedule_filter_classroom_tapped"),
  SCHEDULE_FILTER_CLASS_TYPE_TAPPED("schedule_filter_class_type_tapped"),
  SCHEDULE_FILTER_INSTRUCTOR_TAPPED("schedule_filter_instructor_tapped"),
  SCHEDULE_SELECT_DAY_TAPPED("schedule_select_day_tapped"),
  SCHEDULE_CHANGE_LOCATION_TAPPED("schedule_change_location_tapped"),
  SCHEDULE_FILTER_TAPPED("schedule_filter_tapped"),
  SCHEDULE_RESERVE_TAPPED("schedule_reserve_tapped"),
  SCHEDULE_CLASS_CELL_TAPPED("schedule_class_cell_tapped"),

  BUY_SAVE_CARD_TAPPED("buy_save_card_tapped"),
  BUY_ADD_CARD_CANCEL_TAPPED("buy_add_card_cancel_tapped"),
  BUY_APPLY_ACCOUNT_BALANCE_TAPPED("buy_apply_account_balance_tapped"),
  BUY_CONFIRM_PURCHASE_TAPPED("buy_confirm_purchase_tapped"),
  /**
   * The Google Pay confirm tap is its own event alongside BUY_CONFIRM_PURCHASE_TAPPED, matching
   * the separate purchase success events in SuccessEvent.
   */
  GOOGLE_PAY_CONFIRM_PURCHASE_TAPPED("google_pay_confirm_purchase_tapped"),
  BUY_REDEEM_GIFT_CARD_TAPPED("buy_redeem_gift_card_tapped"),
  BUY_CHANGE_QUANTITY_TAPPED("buy_change_quantity_tapped"),
  BUY_ADD_CARD_TAPPED("buy_add_card_tapped"),
  BUY_PAYMENT_OPTIONS_TAPPED("buy_payment_options_tapped"),
  BUY_DISCOUNT_CODE_TAPPED("buy_discount_code_tapped"),
  BUY_LOCATION_FILTER_TAPPED("buy_location_filter_tapped"),
  BUY_CART_TAPPED("buy_cart_tapped"),

  LOCATION_SELECTOR_DONE_TAPPED("location_selector_done_tapped"),


  /**
   * Sign-up and account setting taps. The last entry ends the enum, so a new constant needs a
   * comma added after it.
   */
  SIGN_UP_PREFERRED_STUDIO_TAPPED("sign_up_preferred_studio_tapped"),
  ACCOUNT_COUNTRY_TAPPED("account_country_tapped"),
  ACCOUNT_COUNTRY_SELECTION_TAPPED("account_country_selection_tapped"),
  ACCOUNT_MEMBERSHIP_CANCELLATION_POLICY_TAPPED("account_membership_cancellation_policy_tapped")
}
