/*
 * Declares the Dagger Android injector for ProfileItem, along with its nested factory type.
 */
package app.di2;

import dagger.android.AndroidInjector;
import profile.ProfileItem;

public interface ProfileItemBindingModule extends AndroidInjector<ProfileItem> {
    interface Factory extends AndroidInjector.Factory<ProfileItem> {
    }
}
