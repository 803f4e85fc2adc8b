/*
 * Builds ScheduleStateMachine objects for Dagger from eighteen providers. The constructor stores
 * each provider in a field, and get() asks every provider for one value and passes the results, in
 * fixed order, to newInstance, which calls the ScheduleStateMachine constructor with them. create
 * wraps the constructor, and newInstance can be called directly with ready values, skipping the
 * providers. Nothing is cached, so each get() returns a new state machine, and each dependency is
 * as shared or as fresh as its own provider's binding.
 */
package app.reserve;

import android.content.res.Resources;

import app.chat.ConflatedEventHolder;
import app.chat.Consumer;
import app.chat.KeyedItem;
import app.chat.MessageSource;
import app.messages.DispatcherProvider;
import app.tenant.AccountRepository;
import app.tenant.ClassRepository;
import app.ui.components.CacheValue;

import analytics.AnalyticsTracker;
import analytics.EventAnalytics;

import androidx.lifecycle.Lifecycle;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.navigation.Navigator;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.Date;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ScheduledClassesViewModelFactory implements Factory<ScheduleStateMachine> {
    /**
     * This field is declared first but passed last to the constructor and to newInstance; field
     * order has no effect on how values are passed.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<DispatcherProvider> serviceProvider;

    /**
     * Three MessageSource providers follow, told apart only by their type arguments KeyedItem,
     * CacheValue and ScheduleAction.ClassFilter, so generics alone keep them from being crossed.
     */
    private final Provider<MessageSource<KeyedItem>> cacheProvider;

    private final Provider<MessageSource<CacheValue>> itemProvider;

    private final Provider<MessageSource<ScheduleAction.ClassFilter>> filterProvider;

    private final Provider<ClassesCompletedState> repositoryProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    /**
     * ViewModelScopeFactory in this package is a Factory of this same type, built from a Lifecycle
     * and a CoroutineScope, both of which this class also requests.
     */
    private final Provider<ScheduleFilterViewModel2> viewModelScopeProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<EventAnalytics> stringProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<CheckoutState> errorHandlerProvider;

    private final Provider<ConflatedEventHolder> retryPolicyProvider;

    /**
     * Consumes pairs of Date and ApiState<PaginatedScheduledClasses>, the same pair type that
     * ClassScheduleFactory receives through a MessageSource.
     */
    private final Provider<Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider;

    /**
     * ClassRepository also feeds SessionUseCaseFactory's state machine, so both objects receive
     * whatever instance its provider supplies.
     */
    private final Provider<ClassRepository> apiServiceProvider;

    private final Provider<AccountRepository> scheduleApiProvider;

    private final Provider<ScheduleNavigator> scheduleNavigatorProvider;

    /**
     * Parameter order here sets the order expected by create and by every caller; each argument is
     * stored, without checks, in the field of the same name.
     */
    public ScheduledClassesViewModelFactory(Provider<DispatcherProvider> serviceProvider,
        Provider<MessageSource<KeyedItem>> cacheProvider,
        Provider<MessageSource<CacheValue>> itemProvider,
        Provider<MessageSource<ScheduleAction.ClassFilter>> filterProvider,
        Provider<ClassesCompletedState> repositoryProvider,
        Provider<Lifecycle> lifecycleProvider,
        Provider<ScheduleFilterViewModel2> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
        Provider<EventAnalytics> stringProvider, Provider<AnalyticsTracker> analyticsProvider,
        Provider<Resources> resourcesProvider, Provider<CheckoutState> errorHandlerProvider,
        Provider<ConflatedEventHolder> retryPolicyProvider,
        Provider<Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider,
        Provider<ClassRepository> apiServiceProvider, Provider<AccountRepository> scheduleApiProvider,
        Provider<ScheduleNavigator> scheduleNavigatorProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.itemProvider = itemProvider;
        this.filterProvider = filterProvider;
        this.repositoryProvider = repositoryProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.viewModelScopeProvider = viewModelScopeProvider;
        this.navigatorProvider = navigatorProvider;
        this.stringProvider = stringProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.subjectProvider = subjectProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.scheduleApiProvider = scheduleApiProvider;
        this.scheduleNavigatorProvider = scheduleNavigatorProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Java evaluates these arguments left to right, so the providers are queried from
     * serviceProvider through coroutineScopeProvider; if one throws, the ones after it are never
     * asked and no state machine is made.
     */
    @Override
    public ScheduleStateMachine get() {
        return newInstance(serviceProvider.get(), cacheProvider.get(), itemProvider.get(), filterProvider.get(), repositoryProvider.get(), lifecycleProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get(), stringProvider.get(), analyticsProvider.get(), resourcesProvider.get(), errorHandlerProvider.get(), retryPolicyProvider.get(), subjectProvider.get(), apiServiceProvider.get(), scheduleApiProvider.get(), scheduleNavigatorProvider.get(), coroutineScopeProvider.get());
    }

    /**
     * Only forwards to the constructor with the same eighteen providers in the same order; it
     * holds no state of its own.
     */
    public static ScheduledClassesViewModelFactory create(Provider<DispatcherProvider> serviceProvider,
        Provider<MessageSource<KeyedItem>> cacheProvider,
        Provider<MessageSource<CacheValue>> itemProvider,
        Provider<MessageSource<ScheduleAction.ClassFilter>> filterProvider,
        Provider<ClassesCompletedState> repositoryProvider,
        Provider<Lifecycle> lifecycleProvider,
        Provider<ScheduleFilterViewModel2> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
        Provider<EventAnalytics> stringProvider, Provider<AnalyticsTracker> analyticsProvider,
        Provider<Resources> resourcesProvider, Provider<CheckoutState> errorHandlerProvider,
        Provider<ConflatedEventHolder> retryPolicyProvider,
        Provider<Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider,
        Provider<ClassRepository> apiServiceProvider, Provider<AccountRepository> scheduleApiProvider,
        Provider<ScheduleNavigator> scheduleNavigatorProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        return new ScheduledClassesViewModelFactory(serviceProvider, cacheProvider, itemProvider, filterProvider, repositoryProvider, lifecycleProvider, viewModelScopeProvider, navigatorProvider, stringProvider, analyticsProvider, resourcesProvider, errorHandlerProvider, retryPolicyProvider, subjectProvider, apiServiceProvider, scheduleApiProvider, scheduleNavigatorProvider, coroutineScopeProvider);
    }

    /**
     * The eighteen parameter types here all differ from one another. Each value goes to the
     * ScheduleStateMachine constructor in exactly the position it arrives, so adding a dependency
     * means changing this method, create, the constructor, the fields and get() together.
     */
    public static ScheduleStateMachine newInstance(DispatcherProvider service,
        MessageSource<KeyedItem> cache, MessageSource<CacheValue> item,
        MessageSource<ScheduleAction.ClassFilter> filter, ClassesCompletedState repository,
        Lifecycle lifecycle, ScheduleFilterViewModel2 viewModelScope, Navigator navigator,
        EventAnalytics string, AnalyticsTracker analytics, Resources resources,
        CheckoutState errorHandler, ConflatedEventHolder retryPolicy,
        Consumer<Pair<Date, ApiState<PaginatedScheduledClasses>>> subject, ClassRepository apiService,
        AccountRepository scheduleApi, ScheduleNavigator scheduleNavigator,
        CoroutineScope coroutineScope) {
        return new ScheduleStateMachine(service, cache, item, filter, repository, lifecycle, viewModelScope, navigator, string, analytics, resources, errorHandler, retryPolicy, subject, apiService, scheduleApi, scheduleNavigator, coroutineScope);
    }
}
