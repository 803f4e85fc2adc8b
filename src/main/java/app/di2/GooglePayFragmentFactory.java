/*
 * Builds a Fragment by passing a GooglePayCheckoutFragment from its provider to
 * GooglePayModule.provideGooglePayFragment. The static provideFragment holds the call and the null
 * check, and get() supplies the provider's value.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.googlepay.GooglePayCheckoutFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GooglePayFragmentFactory implements Factory<Fragment> {
  private final GooglePayModule module;

  private final Provider<GooglePayCheckoutFragment> inputProvider;

  public GooglePayFragmentFactory(GooglePayModule module,
      Provider<GooglePayCheckoutFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Fragment provideFragment(GooglePayModule instance, GooglePayCheckoutFragment input) {
    // checkNotNullFromProvides throws NullPointerException instead of letting a null Fragment be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePayFragment(input));
  }

  public static GooglePayFragmentFactory create(GooglePayModule module,
      Provider<GooglePayCheckoutFragment> inputProvider) {
    return new GooglePayFragmentFactory(module, inputProvider);
  }

  @Override
  public Fragment get() {
    // The module method runs once per get() call, with the provider's current value.
    return provideFragment(module, inputProvider.get());
  }
}
