/*
 * Supplies a MessageSource of ClassDetails through ConnectionModule, which receives a Context, a
 * CoroutineScope and a Lifecycle. The three providers are held unresolved and are read, in that
 * order, only when get runs. Callers can use the static create to build the factory, or the static
 * provideConnectionFlow to build the source directly. get feeds the provider values into the
 * static method.
 */
package app.di2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.chat.MessageSource;
import app.messages.ClassDetails;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a MessageSource of ClassDetails from ConnectionModule, given a Context, a CoroutineScope and an
 * Lifecycle.
 */
public final class ConnectionFlowFactory implements Factory<MessageSource<ClassDetails>> {
  private final ConnectionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Stores the providers without calling them, so nothing tied to the Lifecycle or the scope is
   * touched at construction.
   */
  public ConnectionFlowFactory(ConnectionModule module, Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ConnectionFlowFactory create(ConnectionModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ConnectionFlowFactory(module, contextProvider, scopeProvider, lifecycleProvider);
  }

  public static MessageSource<ClassDetails> provideConnectionFlow(ConnectionModule instance,
      Context context, CoroutineScope scope, Lifecycle lifecycle) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionFlow(context, scope, lifecycle));
  }

  /**
   * Each call builds the source again through the module, and no instance is remembered between
   * calls.
   */
  @Override
  public MessageSource<ClassDetails> get() {
    return provideConnectionFlow(module, contextProvider.get(), scopeProvider.get(), lifecycleProvider.get());
  }
}
