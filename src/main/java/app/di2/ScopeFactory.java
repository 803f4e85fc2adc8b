/*
 * Each get call fetches the current AppCompatActivity from its provider and asks the module for a
 * scope again, so this factory holds no scope between calls.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a CoroutineScope from an AppCompatActivity through
 * LifecycleModule.provideCoroutineScope.
 */
public final class ScopeFactory implements Factory<CoroutineScope> {
  private final LifecycleModule module;

  private final Provider<AppCompatActivity> provider;

  public ScopeFactory(LifecycleModule module, Provider<AppCompatActivity> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoroutineScope get() {
    return provideScope(module, provider.get());
  }

  public static ScopeFactory create(LifecycleModule module,
      Provider<AppCompatActivity> provider) {
    return new ScopeFactory(module, provider);
  }

  public static CoroutineScope provideScope(LifecycleModule instance,
      AppCompatActivity provider) {
    // A null scope from the module throws here rather than being injected into coroutine users.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(provider));
  }
}
