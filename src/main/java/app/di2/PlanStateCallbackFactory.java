/*
 * Provides a PlanStateCallback from PlanFragmentModule.providePlanStateCallback, fed by a
 * PlanState provider. It shares that module and input type with PlanFragmentFactory, and get()
 * routes through the static providePlanStateCallback.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import plan.PlanState;
import plan.PlanStateCallback;

public final class PlanStateCallbackFactory implements Factory<PlanStateCallback> {
  private final PlanFragmentModule module;

  private final Provider<PlanState> inputProvider;

  public PlanStateCallbackFactory(PlanFragmentModule module, Provider<PlanState> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static PlanStateCallback providePlanStateCallback(PlanFragmentModule instance, PlanState input) {
    // A null module result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlanStateCallback(input));
  }

  public static PlanStateCallbackFactory create(PlanFragmentModule module, Provider<PlanState> inputProvider) {
    return new PlanStateCallbackFactory(module, inputProvider);
  }

  @Override
  public PlanStateCallback get() {
    // PlanState is read from its provider at call time.
    return providePlanStateCallback(module, inputProvider.get());
  }
}
