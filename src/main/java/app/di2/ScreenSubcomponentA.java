package app.di2;

import app.reserve.ReserveFragment;

/**
 * Adds no members; vg.b_2 and its Factory are bound to ReserveFragment.
 */
public interface ScreenSubcomponentA extends vg.b_2<ReserveFragment> {
    public interface Factory extends vg.b_2.a_2<ReserveFragment> {
    }
}
