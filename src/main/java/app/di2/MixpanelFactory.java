/*
 * Provides a MixpanelApiWrapper built by AnalyticsModule.provideMixpanel from a Context and
 * TenantConfigPreferences. Both are held as providers and read only inside get(). The static
 * provideMixpanel passes them to the module in context-then-preferences order and rejects a null
 * result.
 */
package app.di2;

import android.content.Context;
import app.messages.MixpanelApiWrapper;
import app.tenant.TenantConfigPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MixpanelFactory implements Factory<MixpanelApiWrapper> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields TenantConfigPreferences, not a view.
   */
  private final Provider<TenantConfigPreferences> viewProvider;

  public MixpanelFactory(AnalyticsModule module, Provider<Context> contextProvider,
      Provider<TenantConfigPreferences> viewProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  public static MixpanelApiWrapper provideMixpanel(
      AnalyticsModule instance, Context context,
      TenantConfigPreferences view) {
    // The Context must come first and the preferences second, matching the module parameters. A
    // null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanel(context, view));
  }

  public static MixpanelFactory create(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigPreferences> viewProvider) {
    return new MixpanelFactory(module, contextProvider, viewProvider);
  }

  @Override
  public MixpanelApiWrapper get() {
    // contextProvider is resolved before viewProvider, following Java's left-to-right argument
    // evaluation.
    return provideMixpanel(module, contextProvider.get(), viewProvider.get());
  }
}
