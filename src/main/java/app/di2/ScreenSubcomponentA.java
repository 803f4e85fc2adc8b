package app.di2;

import dagger.android.AndroidInjector;
import app.reserve.ReserveFragment;

/**
 * Adds no members; AndroidInjector and its Factory are bound to ReserveFragment.
 */
public interface ScreenSubcomponentA extends AndroidInjector<ReserveFragment> {
    public interface Factory extends AndroidInjector.Factory<ReserveFragment> {
    }
}
