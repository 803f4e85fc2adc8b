/*
 * Dagger factory for VisibilityProxy, which needs no dependencies; a single factory object is
 * shared through instance().
 */
package app.chat;

import dagger.internal.Factory;

public final class DefaultCacheFactory implements Factory<VisibilityProxy> {
  @Override
  public VisibilityProxy get() {
    return newInstance();
  }

  public static DefaultCacheFactory instance() {
    return CacheHolder.INSTANCE;
  }

  public static VisibilityProxy newInstance() {
    return new VisibilityProxy();
  }

  private static final class CacheHolder {
    /**
     * JVM class initialization creates this once, on the first call to instance().
     */
    private static final DefaultCacheFactory INSTANCE = new DefaultCacheFactory();
  }
}
