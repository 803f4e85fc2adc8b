/*
 * Builds InstructorAllClassesStateMachine objects for Dagger from four providers. get() takes one
 * value from each, in the order httpClient, classesApi, reserveUseCase, coroutineScope, and hands
 * them to newInstance, which calls the constructor with them. create wraps the constructor, and
 * nothing is cached, so each get() gives a new state machine.
 */
package app.reserve;

import app.messages.DispatcherProvider;
import app.tenant.ClassRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class SessionUseCaseFactory implements Factory<InstructorAllClassesStateMachine> {
    /**
     * This field is declared first, yet the scope is the last constructor and newInstance
     * argument.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<DispatcherProvider> httpClientProvider;

    private final Provider<ClassRepository> classesApiProvider;

    /**
     * Supplies a StateCallback2, which is passed to the state machine constructor as its third
     * argument.
     */
    private final Provider<StateCallback2> reserveUseCaseProvider;

    public SessionUseCaseFactory(Provider<DispatcherProvider> httpClientProvider,
        Provider<ClassRepository> classesApiProvider,
        Provider<StateCallback2> reserveUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.httpClientProvider = httpClientProvider;
        this.classesApiProvider = classesApiProvider;
        this.reserveUseCaseProvider = reserveUseCaseProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public InstructorAllClassesStateMachine get() {
        return newInstance(httpClientProvider.get(), classesApiProvider.get(), reserveUseCaseProvider.get(), coroutineScopeProvider.get());
    }

    public static SessionUseCaseFactory create(Provider<DispatcherProvider> httpClientProvider,
        Provider<ClassRepository> classesApiProvider,
        Provider<StateCallback2> reserveUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new SessionUseCaseFactory(httpClientProvider, classesApiProvider, reserveUseCaseProvider, coroutineScopeProvider);
    }

    /**
     * This method can be called without Dagger; the arguments reach the constructor unchanged and
     * in the order received.
     */
    public static InstructorAllClassesStateMachine newInstance(DispatcherProvider httpClient,
        ClassRepository classesApi, StateCallback2 reserveUseCase,
        CoroutineScope coroutineScope) {
        return new InstructorAllClassesStateMachine(httpClient, classesApi, reserveUseCase, coroutineScope);
    }
}
