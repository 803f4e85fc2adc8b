package app.di2;

import app.account.ProfileFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on ProfileFragment.
 */
public interface ProfileSubcomponent extends b_2<ProfileFragment> {
  interface Builder extends b_2.a_2<ProfileFragment> {}
}
