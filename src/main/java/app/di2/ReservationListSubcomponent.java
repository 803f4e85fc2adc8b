package app.di2;

import dagger.android.AndroidInjector;
import app.torratro.TorraTroFragment;

/**
 * Keyed to TorraTroFragment. The nested Factory must carry the same type argument.
 */
public interface ReservationListSubcomponent extends AndroidInjector<TorraTroFragment> {
  public interface Factory extends AndroidInjector.Factory<TorraTroFragment> {
  }
}
