/*
 * Declares the signed-in member's HTTP endpoints as Retrofit methods. Each returns a cold
 * Flow<ApiState<T>> that ResultAdapterFactory runs anew on every collection, emitting Loading and
 * then Success or Error. FormErrorsType on a method picks the class a 400 body is read into, and
 * methods without it read plain FormErrors. Every cart method takes a location and an optional
 * reservation as query parameters. Retrofit leaves a null @Query out of the URL, so a null
 * reservation reaches the location's product cart and an id reaches that reservation's add-ons
 * cart.
 */
package app.api

import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartItemForm
import com.caldano.gritty.api.models.ChangePasswordForm
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.CheckoutRequest
import com.caldano.gritty.api.models.ClassResponse
import com.caldano.gritty.api.models.ClassesPage
import com.caldano.gritty.api.models.CodeForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DateTimeQueryParam
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.OrdersPage
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.ProfileFormErrors
import com.caldano.gritty.api.models.ReservationForm
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.ReservationsPage
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Order
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in member's API (base_endpoint): the account, the schedule as the member sees it,
 * reservations, the cart and orders. Carts are kept per location, and per reservation for add-ons.
 */
interface CustomerApi {
    /**
     * Account comes back from this read and also from updateAccount, updateProfile and
     * uploadProfileImage, so every account change answers with the whole updated account.
     */
    @GET("account/")
    fun account(): Flow<ApiState<Account>>

    /** Changes the fields given (snake_case names, as Account has them; home_location by id). */
    @PATCH("account/")
    fun updateAccount(@Body fields: JsonObject): Flow<ApiState<Account>>

    /** Changes the profile fields given, as updateAccount does, with the fields' errors when refused. */
    @FormErrorsType(ProfileFormErrors::class)
    @PATCH("account/")
    fun updateProfile(@Body fields: JsonObject): Flow<ApiState<Account>>

    /** Replaces the profile photo with the image sent (part "profile_image"). */
    @FormErrorsType(ProfileFormErrors::class)
    @Multipart
    @POST("account/profile-image/")
    fun uploadProfileImage(@Part image: MultipartBody.Part): Flow<ApiState<Account>>

    /** Saves a new card; its billing provider may decline it. */
    @FormErrorsType(PaymentsFormErrors::class)
    @POST("account/credit-cards/")
    fun addCreditCard(@Body form: CreditCardForm): Flow<ApiState<CreditCard>>

    /** Changes a saved card's expiry. */
    @FormErrorsType(PaymentsFormErrors::class)
    @PATCH("account/credit-cards/{id}/")
    fun updateCreditCard(@Path("id") cardId: String, @Body form: CreditCardForm): Flow<ApiState<CreditCard>>

    @DELETE("account/credit-cards/{id}/")
    fun deleteCreditCard(@Path("id") cardId: String): Flow<ApiState<Unit>>

    /**
     * A refused change arrives as a FormException holding AccountFormErrors, the same error type
     * that deleteAccount uses.
     */
    @FormErrorsType(AccountFormErrors::class)
    @POST("account/change-password/")
    fun changePassword(@Body form: ChangePasswordForm): Flow<ApiState<Unit>>

    @FormErrorsType(AccountFormErrors::class)
    @POST("account/delete/")
    fun deleteAccount(@Body form: DeleteAccountForm): Flow<ApiState<Unit>>

    @GET("account/achievements/")
    fun achievements(): Flow<ApiState<Achievements>>

    /**
     * Credits and memberships come back as plain lists, not paged like classes, reservations and
     * orders.
     */
    @GET("credits/")
    fun credits(): Flow<ApiState<List<Credit>>>

    @GET("memberships/")
    fun memberships(): Flow<ApiState<List<Membership>>>

    /** Classes from startDate (a day) or startDateTime (today, from that time) to endDate. */
    @GET("classes/")
    fun classes(
        @Query("start_date") startDate: DateQueryParam?,
        @Query("start_datetime") startDateTime: DateTimeQueryParam?,
        @Query("end_date") endDate: DateQueryParam,
        @Query("region") regionId: String?,
        @Query("location") locationIds: List<String>,
        @Query("instructor") instructorIds: List<String>,
        @Query("class_type") classTypeIds: List<String>,
        @Query("classroom") classRoomIds: List<String>,
        @Query("page") page: Int
    ): Flow<ApiState<ClassesPage>>

    @GET("classes/{id}/")
    fun scheduledClass(@Path("id") classId: String): Flow<ApiState<ClassResponse>>

    /** The member's reservations; all of them when no page is asked for. */
    @GET("reservations/")
    fun reservations(
        @Query("upcoming") upcoming: Boolean,
        @Query("ordering") ordering: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Flow<ApiState<ReservationsPage>>

    /**
     * Reserving, cancelling, checking in and changing spot all answer with the same
     * ReservationResponse type.
     */
    @POST("reservations/")
    fun reserve(@Body form: ReservationForm): Flow<ApiState<ReservationResponse>>

    @POST("reservations/{id}/cancel/")
    fun cancelReservation(@Path("id") reservationId: String): Flow<ApiState<ReservationResponse>>

    /**
     * Check-in is the only reservation action with a form error type: its 400 body is read as
     * AdvertisingFormErrors, while the other three read plain FormErrors.
     */
    @FormErrorsType(AdvertisingFormErrors::class)
    @POST("reservations/{id}/check-in/")
    fun checkIn(@Path("id") reservationId: String): Flow<ApiState<ReservationResponse>>

    @POST("reservations/{id}/change-spot/")
    fun changeSpot(@Path("id") reservationId: String, @Body form: ChangeSpotForm): Flow<ApiState<ReservationResponse>>

    /**
     * A null status leaves the filter out. reservationId defaults to null, which Retrofit also
     * omits, so orders are narrowed to one reservation only when an id is passed.
     */
    @GET("orders/")
    fun orders(
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("reservation") reservationId: String? = null
    ): Flow<ApiState<OrdersPage>>

    /**
     * The location plus the optional reservation pick the cart, so the same pair must be passed to
     * every cart method below to stay on one cart.
     */
    @GET("cart/")
    fun cart(@Query("location") locationId: String, @Query("reservation") reservationId: String?): Flow<ApiState<Cart>>

    /**
     * Each cart change answers with the whole updated Cart rather than with only the item changed.
     */
    @POST("cart/items/")
    fun addToCart(
        @Query("location") locationId: String,
        @Query("reservation") reservationId: String?,
        @Body form: CartItemForm
    ): Flow<ApiState<Cart>>

    @POST("cart/discount/")
    fun applyDiscount(
        @Query("location") locationId: String,
        @Query("reservation") reservationId: String?,
        @Body form: CodeForm
    ): Flow<ApiState<Cart>>

    /**
     * Removing a discount sends only the cart's location and reservation, with no code and no
     * body.
     */
    @DELETE("cart/discount/")
    fun removeDiscount(@Query("location") locationId: String, @Query("reservation") reservationId: String?): Flow<ApiState<Cart>>

    /** Adds the gift card's balance to the account balance the cart can use. */
    @POST("cart/gift-card/")
    fun redeemGiftCard(
        @Query("location") locationId: String,
        @Query("reservation") reservationId: String?,
        @Body form: CodeForm
    ): Flow<ApiState<Cart>>

    /**
     * A refused payment is read as PaymentsFormErrors, as the card methods are. Success answers
     * with the placed Order, not with a Cart.
     */
    @FormErrorsType(PaymentsFormErrors::class)
    @POST("cart/checkout/")
    fun checkout(
        @Query("location") locationId: String,
        @Query("reservation") reservationId: String?,
        @Body request: CheckoutRequest
    ): Flow<ApiState<Order>>
}
