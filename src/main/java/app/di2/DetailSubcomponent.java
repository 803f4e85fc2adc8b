package app.di2;

import app.account.LoginState;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to LoginState.
 */
public interface DetailSubcomponent extends AndroidInjector<LoginState> {
  public interface Builder extends AndroidInjector.Factory<LoginState> {
  }
}
