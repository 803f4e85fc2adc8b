package app.di2;

import dagger.android.AndroidInjector;
import app.account.ClassesCompletedFragment;

/**
 * Adds no members; AndroidInjector and its Factory are bound to ClassesCompletedFragment.
 */
public interface ClassSubcomponent extends AndroidInjector<ClassesCompletedFragment> {
    public interface Factory extends AndroidInjector.Factory<ClassesCompletedFragment> {
    }
}
