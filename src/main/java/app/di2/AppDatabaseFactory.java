package app.di2;

import android.content.Context;

import com.caldano.gritty.room.AppDatabase;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces an AppDatabase through DatabaseModule.provideDatabase, given a Context.
 */
public final class AppDatabaseFactory implements e_2<AppDatabase> {
  private final DatabaseModule module;

  private final a_2<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      a_2<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    return i_2.e(instance.provideDatabase(context));
  }

  @Override
  public AppDatabase get() {
    // Reads the context on every call. This class keeps no database between calls.
    return provideAppDatabase(module, contextProvider.get());
  }
}
