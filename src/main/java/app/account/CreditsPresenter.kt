/*
 * Combines the memberships, credits and account flows from the repository into one stream and
 * turns each combined emission into a CreditsState for the callback. An error from any of the
 * three takes precedence. When all three have succeeded, the rows are built. Any other mix reports
 * Loading. Each call to load() cancels the previous collection, so only one collector writes
 * states into the callback. The rows are laid out as memberships, then credits that have not
 * expired, then the account balance.
 */
package app.account

import android.content.res.Resources
import app.credits.CreditsDisplayUtil
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.rows.PriceFormatter
import app.tenant.AccountRepository
import app.ui.adapter.ComponentItem
import app.ui.components.AccountBalanceComponent
import app.ui.components.AccountMembershipComponent
import app.ui.divider.DividerItem
import app.ui.items.Header
import com.caldano.gfxfit.R
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Loads the member's passes: memberships, credits that can still be used, and the account balance.
 * A membership row opens its details.
 */
class CreditsPresenter(
    private val stateCallback: CreditsStateCallback,
    private val accountRepository: AccountRepository,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val creditsDisplayUtil: CreditsDisplayUtil,
    private val navigator: Navigator,
    private val rowLabelEventRelay: PriceFormatter?
) {
    init {
        Logger.created()
    }

    /**
     * The running collection, which the next load() cancels.
     */
    private var job: Job? = null

    fun load() {
        Logger.trace()
        // Without this cancel, a second load() would leave two collectors racing to set the
        // callback's state.
        job?.cancel()
        // combine emits only after each of the three flows has emitted at least once. After that
        // it emits again whenever any of them emits, carrying the latest value of each.
        job = combine(
            accountRepository.getMemberships(),
            accountRepository.getCredits(),
            accountRepository.fetchAccount()
        ) { memberships, credits, account -> Triple(memberships, credits, account) }
            .flowOn(dispatcher.io())
            .onEach { (memberships, credits, account) ->
                Logger.verbose { "memberships=$memberships, credits=$credits, account=$account" }
                // Errors are looked for in the order memberships, credits, account, so only the
                // first one found is shown. For example, if both credits and account fail, the
                // credits error's message is shown.
                val error = listOf(memberships, credits, account).filterIsInstance<ApiState.Error<*>>().firstOrNull()
                // The error branch comes first, so a failure is shown even while the other flows
                // are still loading.
                when {
                    error != null ->
                        stateCallback.state = CreditsState.Message(StringResources.getThrowableMessage(error.throwable))
                    // Only three successes build rows. Any other combination, such as one flow
                    // still loading, falls to Loading.
                    memberships is ApiState.Success && credits is ApiState.Success && account is ApiState.Success ->
                        stateCallback.state = CreditsState.ComponentsUpdated(
                            buildComponents(memberships.model, credits.model, account.model)
                        )
                    else -> stateCallback.state = CreditsState.Loading
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Builds a flat list of rows: the memberships title, then each membership with a divider, then
     * the credits title, then each usable credit as name, status and divider, then the balance.
     */
    private fun buildComponents(memberships: List<Membership>, credits: List<Credit>, account: Account): List<ComponentItem> {
        val items = mutableListOf<ComponentItem>()
        items.add(Header("memberships", resources.getString(R.string.memberships), style = R.style.Header4))
        if (memberships.isEmpty()) {
            items.add(Header("no memberships", resources.getString(R.string.no_memberships)))
        }
        memberships.forEach { membership ->
            items.add(AccountMembershipComponent(membership))
            // The divider's first argument includes the membership id, so each membership's
            // divider gets a different one.
            items.add(DividerItem("membership divider ${membership.id}"))
        }
        items.add(Header("credits", resources.getString(R.string.credits), style = R.style.Header4))
        // `!= true` keeps credits whose expired is false or null, so a credit with no expiry value
        // counts as usable.
        val usable = credits.filter { it.expired != true }
        // The empty check runs on the filtered list, so a member whose credits have all expired
        // sees the no-credits row.
        if (usable.isEmpty()) {
            items.add(Header("no credits", resources.getString(R.string.no_credits)))
        }
        usable.forEach { credit ->
            items.add(Header("credit ${credit.id}", creditsDisplayUtil.creditName(credit), style = R.style.Subtitle1))
            items.add(Header("credit ${credit.id} status", creditsDisplayUtil.creditStatus(credit)))
            items.add(DividerItem("credit divider ${credit.id}"))
        }
        // The balance row is added every time, even when both lists are empty.
        items.add(AccountBalanceComponent(creditsDisplayUtil.balance(account.accountBalances)))
        return items
    }
}
