package app.di2;

import app.account.ClassesCompletedFragment;

/**
 * Adds no members; vg.b_2 and its Factory are bound to ClassesCompletedFragment.
 */
public interface ClassSubcomponent extends vg.b_2<ClassesCompletedFragment> {
    public interface Factory extends vg.b_2.a_2<ClassesCompletedFragment> {
    }
}
