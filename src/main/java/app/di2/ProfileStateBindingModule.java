/*
 * Declares the Dagger Android injector for ProfileState, along with its nested factory type.
 */
package app.di2;

import dagger.android.AndroidInjector;
import profile.ProfileState;

public interface ProfileStateBindingModule extends AndroidInjector<ProfileState> {
    interface Factory extends AndroidInjector.Factory<ProfileState> {
    }
}
