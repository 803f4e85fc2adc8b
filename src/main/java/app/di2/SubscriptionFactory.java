/*
 * Provides a Subscription from FragmentStateModule.provideStateCallback, fed by a ProfileState
 * provider. It shares that module and input type with ProfileFragmentFactory2, and get() routes
 * through the static provideSubscription.
 */
package app.di2;

import callbacks.Subscription;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.ProfileState;

public final class SubscriptionFactory implements Factory<Subscription> {
  private final FragmentStateModule module;

  private final Provider<ProfileState> inputProvider;

  public SubscriptionFactory(FragmentStateModule module, Provider<ProfileState> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Subscription provideSubscription(FragmentStateModule instance, ProfileState input) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(input));
  }

  public static SubscriptionFactory create(FragmentStateModule module,
      Provider<ProfileState> inputProvider) {
    return new SubscriptionFactory(module, inputProvider);
  }

  @Override
  public Subscription get() {
    // ProfileState is resolved from its provider at call time.
    return provideSubscription(module, inputProvider.get());
  }
}
