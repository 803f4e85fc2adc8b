/*
 * Injects members into a CreateAccountActivity; the nested Factory builds an injector from each
 * activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

public interface CreateAccountSubcomponent extends AndroidInjector<CreateAccountActivity> {
  public interface Factory extends AndroidInjector.Factory<CreateAccountActivity> {
  }
}
