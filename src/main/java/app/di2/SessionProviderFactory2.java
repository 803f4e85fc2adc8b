/*
 * Produces an AdvertisementInput from RelayModule.createAdvertisementRelay given a CoroutineScope
 * and a Lifecycle. get() resolves both when called and delegates to the static provideSession. Its
 * result is the input AdvertisementsProviderFactory turns into a Consumer<Advertisement>.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.ui.components.AdvertisementInput;

public final class SessionProviderFactory2 implements Factory<AdvertisementInput> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scope;

  private final Provider<Lifecycle> lifecycle;

  public SessionProviderFactory2(RelayModule module, Provider<CoroutineScope> scope,
      Provider<Lifecycle> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public AdvertisementInput get() {
    return provideSession(module, scope.get(), lifecycle.get());
  }

  public static AdvertisementInput provideSession(RelayModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    // A null from createAdvertisementRelay throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createAdvertisementRelay(scope, lifecycle));
  }

  /**
   * Only stores the module and providers; nothing is resolved until get().
   */
  public static SessionProviderFactory2 create(RelayModule module,
      Provider<CoroutineScope> scope, Provider<Lifecycle> lifecycle) {
    return new SessionProviderFactory2(module, scope, lifecycle);
  }
}
