package app.di2;

import app.torratro.TorraTroFragment;

/**
 * Keyed to TorraTroFragment. The nested Factory must carry the same type argument.
 */
public interface ReservationListSubcomponent extends vg.b_2<TorraTroFragment> {
  public interface Factory extends vg.b_2.a_2<TorraTroFragment> {
  }
}
