package app.di2;

import app.account.LoginFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on LoginFragment.
 */
public interface LoginSubcomponent extends b_2<LoginFragment> {
  interface Builder extends b_2.a_2<LoginFragment> {}
}
