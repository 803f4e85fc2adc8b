/*
 * Builds ScheduleFilterViewModel2 objects for Dagger from a Lifecycle provider and a
 * CoroutineScope provider. get() reads each provider once per call, and newInstance constructs a
 * new view model from the pair, with no caching.
 */
package app.reserve;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ViewModelScopeFactory implements Factory<ScheduleFilterViewModel2> {
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public ViewModelScopeFactory(Provider<Lifecycle> lifecycleProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public ScheduleFilterViewModel2 get() {
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }

    public static ViewModelScopeFactory create(Provider<Lifecycle> lifecycleProvider,
        Provider<CoroutineScope> coroutineScopeProvider) {
        return new ViewModelScopeFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * Lifecycle goes first and the scope second; ScheduledClassesViewModelFactory requests this
     * type as its viewModelScope dependency.
     */
    public static ScheduleFilterViewModel2 newInstance(Lifecycle lifecycle,
        CoroutineScope coroutineScope) {
        return new ScheduleFilterViewModel2(lifecycle, coroutineScope);
    }
}
