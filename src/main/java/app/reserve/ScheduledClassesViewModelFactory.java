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

import analytics.EventAnalytics;

import androidx.lifecycle.m_2;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.navigation.Navigator;

import gh.a_2;

import hh.t_2;

import java.util.Date;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Builds a ScheduleStateMachine from eighteen wrapped dependencies. None of them is fetched until
 * get() is called.
 */
public final class ScheduledClassesViewModelFactory implements e_2<ScheduleStateMachine> {
    /**
     * This field is declared first but is the last argument of the constructor, create() and
     * newInstance. Field declaration order has no effect on wiring.
     */
    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<DispatcherProvider> serviceProvider;

    private final a_2<MessageSource<KeyedItem>> cacheProvider;

    private final a_2<MessageSource<CacheValue>> itemProvider;

    private final a_2<MessageSource<ScheduleAction.ClassFilter>> filterProvider;

    private final a_2<ClassesCompletedState> repositoryProvider;

    private final a_2<m_2> lifecycleProvider;

    private final a_2<ScheduleFilterViewModel2> viewModelScopeProvider;

    private final a_2<Navigator> navigatorProvider;

    private final a_2<EventAnalytics> stringProvider;

    private final a_2<AnalyticsTracker> analyticsProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<CheckoutState> errorHandlerProvider;

    private final a_2<ConflatedEventHolder> retryPolicyProvider;

    private final a_2<Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider;

    private final a_2<ClassRepository> apiServiceProvider;

    private final a_2<AccountRepository> scheduleApiProvider;

    private final a_2<ScheduleNavigator> scheduleNavigatorProvider;

    /**
     * Arguments are matched by position, not by name. For example, stringProvider supplies the
     * EventAnalytics argument and serviceProvider supplies the DispatcherProvider. Keep this order
     * identical to create() and newInstance.
     */
    public ScheduledClassesViewModelFactory(a_2<DispatcherProvider> serviceProvider,
        a_2<MessageSource<KeyedItem>> cacheProvider,
        a_2<MessageSource<CacheValue>> itemProvider,
        a_2<MessageSource<ScheduleAction.ClassFilter>> filterProvider,
        a_2<ClassesCompletedState> repositoryProvider,
        a_2<m_2> lifecycleProvider,
        a_2<ScheduleFilterViewModel2> viewModelScopeProvider, a_2<Navigator> navigatorProvider,
        a_2<EventAnalytics> stringProvider, a_2<AnalyticsTracker> analyticsProvider,
        a_2<Resources> resourcesProvider, a_2<CheckoutState> errorHandlerProvider,
        a_2<ConflatedEventHolder> retryPolicyProvider,
        a_2<Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider,
        a_2<ClassRepository> apiServiceProvider, a_2<AccountRepository> scheduleApiProvider,
        a_2<ScheduleNavigator> scheduleNavigatorProvider,
        a_2<p0_2> coroutineScopeProvider) {
        // Only stores the wrappers. No get() is called here, so building the factory resolves
        // nothing.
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
     * Every call fetches all eighteen dependencies in argument order and returns a new state
     * machine. Any sharing between calls comes only from what the wrapped objects themselves
     * return.
     */
    @Override
    public ScheduleStateMachine get() {
        return newInstance(serviceProvider.get(), cacheProvider.get(), itemProvider.get(), filterProvider.get(), repositoryProvider.get(), lifecycleProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get(), stringProvider.get(), analyticsProvider.get(), resourcesProvider.get(), errorHandlerProvider.get(), retryPolicyProvider.get(), subjectProvider.get(), apiServiceProvider.get(), scheduleApiProvider.get(), scheduleNavigatorProvider.get(), coroutineScopeProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same argument order.
     */
    public static ScheduledClassesViewModelFactory create(a_2<DispatcherProvider> serviceProvider,
        a_2<MessageSource<KeyedItem>> cacheProvider,
        a_2<MessageSource<CacheValue>> itemProvider,
        a_2<MessageSource<ScheduleAction.ClassFilter>> filterProvider,
        a_2<ClassesCompletedState> repositoryProvider,
        a_2<m_2> lifecycleProvider,
        a_2<ScheduleFilterViewModel2> viewModelScopeProvider, a_2<Navigator> navigatorProvider,
        a_2<EventAnalytics> stringProvider, a_2<AnalyticsTracker> analyticsProvider,
        a_2<Resources> resourcesProvider, a_2<CheckoutState> errorHandlerProvider,
        a_2<ConflatedEventHolder> retryPolicyProvider,
        a_2<Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>>> subjectProvider,
        a_2<ClassRepository> apiServiceProvider, a_2<AccountRepository> scheduleApiProvider,
        a_2<ScheduleNavigator> scheduleNavigatorProvider,
        a_2<p0_2> coroutineScopeProvider) {
        return new ScheduledClassesViewModelFactory(serviceProvider, cacheProvider, itemProvider, filterProvider, repositoryProvider, lifecycleProvider, viewModelScopeProvider, navigatorProvider, stringProvider, analyticsProvider, resourcesProvider, errorHandlerProvider, retryPolicyProvider, subjectProvider, apiServiceProvider, scheduleApiProvider, scheduleNavigatorProvider, coroutineScopeProvider);
    }

    /**
     * Builds directly from already resolved values and is what get() delegates to. If the argument
     * list changes, change this method, get(), create() and the ScheduleStateMachine constructor
     * together.
     */
    public static ScheduleStateMachine newInstance(DispatcherProvider service,
        MessageSource<KeyedItem> cache, MessageSource<CacheValue> item,
        MessageSource<ScheduleAction.ClassFilter> filter, ClassesCompletedState repository,
        m_2 lifecycle, ScheduleFilterViewModel2 viewModelScope, Navigator navigator,
        EventAnalytics string, AnalyticsTracker analytics, Resources resources,
        CheckoutState errorHandler, ConflatedEventHolder retryPolicy,
        Consumer<t_2<Date, ApiState<PaginatedScheduledClasses>>> subject, ClassRepository apiService,
        AccountRepository scheduleApi, ScheduleNavigator scheduleNavigator,
        p0_2 coroutineScope) {
        return new ScheduleStateMachine(service, cache, item, filter, repository, lifecycle, viewModelScope, navigator, string, analytics, resources, errorHandler, retryPolicy, subject, apiService, scheduleApi, scheduleNavigator, coroutineScope);
    }
}
