package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ChangePasswordForm
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.CreateAccountResponse
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.InternalAdsConfig
import com.caldano.gritty.api.models.ReservationForm
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.Pagination
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.MultipartBody
import preferences.UserPersistence

/**
 * The signed-in member's account, passes, reservations and orders. The last account read is kept,
 * so that accountFlow observers see every later change, and Loading and Error states still carry
 * it.
 */
class AccountRepository(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val userPersistence: UserPersistence? = null,
) {
    init {
        Logger.trace()
    }

    private val accountState = MutableStateFlow<ApiState<Account>>(ApiState.Loading())

    /** Runs update(), whose caller does not wait for it. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The page count of the last fetchClassHistory page. */
    var totalPages: Int = 0
        private set

    /** Keeps the account read, and saves it as the signed-in user. */
    private fun Flow<ApiState<Account>>.kept(): Flow<ApiState<Account>> = onEach { state ->
        if (state is ApiState.Success) userPersistence?.saveUser(state.model)
        accountState.value = when (state) {
            is ApiState.Loading -> ApiState.Loading(accountState.value.model)
            is ApiState.Success -> state
            is ApiState.Error -> ApiState.Error(accountState.value.model, state.throwable)
        }
    }

    /** Reads the account once. */
    fun fetchAccount(): Flow<ApiState<Account>> {
        Logger.trace()
        return customerApi.account().kept()
    }

    fun getAccount(): Flow<ApiState<Account>> = fetchAccount()

    /** Reads the account, then follows every change to it. */
    fun accountFlow(): Flow<ApiState<Account>> {
        Logger.trace()
        return accountState.onStart { fetchAccount().collect() }
    }

    fun getAccountFlow(): Flow<ApiState<Account>> = accountFlow()

    /** Makes location the member's home location. */
    fun update(location: Location) {
        Logger.trace { "location=${location.id}" }
        val fields = JsonObject().apply { addProperty("home_location", location.id) }
        scope.launch { customerApi.updateAccount(fields).kept().collect() }
    }

    /**
     * Sets one opt-in of the account ("is_marketing_allowed", "is_opted_in_to_sms"), recording the
     * opt-in copy of each channel that the member saw.
     */
    fun updateCommunicationPreference(
        key: String,
        value: Boolean,
        emailOptInCopy: String?,
        smsOptInCopy: String?
    ): Flow<ApiState<Account>> {
        Logger.trace { "key=$key, value=$value" }
        val fields = JsonObject().apply {
            addProperty(key, value)
            addProperty("email_marketing_opt_in_copy", emailOptInCopy)
            addProperty("sms_marketing_opt_in_copy", smsOptInCopy)
        }
        return customerApi.updateAccount(fields).kept()
    }

    /** Changes the profile fields given (snake_case names); a refusal carries the fields' errors. */
    fun updateProfile(fields: JsonObject): Flow<ApiState<Account>> {
        Logger.trace { "fields=${fields.keySet()}" }
        return customerApi.updateProfile(fields).kept()
    }

    /** Replaces the profile photo. */
    fun uploadProfileImage(image: MultipartBody.Part): Flow<ApiState<Account>> {
        Logger.trace()
        return customerApi.uploadProfileImage(image).kept()
    }

    /** Saves a new card on the account; the card's billing provider may decline it. */
    fun addCreditCard(number: String, expMonth: Int, expYear: Int): Flow<ApiState<CreditCard>> {
        Logger.trace { "expMonth=$expMonth, expYear=$expYear" }
        return customerApi.addCreditCard(CreditCardForm(number, expMonth, expYear))
    }

    /** Changes the expiry of a saved card. */
    fun updateCreditCard(cardId: String, expMonth: Int, expYear: Int): Flow<ApiState<CreditCard>> {
        Logger.trace { "cardId=$cardId, expMonth=$expMonth, expYear=$expYear" }
        return customerApi.updateCreditCard(cardId, CreditCardForm(null, expMonth, expYear))
    }

    fun deleteCreditCard(cardId: String): Flow<ApiState<Unit>> {
        Logger.trace { "cardId=$cardId" }
        return customerApi.deleteCreditCard(cardId)
    }

    /** Signs a new member up; no one needs to be signed in. */
    fun createAccount(form: CreateAccountForm): Flow<ApiState<CreateAccountResponse>> {
        Logger.trace { "email=${form.email}" }
        return marianaApi.createAccount(form)
    }

    fun changePassword(currentPassword: String, newPassword: String): Flow<ApiState<Unit>> {
        Logger.trace()
        return customerApi.changePassword(ChangePasswordForm(currentPassword, newPassword))
    }

    fun deleteAccount(form: DeleteAccountForm): Flow<ApiState<Unit>> {
        Logger.trace()
        return customerApi.deleteAccount(form)
    }

    /** The studio's promotion links, read from its config. */
    fun getTenantConfig(): Flow<ApiState<InternalAdsConfig>> {
        Logger.trace()
        return marianaApi.internalAdsConfig()
    }

    fun getCredits(): Flow<ApiState<List<Credit>>> {
        Logger.trace()
        return customerApi.credits()
    }

    fun getMemberships(): Flow<ApiState<List<Membership>>> {
        Logger.trace()
        return customerApi.memberships()
    }

    /** All of the member's upcoming (or past) reservations, guests' and waitlist places included. */
    fun getReservations(upcoming: Boolean): Flow<ApiState<List<Reservation>>> {
        Logger.trace { "upcoming=$upcoming" }
        return customerApi.reservations(upcoming, null, null, null)
            .map { state -> state.mapModel { page -> page.reservations.map { it.toReservation() } } }
    }

    /** One page of reservations; its page count becomes totalPages. */
    fun fetchClassHistory(
        upcoming: Boolean,
        order: ReservationOrder,
        page: Int,
        pageSize: Int
    ): Flow<ApiState<PaginatedClassHistory>> {
        Logger.trace { "upcoming=$upcoming, order=$order, page=$page, pageSize=$pageSize" }
        return customerApi.reservations(upcoming, order.name.lowercase(), page, pageSize)
            .map { state ->
                state.mapModel { response ->
                    PaginatedClassHistory(response.reservations.map { it.toReservation() }, response.pagination)
                }
            }
            .onEach { state ->
                if (state is ApiState.Success) {
                    totalPages = state.model.pagination?.pages ?: 0
                }
            }
    }

    /**
     * One page of orders with its paging data; all orders when status is null. A page without
     * paging data counts as the only one.
     */
    fun getOrders(status: OrderStatus?, nextPage: Int, reservationId: String? = null): Flow<ApiState<Pair<Pagination, List<Order>>>> {
        Logger.trace { "status=$status, nextPage=$nextPage, reservationId=$reservationId" }
        return customerApi.orders(status?.name?.lowercase(), nextPage, reservationId)
            .map { state -> state.mapModel { Pair(it.pagination ?: Pagination(nextPage, nextPage), it.orders) } }
    }

    /** Reserves a place in a class, for the member or a guest. */
    fun reserve(
        classId: String,
        reservationType: ReservationType,
        spotId: String?,
        isGuest: Boolean,
        guestEmail: String?
    ): Flow<ApiState<Reservation>> {
        Logger.trace { "classId=$classId, reservationType=$reservationType, spotId=$spotId, isGuest=$isGuest" }
        return customerApi.reserve(ReservationForm(classId, reservationType, spotId, isGuest, guestEmail))
            .map { state -> state.mapModel { it.toReservation() } }
    }

    fun cancelReservation(reservationId: String): Flow<ApiState<Reservation>> {
        Logger.trace { "reservationId=$reservationId" }
        return customerApi.cancelReservation(reservationId).map { state -> state.mapModel { it.toReservation() } }
    }

    fun checkIn(reservationId: String): Flow<ApiState<Reservation>> {
        Logger.trace { "reservationId=$reservationId" }
        return customerApi.checkIn(reservationId).map { state -> state.mapModel { it.toReservation() } }
    }

    fun changeSpot(form: ChangeSpotForm, reservationId: String): Flow<ApiState<Reservation>> {
        Logger.trace { "reservationId=$reservationId" }
        return customerApi.changeSpot(reservationId, form).map { state -> state.mapModel { it.toReservation() } }
    }
}
