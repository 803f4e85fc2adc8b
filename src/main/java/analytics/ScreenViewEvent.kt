/*
 * Lists the screen and dialog views that are tracked, pairing each constant with a fixed event
 * string in title. The constants carry no logic, so a caller only picks one and reads its title.
 * Order matters only to code that uses ordinal or entries: inserting a constant mid-list renumbers
 * every constant after it, while appending keeps existing ordinals.
 */
package analytics

/**
 * An enum class that contains all the tracking events related to screen views.
 */
enum class ScreenViewEvent(val title: String) {
    /**
     * Each title here is the constant name in lower case, but the two are separate values, so
     * renaming a constant leaves its title unchanged and editing a title changes the string
     * without touching code that names the constant.
     */
    SIGN_UP_VIEWED("sign_up_viewed"),
    LOCATION_SELECTOR_VIEWED("location_selector_viewed"),
    AGREEMENT_SETUP_VIEWED("agreement_setup_viewed"),
    AGREEMENT_PAGE_VIEWED("agreement_page_viewed"),
    ASYNC_AGREEMENT_PAGE_VIEWED("async_agreement_page_viewed"),
    BUY_PAGE_VIEWED("buy_page_viewed"),
    BUY_PRODUCT_DETAILS_VIEWED("buy_product_details_viewed"),
    BUY_CART_VIEWED("buy_cart_viewed"),
    GOOGLE_PAY_CART_VIEWED("google_pay_cart_viewed"),
    SCHEDULE_PAGE_VIEWED("schedule_page_viewed"),
    SCHEDULE_CLASS_DETAILS_VIEWED("schedule_class_details_viewed"),
    RESERVATION_PICK_YOUR_SPOT_VIEWED("reservation_pick_your_spot_viewed"),
    RESERVATION_RESERVE_CLASS_MODAL_VIEWED("reservation_reserve_class_modal_viewed"),
    RESERVATION_RESERVE_GUEST_MODAL_VIEWED("reservation_reserve_guest_modal_viewed"),
    RESERVATION_DETAILS_VIEWED("reservation_details_viewed"),
    INSTRUCTOR_PROFILE_VIEWED("instructor_profile_viewed"),
    INSTRUCTOR_PROFILE_CLASSES_VIEWED("instructor_profile_classes_viewed"),
    ADDONS_BUY_PAGE_VIEWED("addons_buy_page_viewed"),
    ADDONS_CART_VIEWED("addons_cart_viewed"),
    ADDONS_PURCHASED_VIEWED("addons_purchased_viewed"),
    ACCOUNT_RESERVATION_HISTORY_VIEWED("account_reservation_history_viewed"),
    ACCOUNT_PURCHASES_HISTORY_VIEWED("account_purchases_history_viewed"),
    ACCOUNT_PENDING_PURCHASES_VIEWED("account_pending_purchases_viewed"),
    ACCOUNT_COMPLETED_PURCHASES_VIEWED("account_completed_purchases_viewed"),
    ACCOUNT_MEMBERSHIPS_CREDITS_VIEWED("account_memberships_credits_viewed"),
    ACCOUNT_ABOUT_VIEWED("account_about_viewed"),
    ACCOUNT_TRACKING_SETTINGS_VIEWED("account_tracking_settings_viewed"),
    ACCOUNT_MEMBERSHIP_DETAIL_VIEWED("account_membership_detail_viewed"),
    HOME_CLASSES_COMPLETED_VIEWED("home_classes_completed_viewed"),
    PAYMENT_METHODS_VIEWED("payment_methods_viewed"),
    PERSONAL_INFO_VIEWED("personal_info_viewed"),
    CHANGE_PASSWORD_VIEWED("change_password_viewed"),
    COMMUNICATION_SETTINGS_VIEWED("communication_settings_viewed"),
    CLASS_HISTORY_VIEWED("class_history_viewed"),
    CLASS_RESERVATIONS_VIEWED("class_reservations_viewed"),
    ACCOUNT_COUNTRY_VIEWED("account_country_viewed"),
    /**
     * Every constant from here through PROFILE_IMAGE_DIALOG_VIEWED is, by its name, a dialog view
     * rather than a full screen.
     */
    TRACKING_INFORMATION_DIALOG_VIEWED("tracking_information_dialog_viewed"),
    YIR_DIALOG_VIEWED("yir_dialog_viewed"),
    FIRST_TIME_CHECKIN_DIALOG_VIEWED("first_time_checkin_dialog_viewed"),
    BIRTHDAY_DIALOG_VIEWED("birthday_dialog_viewed"),
    REQUEST_LOCATION_DIALOG_VIEWED("request_location_dialog_viewed"),
    GEO_CHECKIN_SUCCESS_DIALOG_VIEWED("geo_checkin_success_dialog_viewed"),
    LOCATION_SETTINGS_DIALOG_VIEWED("location_settings_dialog_viewed"),
    GEO_CHECKIN_ACCESS_WARNING_DIALOG_VIEWED("geo_checkin_access_warning_dialog_viewed"),
    GEO_CHECKIN_CALL_STUDIO_DIALOG_VIEWED("geo_checkin_call_studio_dialog_viewed"),
    PROFILE_IMAGE_DIALOG_VIEWED("profile_image_dialog_viewed"),
    /**
     * The last entry has no trailing comma, so appending a constant means adding one after it.
     */
    MULTIPLE_FIFTH_TAB_BAR_VIEWED("multiple_fifth_tab_bar_viewed")
}
