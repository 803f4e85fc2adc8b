package app.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Advertisement
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The studio's advertising API (advertising_endpoint): the ads shown on Home.
 */
interface AdvertisingApi {
    @GET("advertisements/")
    fun advertisements(@Query("user_id") userId: String): Flow<ApiState<List<Advertisement>>>
}
