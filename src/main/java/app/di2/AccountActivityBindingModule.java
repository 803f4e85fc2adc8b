/*
 * Declares the Dagger Android injector for AccountActivity, along with the nested factory type
 * that creates it.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.AccountActivity;
import dagger.android.AndroidInjector;

public interface AccountActivityBindingModule extends AndroidInjector<AccountActivity> {
    interface Factory extends AndroidInjector.Factory<AccountActivity> {
    }
}
