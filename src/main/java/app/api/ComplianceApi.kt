package app.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.SignatureForm
import com.caldano.gritty.repository.models.AgreementDocument
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The studio's compliance API (compliance_endpoint), for purchase agreements: the agreements a
 * cart needs signed, and signing one.
 */
interface ComplianceApi {
    @GET("carts/{cart}/agreements/")
    fun cartAgreements(@Path("cart") cartId: String): Flow<ApiState<List<AgreementDocument>>>

    @POST("agreements/{agreement}/signatures/")
    fun sign(@Path("agreement") agreementId: String, @Body form: SignatureForm): Flow<ApiState<AgreementDocument>>
}
