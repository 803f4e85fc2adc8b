/*
 * Resolves two worker builders and the database from their providers on every get() and hands them
 * to WorkerModule.createWorkerFactory, returning whatever worker factory that module method makes.
 * Nothing is cached here, so each get() asks the providers again. The static provideWorkerFactory
 * is the shared end point for the instance path and for callers holding resolved values. It throws
 * NullPointerException rather than return a null factory.
 */
package app.di2;

import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import com.caldano.gritty.workmanager.CaldaNoWorkerFactory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CaldaNoWorkerFactory built from the feature-flag and class-notification worker
 * builders plus the AppDatabase. Adding a dependency means adding a field and editing the
 * constructor, create, and provideWorkerFactory, keeping one argument order across all of them.
 */
public final class WorkerFactoryFactory implements Factory<CaldaNoWorkerFactory> {
  private final WorkerModule module;

  /**
   * Supplies the builder for the feature-flag worker, passed first to the module.
   */
  private final Provider<FeatureFlagWorker.Builder> featureFlagWorkerProvider;

  /**
   * Supplies the builder for the class-notification worker, passed second.
   */
  private final Provider<ClassNotificationWorker.Builder> notificationWorkerProvider;

  /**
   * Supplies the AppDatabase, passed last.
   */
  private final Provider<AppDatabase> databaseProvider;

  public WorkerFactoryFactory(WorkerModule module,
      Provider<FeatureFlagWorker.Builder> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.Builder> notificationWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.featureFlagWorkerProvider = featureFlagWorkerProvider;
    this.notificationWorkerProvider = notificationWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CaldaNoWorkerFactory get() {
    // If any provider throws, the later ones are not called and no worker factory is produced.
    return provideWorkerFactory(module, featureFlagWorkerProvider.get(), notificationWorkerProvider.get(), databaseProvider.get());
  }

  public static WorkerFactoryFactory create(WorkerModule module,
      Provider<FeatureFlagWorker.Builder> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.Builder> notificationWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new WorkerFactoryFactory(module, featureFlagWorkerProvider, notificationWorkerProvider, databaseProvider);
  }

  public static CaldaNoWorkerFactory provideWorkerFactory(WorkerModule instance,
      FeatureFlagWorker.Builder featureFlagWorker, ClassNotificationWorker.Builder notificationWorker,
      AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.createWorkerFactory(featureFlagWorker, notificationWorker, database));
  }
}
