/*
 * Opens the Room AppDatabase under a fixed file name and registers the migration chain from schema
 * version 1 through 5.
 */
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
        // Passing applicationContext keeps the builder from holding an Activity. Room applies the
        // registered steps one after another; for example, a version 2 file runs 2_3, then 3_4,
        // then 4_5.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "com.caldano.gfxfit_clientapp_db",
        ).addMigrations(AppDatabase.MIGRATION_1_2)
            .addMigrations(AppDatabase.MIGRATION_2_3)
            .addMigrations(AppDatabase.MIGRATION_3_4)
            .addMigrations(AppDatabase.MIGRATION_4_5)
            .build()
    }
}
