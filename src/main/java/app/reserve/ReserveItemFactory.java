package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import com.caldano.gritty.ui.reserve.ReserveItemPresenter;

import gh.a_2;

import xg.e_2;

/**
 * Returns a new ReserveItemPresenter on each get(), built from Resources and then EventAnalytics.
 */
public final class ReserveItemFactory implements e_2<ReserveItemPresenter> {
    private final a_2<Resources> resourcesProvider;

    private final a_2<EventAnalytics> stringProvider;

    public ReserveItemFactory(a_2<Resources> resourcesProvider,
        a_2<EventAnalytics> stringProvider) {
        this.resourcesProvider = resourcesProvider;
        this.stringProvider = stringProvider;
    }

    /**
     * Both values are fetched again on every call. The field named stringProvider supplies the
     * EventAnalytics argument.
     */
    @Override
    public ReserveItemPresenter get() {
        return newInstance(resourcesProvider.get(), stringProvider.get());
    }

    public static ReserveItemFactory create(a_2<Resources> resourcesProvider,
        a_2<EventAnalytics> stringProvider) {
        return new ReserveItemFactory(resourcesProvider, stringProvider);
    }

    public static ReserveItemPresenter newInstance(Resources resources, EventAnalytics string) {
        return new ReserveItemPresenter(resources, string);
    }
}
