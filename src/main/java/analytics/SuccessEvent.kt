/*
 * Lists success events, each carrying a title string as its reported name. Each title is the
 * constant name in lowercase, e.g. BUY_PURCHASE_SUCCESS has title buy_purchase_success.
 */
package analytics

/** Tracking Events related to successful actions */
enum class SuccessEvent(val title: String) {

  PAYMENT_METHODS_ADD_NEW_CARD("payment_methods_add_new_card"),
  CHANGE_SPOT_SUCCESS("change_spot_success"),
  RESERVATION_SUCCESS("reservation_success"),

  RESERVATION_GUEST_SUCCESS("reservation_guest_success"),

  CHECK_IN_SUCCESS("check_in_success"),

  BUY_CART_CLOSED("buy_cart_closed"),

  SIGN_UP_CREATE_USER_SUCCESS("sign_up_create_user_success"),

  BUY_DISCOUNT_SUCCESS("buy_discount_success"),

  BUY_REDEEM_GIFT_CARD_SUCCESS("buy_redeem_gift_card_success"),

  BUY_PURCHASE_SUCCESS("buy_purchase_success"),
  GOOGLE_PAY_PURCHASE_SUCCESS("google_pay_purchase_success")
}
