package app.di2;

import app.account.AccountFragment;
import vg.b_2;

/**
 * Keep this interface and its Builder both on AccountFragment.
 */
public interface SearchSubcomponent extends b_2<AccountFragment> {
  interface Builder extends b_2.a_2<AccountFragment> {}
}
