package app.buy.otherpayments

/**
 * Where the cart's purchase agreements stand, which decides whether the checkout shows its pay
 * button or its "review agreement(s)" button.
 */
enum class AgreementState {
    /** No line items known. */
    UNKNOWN,

    /** No line needs an agreement. */
    NO_PURCHASE_AGREEMENTS_REQUIRED,

    /** One agreement waits to be signed. */
    PENDING_PURCHASE_AGREEMENT,

    /** Several agreements wait to be signed. */
    PENDING_PURCHASE_AGREEMENTS,

    /** The one agreement needed is signed. */
    PURCHASE_AGREEMENT_SIGNED,

    /** All the agreements needed are signed. */
    PURCHASE_AGREEMENTS_SIGNED
}
