/*
 * Builds a Fragment from PlanFragmentModule.providePlanFragment using the PlanState supplied by a
 * provider. PlanStateCallbackFactory draws on the same module and input type. get() routes through
 * the static provideFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import plan.PlanState;

public final class PlanFragmentFactory implements Factory<Fragment> {
  private final PlanFragmentModule module;

  private final Provider<PlanState> inputProvider;

  public PlanFragmentFactory(PlanFragmentModule module, Provider<PlanState> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Fragment provideFragment(PlanFragmentModule instance, PlanState input) {
    // A null Fragment from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePlanFragment(input));
  }

  public static PlanFragmentFactory create(PlanFragmentModule module,
      Provider<PlanState> inputProvider) {
    return new PlanFragmentFactory(module, inputProvider);
  }

  @Override
  public Fragment get() {
    // The PlanState is resolved from its provider on each call.
    return provideFragment(module, inputProvider.get());
  }
}
