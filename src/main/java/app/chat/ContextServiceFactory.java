/*
 * Dagger factory that builds a new SlowSmoothScroller around a Context; get() resolves the Context
 * from its provider on each call, and newInstance() takes one directly.
 */
package app.chat;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory<SlowSmoothScroller> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> context) {
    return new ContextServiceFactory(context);
  }

  public static SlowSmoothScroller newInstance(Context context) {
    return new SlowSmoothScroller(context);
  }

  @Override
  public SlowSmoothScroller get() {
    // Nothing is cached here: each call yields a separate scroller.
    return new SlowSmoothScroller(contextProvider.get());
  }
}
