package app.di2

import android.content.Context
import androidx.room.Room
import com.caldano.gritty.room.AppDatabase
import dagger.Module
import dagger.Provides
import logging.Logger

@Module
class DatabaseModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideDatabase(context: Context): AppDatabase {
        Logger.trace()
        // Keep this file name unchanged, since a new name opens a new, empty database. Room
        // refuses to open on upgrade if any version step lacks a migration.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "com.caldano.gfxfit_clientapp_db",
        ).addMigrations(AppDatabase.migration1To2)
            .addMigrations(AppDatabase.migration2To3)
            .addMigrations(AppDatabase.migration3To4)
            .build()
    }
}
