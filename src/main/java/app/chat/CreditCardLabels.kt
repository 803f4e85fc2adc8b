package app.chat

import com.caldano.gritty.repository.models.CreditCard

/** [creditCard]'s label, see [CreditCard.formatCreditCard]. */
fun formatCreditCard(creditCard: CreditCard): String = creditCard.formatCreditCard()
