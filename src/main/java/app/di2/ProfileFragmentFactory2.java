/*
 * Builds a Fragment by passing a ProfileState from its provider to
 * FragmentStateModule.provideStateFragment. SubscriptionFactory uses the same module and input
 * type. get() delegates to the static provideFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.ProfileState;

public final class ProfileFragmentFactory2 implements Factory<Fragment> {
  private final FragmentStateModule module;

  private final Provider<ProfileState> inputProvider;

  public ProfileFragmentFactory2(FragmentStateModule module,
      Provider<ProfileState> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Fragment provideFragment(FragmentStateModule instance, ProfileState input) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStateFragment(input));
  }

  public static ProfileFragmentFactory2 create(FragmentStateModule module,
      Provider<ProfileState> inputProvider) {
    return new ProfileFragmentFactory2(module, inputProvider);
  }

  @Override
  public Fragment get() {
    // The ProfileState is obtained from its provider on each call.
    return provideFragment(module, inputProvider.get());
  }
}
