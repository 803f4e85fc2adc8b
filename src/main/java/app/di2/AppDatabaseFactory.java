/*
 * Supplies an AppDatabase by passing a Context to DatabaseModule. The Context provider is read
 * only when get runs, and a null from the module raises a NullPointerException instead of being
 * returned.
 */
package app.di2;

import android.content.Context;

import com.caldano.gritty.room.AppDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  /**
   * No result is cached here: every call fetches a Context and asks the module for a database
   * again.
   */
  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }
}
