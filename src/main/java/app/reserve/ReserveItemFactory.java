/*
 * Builds ReserveItemPresenter objects for Dagger from a Resources provider and an EventAnalytics
 * provider. get() pulls one value from each and passes both to newInstance, which constructs a
 * fresh presenter on each call.
 */
package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;

import com.caldano.gritty.ui.reserve.ReserveItemPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReserveItemFactory implements Factory<ReserveItemPresenter> {
    private final Provider<Resources> resourcesProvider;

    private final Provider<EventAnalytics> stringProvider;

    public ReserveItemFactory(Provider<Resources> resourcesProvider,
        Provider<EventAnalytics> stringProvider) {
        this.resourcesProvider = resourcesProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public ReserveItemPresenter get() {
        return newInstance(resourcesProvider.get(), stringProvider.get());
    }

    public static ReserveItemFactory create(Provider<Resources> resourcesProvider,
        Provider<EventAnalytics> stringProvider) {
        return new ReserveItemFactory(resourcesProvider, stringProvider);
    }

    /**
     * This is a direct path that skips the providers: resources goes first and the EventAnalytics
     * value second, matching the presenter constructor's order.
     */
    public static ReserveItemPresenter newInstance(Resources resources, EventAnalytics string) {
        return new ReserveItemPresenter(resources, string);
    }
}
