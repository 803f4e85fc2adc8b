package agreement

/** Loads the agreements a cart needs, for the agreements list (implemented by SigningPresenter). */
interface CheckoutRepository {
    /** Shows the agreements of the cart [cartId]. */
    fun load(cartId: String)
}
