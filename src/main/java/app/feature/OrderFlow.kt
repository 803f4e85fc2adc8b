package app.feature

/** The signature pad, as OrderSubcomponent names it; it shows and does what agreement.OrderFlow does. */
class OrderFlow : agreement.OrderFlow()
