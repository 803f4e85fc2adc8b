package app.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.CreateAccountResponse
import com.caldano.gritty.api.models.InternalAdsConfig
import com.caldano.gritty.api.models.LocationsPage
import com.caldano.gritty.api.models.MandatoryAppVersionResponse
import com.caldano.gritty.api.models.ProfileFormErrors
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The studio's public API (base_endpoint, no sign-in needed): branding, settings, places and what
 * is on sale.
 */
interface MarianaApi {
    @GET("theme/")
    fun theme(): Flow<ApiState<Theme>>

    @GET("config/")
    fun tenantConfig(): Flow<ApiState<TenantConfig>>

    /** The same config, read for its promotion links only. */
    @GET("config/")
    fun internalAdsConfig(): Flow<ApiState<InternalAdsConfig>>

    /** Signs a new member up; the answer's token signs them in (see WelcomeActivity). */
    @FormErrorsType(ProfileFormErrors::class)
    @POST("accounts/")
    fun createAccount(@Body form: CreateAccountForm): Flow<ApiState<CreateAccountResponse>>

    @GET("app-version/")
    fun mandatoryAppVersion(): Flow<ApiState<MandatoryAppVersionResponse>>

    @GET("regions/")
    fun regions(): Flow<ApiState<List<RegionLocations>>>

    @GET("locations/")
    fun locations(@Query("page") page: Int): Flow<ApiState<LocationsPage>>

    @GET("filter-options/")
    fun filterOptions(@Query("region") regionId: String): Flow<ApiState<ScheduleFilterOptions>>

    /** Products on sale at a location; with a reservation, the add-ons for it. */
    @GET("products/")
    fun products(
        @Query("location") locationId: String,
        @Query("reservation") reservationId: String?
    ): Flow<ApiState<List<Product>>>
}
