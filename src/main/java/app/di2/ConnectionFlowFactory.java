package app.di2;

import android.content.Context;

import androidx.lifecycle.m_2;

import app.chat.MessageSource;
import app.messages.ClassDetails;
import gh.a_2;
import kotlinx.coroutines.p0_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a MessageSource of ClassDetails from ConnectionModule, given a Context, a p0_2 and an
 * m_2.
 */
public final class ConnectionFlowFactory implements e_2<MessageSource<ClassDetails>> {
  private final ConnectionModule module;

  private final a_2<Context> contextProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  /**
   * Only stores the three sources and reads none of them, so building the factory resolves
   * nothing.
   */
  public ConnectionFlowFactory(ConnectionModule module, a_2<Context> contextProvider,
      a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ConnectionFlowFactory create(ConnectionModule module,
      a_2<Context> contextProvider, a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new ConnectionFlowFactory(module, contextProvider, scopeProvider, lifecycleProvider);
  }

  public static MessageSource<ClassDetails> provideConnectionFlow(ConnectionModule instance,
      Context context, p0_2 scope, m_2 lifecycle) {
    // The module's result passes through i_2.e before it is returned.
    return i_2.e(instance.provideConnectionFlow(context, scope, lifecycle));
  }

  @Override
  public MessageSource<ClassDetails> get() {
    // Reads context, then scope, then lifecycle, on every call.
    return provideConnectionFlow(module, contextProvider.get(), scopeProvider.get(), lifecycleProvider.get());
  }
}
