package app.di2;

import app.account.ChangePasswordFragment;

/**
 * Keyed to ChangePasswordFragment. The nested Factory must carry the same type argument.
 */
public interface SearchSubcomponent2 extends vg.b_2<ChangePasswordFragment> {
  public interface Factory extends vg.b_2.a_2<ChangePasswordFragment> {
  }
}
