package app.feature

import agreement.AgreementListing
import androidx.fragment.app.Fragment
import logging.Logger

/** The checkout's cart details: the purchase agreements its cart needs, to read and sign. */
object FeatureComponent {

    /**
     * The agreements of the cart [cartId] (paid through [paymentGatewayType]), to be signed on
     * [visitDate]; the list's toolbar is hidden if [shouldHideToolBar].
     */
    fun newInstance(visitDate: String, cartId: String, paymentGatewayType: String, shouldHideToolBar: Boolean): Fragment {
        Logger.trace { "cartId=$cartId, paymentGatewayType=$paymentGatewayType" }
        return AgreementListing.newInstance(cartId, visitDate, shouldHideToolBar)
    }
}
