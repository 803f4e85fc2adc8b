/*
 * Supplies dependency-free ReserveFragment objects: every get() or newInstance call builds a new
 * fragment, while create() always hands back the same factory.
 */
package app.reserve;

import com.caldano.gritty.ui.reserve.ReserveFragment;

import dagger.internal.Factory;

public final class ReserveSingletonFactory implements Factory<ReserveFragment> {
  @Override
  public ReserveFragment get() {
    return newInstance();
  }

  public static ReserveSingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReserveFragment newInstance() {
    return new ReserveFragment();
  }

  /**
   * Holder class: INSTANCE is built once, on the first create() call, with JVM class
   * initialization making that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final ReserveSingletonFactory INSTANCE = new ReserveSingletonFactory();
  }
}
