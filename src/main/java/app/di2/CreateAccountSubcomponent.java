package app.di2;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

/**
 * Keyed to CreateAccountActivity. The nested Factory must carry the same type argument.
 */
public interface CreateAccountSubcomponent extends vg.b_2<CreateAccountActivity> {
  public interface Factory extends vg.b_2.a_2<CreateAccountActivity> {
  }
}
