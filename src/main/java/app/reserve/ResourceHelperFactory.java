package app.reserve;

import android.content.res.Resources;

import gh.a_2;

import xg.e_2;

/**
 * Returns a new ReservationComponentsMapper on every get(). Resources is its only dependency and
 * is fetched at call time.
 */
public final class ResourceHelperFactory implements e_2<ReservationComponentsMapper> {
    private final a_2<Resources> resourcesProvider;

    public ResourceHelperFactory(a_2<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ReservationComponentsMapper get() {
        return newInstance(resourcesProvider.get());
    }

    public static ResourceHelperFactory create(a_2<Resources> resourcesProvider) {
        return new ResourceHelperFactory(resourcesProvider);
    }

    public static ReservationComponentsMapper newInstance(Resources resources) {
        return new ReservationComponentsMapper(resources);
    }
}
