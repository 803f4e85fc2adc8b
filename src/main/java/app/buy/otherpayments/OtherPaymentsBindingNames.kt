package app.buy.otherpayments

import android.view.View
import android.widget.TextView
import app.layout.binding.OtherPaymentsBinding

// The names OtherPaymentsFragment gives the views of its layout.

/** The gift card's apply button. */
val OtherPaymentsBinding.buttonGiftCardApply: View get() = giftCardApplyButton

/** The discount code's apply button. */
val OtherPaymentsBinding.buttonDiscountCodeApply: View get() = applyDiscountButton

/** The button that removes the discount code. */
val OtherPaymentsBinding.buttonDiscountCodeRemove: View get() = discountCodeRemoveButton

/** The discount code applied. */
val OtherPaymentsBinding.discountCodeText: TextView get() = textDiscountCode

/** The screen's root, where its messages show. */
val OtherPaymentsBinding.layoutOtherPayments: View get() = otherPaymentRootLayout
