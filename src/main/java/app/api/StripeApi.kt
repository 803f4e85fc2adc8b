package app.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentIntent
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.StripePaymentForm
import com.caldano.gritty.repository.models.Order
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The studio's card payment API (mariana_stripe_endpoint): payment intents for Google Pay, and
 * paying a cart with a card entered for one purchase or with a confirmed payment intent.
 */
interface StripeApi : ApiService {
    @FormErrorsType(PaymentsFormErrors::class)
    @POST("payment-intents/")
    fun createPaymentIntent(@Body form: StripePaymentForm): Flow<ApiState<PaymentIntent>>

    @FormErrorsType(PaymentsFormErrors::class)
    @POST("checkout/")
    fun checkout(@Body form: StripePaymentForm): Flow<ApiState<Order>>
}
