package app.reserve;

import androidx.lifecycle.m_2;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Each get() builds a new ScheduleFilterViewModel2 from the lifecycle value and the coroutine
 * scope, so two calls never share an instance.
 */
public final class ViewModelScopeFactory implements e_2<ScheduleFilterViewModel2> {
    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    /**
     * The lifecycle comes first and the scope second, the reverse of the field declarations.
     * create() and newInstance use the same order.
     */
    public ViewModelScopeFactory(a_2<m_2> lifecycleProvider,
        a_2<p0_2> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public ScheduleFilterViewModel2 get() {
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }

    public static ViewModelScopeFactory create(a_2<m_2> lifecycleProvider,
        a_2<p0_2> coroutineScopeProvider) {
        return new ViewModelScopeFactory(lifecycleProvider, coroutineScopeProvider);
    }

    public static ScheduleFilterViewModel2 newInstance(m_2 lifecycle,
        p0_2 coroutineScope) {
        return new ScheduleFilterViewModel2(lifecycle, coroutineScope);
    }
}
