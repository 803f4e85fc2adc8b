/*
 * Backs the personal information screen by passing PurchasesState results to
 * viewModelStore.onResult. load and save both go through run, which collects one account request
 * at a time. run reports Loading, then Dismissed followed by either the success handler or any
 * field errors and a message. save only checks that the first and last names are not blank before
 * sending the trimmed fields as JSON. selectCountry reports the chosen country straight back.
 */
package app.account

import analytics.EventAnalytics
import analytics.TapEvent
import android.content.res.Resources
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.google.gson.JsonObject
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import reporting.ErrorReporter
import validation.ValidationError

/**
 * The personal information screen's presenter: loads the member's account, takes the country they
 * choose, and saves their name, phone, country and pronouns, reporting each result to [viewModelStore].
 */
class ClientPresenter(
    private val viewModelStore: ViewModelStore,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics,
    private val errorReporter: ErrorReporter,
    private val featureFlags: FeatureFlags,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.created()
    }

    /**
     * One job shared by load and save, so starting either one cancels the request still in flight.
     */
    private var job: Job? = null

    fun load() {
        Logger.trace()
        run(accountRepository.fetchAccount()) { account -> viewModelStore.onResult(PurchasesState.Success(account)) }
    }

    fun selectCountry(country: Country) {
        Logger.trace { "country=${country.code}" }
        viewModelStore.onResult(PurchasesState.CountrySuccess(country))
    }

    /** Saves the fields; blank names are refused here, the server checks the rest. */
    fun save(firstName: String, lastName: String, phoneNumber: String, countryCode: String?, pronouns: String?) {
        Logger.trace()
        eventAnalytics.trackTap(TapEvent.PERSONAL_INFO_SAVE_TAPPED)
        // A first name of "  " and a last name of "Lee" give one FieldError, for first_name.
        // Nothing is sent to the server.
        val blank = listOf("first_name" to firstName, "last_name" to lastName)
            .filter { it.second.isBlank() }
            .map { ValidationError.FieldError(it.first, resources.getString(R.string.field_required)) }
            .toSet()
        if (blank.isNotEmpty()) {
            viewModelStore.onResult(PurchasesState.Invalid(blank))
            return
        }
        // country and pronouns are left out of the JSON when null, not sent as null.
        val fields = JsonObject().apply {
            addProperty("first_name", firstName.trim())
            addProperty("last_name", lastName.trim())
            addProperty("phone_number", phoneNumber.trim())
            countryCode?.let { addProperty("country", it) }
            pronouns?.let { addProperty("pronouns", it.trim()) }
        }
        run(accountRepository.updateProfile(fields)) { account ->
            viewModelStore.onResult(PurchasesState.Success(account))
            viewModelStore.onResult(PurchasesState.Message(resources.getString(R.string.personal_info_saved)))
        }
    }

    fun changePassword() {
        Logger.trace()
        eventAnalytics.trackTap(TapEvent.PERSONAL_INFO_CHANGE_PASSWORD_TAPPED)
    }

    private fun run(request: Flow<ApiState<Account>>, onSuccess: (Account) -> Unit) {
        job?.cancel()
        job = request
            .flowOn(dispatcher.io())
            .onEach { state ->
                Logger.verbose { "state=$state" }
                when (state) {
                    is ApiState.Loading -> viewModelStore.onResult(PurchasesState.Loading)
                    is ApiState.Success -> {
                        // Dismissed is reported for both outcomes, before the success handler or
                        // the error results.
                        viewModelStore.onResult(PurchasesState.Dismissed)
                        onSuccess(state.model)
                    }
                    is ApiState.Error -> {
                        viewModelStore.onResult(PurchasesState.Dismissed)
                        // Field errors are reported only when there are some. A message follows in
                        // either case.
                        errorReporter.fieldErrors(state.throwable).takeIf { it.isNotEmpty() }?.let {
                            viewModelStore.onResult(PurchasesState.Invalid(it))
                        }
                        viewModelStore.onResult(PurchasesState.Message(errorReporter.message(state.throwable)))
                    }
                }
            }
            .launchIn(coroutineScope)
    }
}
