package app.reserve;

import com.caldano.gritty.ui.reserve.ReserveFragment;

import xg.e_2;

public final class ReserveSingletonFactory implements e_2<ReserveFragment> {
  @Override
  public ReserveFragment get() {
    return newInstance();
  }

  /**
   * The holder class is first initialised on this call, so the JVM creates the one shared factory
   * lazily and thread-safely.
   */
  public static ReserveSingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Still returns a new fragment on every call.
   */
  public static ReserveFragment newInstance() {
    return new ReserveFragment();
  }

  private static final class InstanceHolder {
    private static final ReserveSingletonFactory INSTANCE = new ReserveSingletonFactory();
  }
}
