package app.reserve;

import app.messages.DispatcherProvider;
import app.tenant.ClassRepository;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * The product is an InstructorAllClassesStateMachine, and each get() returns a new one.
 */
public final class SessionUseCaseFactory implements e_2<InstructorAllClassesStateMachine> {
    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<DispatcherProvider> httpClientProvider;

    private final a_2<ClassRepository> classesApiProvider;

    private final a_2<LineItemEventRelay> reserveUseCaseProvider;

    /**
     * The coroutine scope is the last argument even though its field is declared first. Callers of
     * this constructor and of create() must keep this order.
     */
    public SessionUseCaseFactory(a_2<DispatcherProvider> httpClientProvider,
        a_2<ClassRepository> classesApiProvider,
        a_2<LineItemEventRelay> reserveUseCaseProvider, a_2<p0_2> coroutineScopeProvider) {
        this.httpClientProvider = httpClientProvider;
        this.classesApiProvider = classesApiProvider;
        this.reserveUseCaseProvider = reserveUseCaseProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Resolves the four dependencies in constructor order: dispatcher, class repository, event
     * relay, coroutine scope. Nothing is cached between calls.
     */
    @Override
    public InstructorAllClassesStateMachine get() {
        return newInstance(httpClientProvider.get(), classesApiProvider.get(), reserveUseCaseProvider.get(), coroutineScopeProvider.get());
    }

    public static SessionUseCaseFactory create(a_2<DispatcherProvider> httpClientProvider,
        a_2<ClassRepository> classesApiProvider,
        a_2<LineItemEventRelay> reserveUseCaseProvider, a_2<p0_2> coroutineScopeProvider) {
        return new SessionUseCaseFactory(httpClientProvider, classesApiProvider, reserveUseCaseProvider, coroutineScopeProvider);
    }

    public static InstructorAllClassesStateMachine newInstance(DispatcherProvider httpClient,
        ClassRepository classesApi, LineItemEventRelay reserveUseCase,
        p0_2 coroutineScope) {
        return new InstructorAllClassesStateMachine(httpClient, classesApi, reserveUseCase, coroutineScope);
    }
}
