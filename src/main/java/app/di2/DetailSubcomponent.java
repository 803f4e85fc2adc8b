package app.di2;

import app.account.LoginState;
import vg.b_2;

/**
 * Declares nothing beyond what b_2 gives, typed to LoginState.
 */
public interface DetailSubcomponent extends b_2<LoginState> {
  public interface Builder extends b_2.a_2<LoginState> {
  }
}
