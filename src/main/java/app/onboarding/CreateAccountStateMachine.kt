/*
 * Signs up a new member. selectLocation stores the chosen studio, and submit later reads it.
 * submit checks every field at once and collects all failures into one set, so the screen can flag
 * them together. Only when that set is empty does it build the form and collect the repository's
 * ApiState flow, turning each state into a CreateAccountState for the presenter. A new submit
 * cancels the request still running.
 */
package app.onboarding

import analytics.EventAnalytics
import analytics.SuccessEvent
import android.content.res.Resources
import android.util.Patterns
import app.messages.DispatcherProvider
import app.tenant.AccountRepository
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import reporting.ErrorReporter
import validation.ValidationError

/**
 * Signs a new member up: checks the form (email, names, password of at least 8 characters, a
 * preferred studio, the accepted waiver), then creates the account on the server, whose answer
 * carries the token that signs the member in.
 */
class CreateAccountStateMachine(
    private val presenter: CreateAccountPresenter,
    private val accountRepository: AccountRepository,
    private val errorReporter: ErrorReporter,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.created()
    }

    /**
     * Set only by selectLocation; while it is null, submit refuses the form with a home_location
     * error.
     */
    private var location: Location? = null

    /**
     * The running request's collection, kept so a second submit cancels the first and only one
     * request's states reach the presenter.
     */
    private var job: Job? = null

    fun selectLocation(location: Location) {
        Logger.trace { "location=${location.id}" }
        this.location = location
        presenter.render(CreateAccountState.LocationSelected(location))
    }

    fun submit(
        email: String,
        firstName: String,
        lastName: String,
        password: String,
        phoneNumber: String,
        pronouns: String?,
        isMarketingAllowed: Boolean,
        isOptedInToSms: Boolean,
        isWaiverAccepted: Boolean
    ) {
        Logger.trace { "email=$email" }
        val errors = mutableSetOf<ValidationError>()
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            errors.add(ValidationError.FieldError("email", resources.getString(R.string.email_invalid)))
        }
        // Pairs each API field key with its value, so one loop adds a required error for every
        // blank name; "  " counts as blank.
        listOf("first_name" to firstName, "last_name" to lastName).filter { it.second.isBlank() }.forEach {
            errors.add(ValidationError.FieldError(it.first, resources.getString(R.string.field_required)))
        }
        // The password is neither trimmed here nor in the form, so spaces count: 7 characters
        // fail, 8 pass.
        if (password.length < MIN_PASSWORD_LENGTH) {
            errors.add(ValidationError.FieldError("password", resources.getString(R.string.password_too_short)))
        }
        // A local copy, so that after the null check the compiler lets location.id be read.
        val location = location
        if (location == null) {
            errors.add(ValidationError.FieldError("home_location", resources.getString(R.string.preferred_studio_required)))
        }
        if (!isWaiverAccepted) {
            // The waiver error names no field, so it is added as a Message rather than a
            // FieldError.
            errors.add(ValidationError.Message(resources.getString(R.string.waiver_required)))
        }
        // errors is already non-empty whenever location is null; the extra test only lets the code
        // below treat location as non-null.
        if (errors.isNotEmpty() || location == null) {
            presenter.render(CreateAccountState.Invalid(errors))
            return
        }
        // A blank phone number or pronouns value becomes null after trimming, so the server gets
        // no empty strings.
        val form = CreateAccountForm(
            email.trim(), password, firstName.trim(), lastName.trim(), phoneNumber.trim().ifEmpty { null },
            pronouns?.trim()?.ifEmpty { null }, location.id, isMarketingAllowed, isOptedInToSms, isWaiverAccepted
        )
        job?.cancel()
        // flowOn moves the repository's work to the IO dispatcher, while onEach and the presenter
        // calls run in coroutineScope's context.
        job = accountRepository.createAccount(form)
            .flowOn(dispatcher.io())
            .onEach { state ->
                Logger.verbose { "state=$state" }
                when (state) {
                    is ApiState.Loading -> presenter.render(CreateAccountState.Loading)
                    is ApiState.Success -> {
                        // The success event is tracked before the Created state is rendered.
                        eventAnalytics.trackSuccess(SuccessEvent.SIGN_UP_CREATE_USER_SUCCESS)
                        presenter.render(CreateAccountState.Created(state.model.ephemeralToken))
                    }
                    is ApiState.Error -> {
                        // Idle first clears the loading state, then the server's field errors and
                        // its message are rendered, in that order.
                        presenter.render(CreateAccountState.Idle)
                        presenter.render(CreateAccountState.Invalid(errorReporter.fieldErrors(state.throwable)))
                        presenter.render(CreateAccountState.Message(errorReporter.message(state.throwable)))
                    }
                }
            }
            .launchIn(coroutineScope)
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
    }
}
