/*
 * A Room database class for a single table, FileTransferEntity. createOpenHelper wraps a
 * RoomOpenHelper delegate around the configured SQLite factory. The delegate creates, drops and
 * validates the table and forwards the open, create and destructive-migration events to the
 * registered callbacks. The invalidation tracker watches that one table, clearAllTables empties
 * it, and fileTransferDao lazily builds one DAO that is shared. The CREATE TABLE statement, the
 * column list in onValidateSchema and the identity hash describe the same schema and must change
 * together.
 */
package com.meta.space.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.meta.space.dao.file.FileTransferDao;
import com.meta.space.dao.file.FileTransferDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class room-compiler 2.6.1 generates for AppDatabase (Room.databaseBuilder looks it up by
 * this name). The table has the column names that the committed FileTransferDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile lets the unlocked first check in fileTransferDao see a DAO that is fully built.
    private volatile FileTransferDao _fileTransferDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 3 is the schema version that Room compares with the version stored in the database file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // All 15 columns are NOT NULL, and id alone is the autoincrement primary key.
                // onValidateSchema expects exactly these names and types.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileTransferEntity` (`create_time` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_size` INTEGER NOT NULL, `file_id` INTEGER NOT NULL, `file_status` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `transfer_type` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `path` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `space_type` TEXT NOT NULL, `network_speed` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master table's row 42 stores the identity hash. It equals the first hash
                // passed to RoomOpenHelper, which compares the two when the database opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f5a0c3d6e2474f9a8c1d2e3f405162')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FileTransferEntity`");
                // The callbacks are read into a local before the null check and the loop.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialized before the user callbacks
                // run, so onOpen callbacks see a tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(15);
                // Each pair is a column name and type. The loop makes every column not-null with
                // no default; id gets primary-key position 1 and the rest get 0. For example,
                // {"id","INTEGER"} becomes Column(id, INTEGER, true, 1, null, ...).
                String[][] _spec = {{"create_time", "INTEGER"}, {"name", "TEXT"}, {"total_size", "INTEGER"},
                        {"file_id", "INTEGER"}, {"file_status", "INTEGER"}, {"current_size", "INTEGER"}, {"type", "INTEGER"},
                        {"progress", "INTEGER"}, {"transfer_type", "INTEGER"}, {"user_id", "TEXT"}, {"path", "TEXT"},
                        {"id", "INTEGER"}, {"parent_id", "INTEGER"}, {"space_type", "TEXT"}, {"network_speed", "TEXT"}};
                for (String[] _column : _spec) {
                    _columns.put(_column[0], new TableInfo.Column(_column[0], _column[1], true,
                            _column[0].equals("id") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // The expected table has no foreign keys and no indices, so an index added to the
                // file would fail the comparison.
                final TableInfo _info = new TableInfo("FileTransferEntity", _columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, "FileTransferEntity");
                // On a mismatch, the result carries both table descriptions, and RoomOpenHelper
                // reports them when it rejects the database.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileTransferEntity(com.meta.space.dao.file.FileTransferEntity).\n"
                            + " Expected:\n" + _info + "\n" + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b1f5a0c3d6e2474f9a8c1d2e3f405162", "7a1c2e4b9d0f3a5c6e8b1d2f4a6c8e0b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views exist, so only FileTransferEntity is tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FileTransferEntity");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FileTransferEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs after the transaction ends. VACUUM runs only when no outer
            // transaction is open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The converters are keyed by the DAO interface that needs them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FileTransferDao.class, FileTransferDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public FileTransferDao fileTransferDao() {
        // The fast path skips the lock once the DAO exists. The second check under the lock keeps
        // two racing threads from building two DAOs.
        if (_fileTransferDao != null) {
            return _fileTransferDao;
        }
        synchronized (this) {
            if (_fileTransferDao == null) {
                _fileTransferDao = new FileTransferDao_Impl(this);
            }
            return _fileTransferDao;
        }
    }
}
