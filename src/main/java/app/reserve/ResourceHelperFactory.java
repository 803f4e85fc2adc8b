/*
 * Builds a ReservationComponentsMapper for Dagger from Resources alone: get() reads the provider
 * once per call, and newInstance wraps the value in a new mapper, so nothing is cached.
 */
package app.reserve;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ResourceHelperFactory implements Factory<ReservationComponentsMapper> {
    private final Provider<Resources> resourcesProvider;

    public ResourceHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Every call makes a new mapper; whether the Resources value is shared depends on how the
     * provider is bound.
     */
    @Override
    public ReservationComponentsMapper get() {
        return newInstance(resourcesProvider.get());
    }

    public static ResourceHelperFactory create(Provider<Resources> resourcesProvider) {
        return new ResourceHelperFactory(resourcesProvider);
    }

    public static ReservationComponentsMapper newInstance(Resources resources) {
        return new ReservationComponentsMapper(resources);
    }
}
