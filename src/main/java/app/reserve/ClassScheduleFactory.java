package app.reserve;

import app.chat.Consumer;
import app.chat.MessageSource;
import app.messages.DispatcherProvider;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import gh.a_2;

import hh.t_2;

import java.util.Date;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Produces a new ScheduleInteractor per get(). It takes two channel-like dependencies that differ
 * only in element type. The MessageSource's element type is the same one the Consumer in
 * ScheduledClassesViewModelFactory takes. The Consumer here takes LoadNextPageEvent.
 */
public final class ClassScheduleFactory implements e_2<ScheduleInteractor> {
    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<DispatcherProvider> httpClientProvider;

    private final a_2<ClassesCompletedState> repositoryProvider;

    private final a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider;

    private final a_2<ClassListCallback> itemBuilderProvider;

    private final a_2<Consumer<LoadNextPageEvent>> subjectProvider;

    /**
     * Argument order is dispatcher, repository, pair source, callback, event consumer, scope. The
     * scope is last even though its field is declared first. create() and newInstance follow the
     * same order.
     */
    public ClassScheduleFactory(a_2<DispatcherProvider> httpClientProvider,
        a_2<ClassesCompletedState> repositoryProvider,
        a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider,
        a_2<ClassListCallback> itemBuilderProvider,
        a_2<Consumer<LoadNextPageEvent>> subjectProvider,
        a_2<p0_2> coroutineScopeProvider) {
        this.httpClientProvider = httpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.pairCacheProvider = pairCacheProvider;
        this.itemBuilderProvider = itemBuilderProvider;
        this.subjectProvider = subjectProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * All six dependencies are fetched on every call. The factory keeps no built instance, so
     * repeated calls never return the same interactor.
     */
    @Override
    public ScheduleInteractor get() {
        return newInstance(httpClientProvider.get(), repositoryProvider.get(), pairCacheProvider.get(), itemBuilderProvider.get(), subjectProvider.get(), coroutineScopeProvider.get());
    }

    public static ClassScheduleFactory create(a_2<DispatcherProvider> httpClientProvider,
        a_2<ClassesCompletedState> repositoryProvider,
        a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pairCacheProvider,
        a_2<ClassListCallback> itemBuilderProvider,
        a_2<Consumer<LoadNextPageEvent>> subjectProvider,
        a_2<p0_2> coroutineScopeProvider) {
        return new ClassScheduleFactory(httpClientProvider, repositoryProvider, pairCacheProvider, itemBuilderProvider, subjectProvider, coroutineScopeProvider);
    }

    /**
     * Must mirror the ScheduleInteractor constructor exactly. get() delegates here, so a changed
     * argument list needs matching edits in get(), create() and that constructor.
     */
    public static ScheduleInteractor newInstance(DispatcherProvider httpClient,
        ClassesCompletedState repository,
        MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>> pairCache,
        ClassListCallback itemBuilder, Consumer<LoadNextPageEvent> subject,
        p0_2 coroutineScope) {
        return new ScheduleInteractor(httpClient, repository, pairCache, itemBuilder, subject, coroutineScope);
    }
}
