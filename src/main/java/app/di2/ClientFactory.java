/*
 * Supplies a ScreenViewEvent by calling CreditsModule.provideCreditsViewedEvent, which takes no
 * arguments, on every get(). A null return is rejected with a NullPointerException.
 */
package app.di2;

import analytics.ScreenViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ScreenViewEvent> {
  private final CreditsModule module;

  public ClientFactory(CreditsModule module) {
    this.module = module;
  }

  @Override
  public ScreenViewEvent get() {
    return provideClient(module);
  }

  public static ClientFactory create(CreditsModule module) {
    return new ClientFactory(module);
  }

  public static ScreenViewEvent provideClient(CreditsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditsViewedEvent());
  }
}
