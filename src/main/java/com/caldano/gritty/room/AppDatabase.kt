/*
 * Room database with a single table of ClassNotificationEntity rows, declared at version 5, and
 * four migrations that carry a stored database from version 1 up to 5 one step at a time. Each
 * migration adds one NOT NULL column with a default, so rows that already exist get a value
 * without being rewritten. The DAO getter is the only access point the class declares.
 */
package com.caldano.gritty.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.notification2.ClassNotificationEntity
import app.notification2.NotificationDao
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication

@androidx.room.Database(
    entities = [ClassNotificationEntity::class],
    version = 5, exportSchema = false
)
abstract class AppDatabase: RoomDatabase() {
    abstract fun getClassNotificationDao(): NotificationDao

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get 0 as their geo check-in end time.
                database.execSQL("ALTER TABLE ClassNotificationEntity ADD COLUMN 'geoCheckInEndMillis' INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ClassNotificationEntity ADD COLUMN 'geoCheckInStartMillis' INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The default is read from app resources when the migration runs, so it follows
                // the locale active then and needs GrittyApplication.instance to be set before the
                // database opens.
                val studioLabel = GrittyApplication.instance.resources.getString(R.string.the_studio)
                // Quotes are doubled so the label stays a valid SQL string literal
                database.execSQL("ALTER TABLE ClassNotificationEntity ADD COLUMN 'location' TEXT NOT NULL DEFAULT '" + studioLabel.replace("'", "''") + "'")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get an empty class name.
                database.execSQL("ALTER TABLE ClassNotificationEntity ADD COLUMN 'className' TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
