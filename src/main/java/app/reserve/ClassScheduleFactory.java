/*
 * Builds ScheduleInteractor objects for Dagger. The constructor stores six providers, and get()
 * asks each one for a value and hands the six results to newInstance, which calls the
 * ScheduleInteractor constructor. create is a static shortcut to the constructor, and newInstance
 * can also be called directly with ready values, skipping the providers. No instance is cached
 * here, so each get() yields a new interactor.
 */
package app.reserve;

import app.chat.Consumer;
import app.chat.MessageSource;
import app.messages.DispatcherProvider;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.Date;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ClassScheduleFactory implements Factory<ScheduleInteractor> {
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<DispatcherProvider> httpClientProvider;

    private final Provider<FlagViewModel> repositoryProvider;

    /**
     * Supplies a MessageSource of Date and ApiState<PaginatedScheduledClasses> pairs;
     * ScheduledClassesViewModelFactory asks for a Consumer of this same pair type.
     */
    private final Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider;

    private final Provider<ClassListCallback> itemBuilderProvider;

    private final Provider<Consumer<LoadNextPageEvent>> subjectProvider;

    public ClassScheduleFactory(Provider<DispatcherProvider> httpClientProvider,
        Provider<FlagViewModel> repositoryProvider,
        Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider,
        Provider<ClassListCallback> itemBuilderProvider,
        Provider<Consumer<LoadNextPageEvent>> subjectProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        this.httpClientProvider = httpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.pairCacheProvider = pairCacheProvider;
        this.itemBuilderProvider = itemBuilderProvider;
        this.subjectProvider = subjectProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are asked in parameter order,
     * httpClient first and coroutineScope last, even though coroutineScopeProvider is the first
     * field declared.
     */
    @Override
    public ScheduleInteractor get() {
        return newInstance(httpClientProvider.get(), repositoryProvider.get(), pairCacheProvider.get(), itemBuilderProvider.get(), subjectProvider.get(), coroutineScopeProvider.get());
    }

    public static ClassScheduleFactory create(Provider<DispatcherProvider> httpClientProvider,
        Provider<FlagViewModel> repositoryProvider,
        Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider,
        Provider<ClassListCallback> itemBuilderProvider,
        Provider<Consumer<LoadNextPageEvent>> subjectProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        return new ClassScheduleFactory(httpClientProvider, repositoryProvider, pairCacheProvider, itemBuilderProvider, subjectProvider, coroutineScopeProvider);
    }

    /**
     * The arguments pass to the ScheduleInteractor constructor unchanged and in the same order
     * they arrive.
     */
    public static ScheduleInteractor newInstance(DispatcherProvider httpClient,
        FlagViewModel repository,
        MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> pairCache,
        ClassListCallback itemBuilder, Consumer<LoadNextPageEvent> subject,
        CoroutineScope coroutineScope) {
        return new ScheduleInteractor(httpClient, repository, pairCache, itemBuilder, subject, coroutineScope);
    }
}
