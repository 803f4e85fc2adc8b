/*
 * Declares the Dagger Android injector for InjectedScreen, along with its nested factory type.
 */
package app.di2;

import dagger.android.AndroidInjector;
import screens.InjectedScreen;

public interface InjectedScreenBindingModule extends AndroidInjector<InjectedScreen> {
    interface Factory extends AndroidInjector.Factory<InjectedScreen> {
    }
}
