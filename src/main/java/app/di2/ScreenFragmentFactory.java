/*
 * Builds a Fragment by passing an OrderFlow to AgreementDrawModule.provideAgreementDrawFragment.
 * DetailFactory uses the same module and input type. get() delegates to the static
 * provideFragment, which enforces a non-null result.
 */
package app.di2;

import agreement.OrderFlow;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenFragmentFactory implements Factory<Fragment> {
  private final AgreementDrawModule module;

  private final Provider<OrderFlow> argumentsProvider;

  public ScreenFragmentFactory(AgreementDrawModule module, Provider<OrderFlow> argumentsProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
  }

  public static Fragment provideFragment(AgreementDrawModule instance, OrderFlow arguments) {
    // A null Fragment from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementDrawFragment(arguments));
  }

  public static ScreenFragmentFactory create(AgreementDrawModule module,
      Provider<OrderFlow> argumentsProvider) {
    return new ScreenFragmentFactory(module, argumentsProvider);
  }

  @Override
  public Fragment get() {
    // The OrderFlow is requested from its provider every time this runs.
    return provideFragment(module, argumentsProvider.get());
  }
}
