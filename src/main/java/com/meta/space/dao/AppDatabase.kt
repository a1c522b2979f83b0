/*
 * Room database for the transfer records, built once and shared through getInstance. Older version
 * 1 and 2 files reach schema version 3 through two migrations. Each migration adds one column with
 * a default, so upgraded rows hold the same values the entity gives new rows.
 */
package com.meta.space.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meta.space.dao.file.FileTransferDao
import com.meta.space.dao.file.FileTransferEntity
import me.hgj.jetpackmvvm.base.appContext

@Database(entities = [FileTransferEntity::class], version = 3)
abstract class AppDatabase : RoomDatabase() {
    abstract fun fileTransferDao():FileTransferDao
    companion object{
        private var instance: AppDatabase? = null

        /**
         * Adds network_speed with default '', the same as the entity's networkSpeed default, so
         * version 1 rows fit the later schema.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE FileTransferEntity ADD COLUMN 'network_speed' TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE FileTransferEntity ADD COLUMN 'space_type' TEXT NOT NULL DEFAULT '0'")
            }
        }

        // The database is always built on the application context
        fun getInstance(context: Context): AppDatabase {
            // The database is built lazily on the first call, and later calls return the same
            // object, so every repository shares one database.
            if (instance == null) {
                instance = Room.databaseBuilder(
                    appContext,
                    AppDatabase::class.java,
                    "space.db"
                )
                    // 主线程操作
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
            }
            return instance!!
        }
    }
}
