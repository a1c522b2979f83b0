/*
 * Stores and reads FileTransferEntity rows in one SQLite table through Room's RoomDatabase. The
 * constructor prepares one insert adapter, one delete-by-id adapter, one full-row update adapter
 * and seven reusable SQL statements, all bound to the same database handle. Each write method
 * binds its arguments, runs in a transaction, and releases any borrowed statement in a finally
 * block. Read methods either return a row or list at once on the calling thread, or return
 * LiveData that re-runs its query whenever the table is written. Every bulk statement and query
 * except deleteAll and getFileAll filters on user_id, so a null user binds NULL and matches no
 * row.
 */
package com.meta.space.dao.file;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FileTransferDao by turning each interface call into a fixed SQL statement on the
 * FileTransferEntity table. Instances hold compiled statements tied to one database, so one
 * instance should serve one RoomDatabase for its whole life.
 */
public final class FileTransferDao_Impl implements FileTransferDao {
    /**
     * The database every method goes through for transactions, direct queries and the invalidation
     * tracker that drives the LiveData results; it is fixed at construction and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR ABORT. A constraint conflict makes the statement fail
     * and throw, which also skips the commit in insert.
     */
    private final EntityInsertionAdapter<FileTransferEntity> __insertionAdapterOfFileTransferEntity;

    /**
     * Deletes rows by primary key only. Every other field of the entity passed to delete is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<FileTransferEntity> __deletionAdapterOfFileTransferEntity;

    /**
     * Rewrites all fifteen columns of the row whose id matches the entity's id, using UPDATE OR
     * ABORT, so a constraint conflict throws instead of being skipped.
     */
    private final EntityDeletionOrUpdateAdapter<FileTransferEntity> __updateAdapterOfFileTransferEntity;

    /**
     * Each SharedSQLiteStatement field holds one fixed SQL text. acquire hands out a compiled
     * statement, reusing the cached one when no other caller holds it. Callers must call release
     * afterwards, or later calls keep compiling fresh copies.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetIDFileStatus;

    /**
     * Holds the status update that skips status 3 rows for one transfer_type and user.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetTransferTypeFileStatus;

    /**
     * Holds the delete for rows at exactly status 3 of one transfer_type and user; paired with the
     * next field, whose filter is the exact complement within the same type and user.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTransferTypeSuccessFiles;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTransferTypeLoadFiles;

    /**
     * Holds the compare-and-set status change: only rows whose current status equals a given value
     * are moved to the new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFileStatus;

    /**
     * Holds the statement that moves rows below status 3 to the literal status 4.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateClearNoSuccessFileStatus;

    /**
     * Holds the unfiltered delete that empties the table for every user at once.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds every adapter and statement up front, but each only compiles its SQL the first time
     * it is acquired. The anonymous subclasses close over __db, so they must not be shared with
     * another database.
     */
    public FileTransferDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insert adapter's createQuery and bind must stay in step: the column list, the
        // placeholder list and the bind positions all use the same fifteen-slot order.
        this.__insertionAdapterOfFileTransferEntity = new EntityInsertionAdapter<FileTransferEntity>(__db) {
            @Override
            public String createQuery() {
                // Slot 12 wraps id in nullif(?, 0): an entity whose id is still 0 inserts NULL for
                // id, while any other id, say 7, is written as 7. With an integer primary key
                // SQLite then picks the next rowid for the NULL case; the other fourteen slots are
                // written as bound.
                return "INSERT OR ABORT INTO `FileTransferEntity` (`create_time`,`name`,`total_size`,`file_id`,`file_status`,`current_size`,`type`,`progress`,`transfer_type`,`user_id`,`path`,`id`,`parent_id`,`space_type`,`network_speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }

            // Called once per entity, possibly many times with the same compiled statement during
            // a batch. Every slot is rebound each time, so no value leaks from one entity into the
            // next.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileTransferEntity value) {
                // Bind positions follow the column order in the INSERT text: 1 create_time, 2
                // name, 3 total_size, 4 file_id, through 15 network_speed. Moving a column in the
                // SQL means moving its bind here too.
                stmt.bindLong(1, value.getCreateTime());
                // Android's statement API rejects a null string in bindString, so nullable text
                // fields take the bindNull branch and are stored as SQL NULL rather than failing.
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                // Numeric getters are bound as longs with no null branch. The int-returning
                // getters widen without loss, so a value like 42 is stored as 42.
                stmt.bindLong(3, value.getFileTotalSize());
                stmt.bindLong(4, value.getFileId());
                stmt.bindLong(5, value.getStatus());
                stmt.bindLong(6, value.getCurrentSize());
                stmt.bindLong(7, value.getType());
                stmt.bindLong(8, value.getProgress());
                stmt.bindLong(9, value.getTransferType());
                // user_id may be stored as NULL here. Every user-filtered query and statement in
                // this class compares user_id = ?, which SQL never treats as true for NULL, so
                // such rows are only reached by getFileAll, deleteAll, or the by-id delete and
                // update.
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPath());
                }
                // The raw id goes to slot 12, where the SQL's nullif turns 0 into NULL. The check
                // happens in the database, not here.
                stmt.bindLong(12, value.getId());
                // parent_id is bound as is, with no zero-to-NULL conversion, so a parent id of 0
                // is stored as 0.
                stmt.bindLong(13, value.getParentId());
                // space_type and network_speed are text columns. They are written like the other
                // strings, but reading them back goes through setters rather than the constructor.
                if (value.getSpaceType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSpaceType());
                }
                if (value.getNetworkSpeed() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getNetworkSpeed());
                }
            }
        };
        // Deletion matches on id alone. An entity built with id 0, or with an id absent from the
        // table, deletes nothing and raises no error.
        this.__deletionAdapterOfFileTransferEntity = new EntityDeletionOrUpdateAdapter<FileTransferEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FileTransferEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileTransferEntity value) {
                // Only position 1 exists in the DELETE text, so only the id is bound.
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter rewrites every column from the entity. Fields the caller left at
        // defaults overwrite what is stored, so callers should start from a row read back from the
        // table.
        this.__updateAdapterOfFileTransferEntity = new EntityDeletionOrUpdateAdapter<FileTransferEntity>(__db) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: fifteen SET values in the same order as the insert, then
                // the WHERE id. Unlike the insert, id is not wrapped in nullif, so an id of 0 is
                // written and matched as 0.
                return "UPDATE OR ABORT `FileTransferEntity` SET `create_time` = ?,`name` = ?,`total_size` = ?,`file_id` = ?,`file_status` = ?,`current_size` = ?,`type` = ?,`progress` = ?,`transfer_type` = ?,`user_id` = ?,`path` = ?,`id` = ?,`parent_id` = ?,`space_type` = ?,`network_speed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileTransferEntity value) {
                // Positions 1 to 15 mirror the insert bind exactly, which keeps the two adapters'
                // column order the same.
                stmt.bindLong(1, value.getCreateTime());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                stmt.bindLong(3, value.getFileTotalSize());
                stmt.bindLong(4, value.getFileId());
                stmt.bindLong(5, value.getStatus());
                stmt.bindLong(6, value.getCurrentSize());
                stmt.bindLong(7, value.getType());
                stmt.bindLong(8, value.getProgress());
                stmt.bindLong(9, value.getTransferType());
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPath());
                }
                // Position 12 sets id to the entity's own id. It equals the WHERE value, so the
                // key does not change.
                stmt.bindLong(12, value.getId());
                stmt.bindLong(13, value.getParentId());
                if (value.getSpaceType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSpaceType());
                }
                if (value.getNetworkSpeed() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getNetworkSpeed());
                }
                // Position 16 selects the target row. Example: an entity with id 12 runs SET ...,
                // id = 12 ... WHERE id = 12. If no row 12 exists, zero rows change and no
                // exception is thrown.
                stmt.bindLong(16, value.getId());
            }
        };
        // Changes one row's status, identified by both id and user_id, so an id belonging to
        // another user is left alone.
        this.__preparedStmtOfSetIDFileStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is status, id, user_id; setIDFileStatus binds in this order,
                // not in its own parameter order.
                final String _query = "UPDATE FileTransferEntity SET file_status = ? where id=? and user_id = ?";
                return _query;
            }
        };
        // Bulk status change for one transfer_type and user that leaves status 3 rows untouched.
        this.__preparedStmtOfSetTransferTypeFileStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: rows of type 2 for one user at statuses 0, 3 and 4 with a new status of
                // 1 end at 1, 3 and 1. The status 3 row is the only one kept.
                final String _query = "UPDATE FileTransferEntity SET file_status=? where transfer_type=? and file_status != 3 and user_id = ?";
                return _query;
            }
        };
        // Deletes one user's rows of one transfer_type, but only those at status 3.
        this.__preparedStmtOfDeleteTransferTypeSuccessFiles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite accepts == as equality, so file_status == 3 behaves exactly like
                // file_status = 3.
                final String _query = "DELETE  FROM FileTransferEntity where transfer_type = ? and file_status == 3 and user_id = ?";
                return _query;
            }
        };
        // Deletes the rows the statement above keeps: one user's rows of one type at any status
        // other than 3. Running both empties that type for that user.
        this.__preparedStmtOfDeleteTransferTypeLoadFiles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row whose file_status is NULL fails both != 3 here and == 3 above, so neither
                // delete removes it.
                final String _query = "DELETE  FROM FileTransferEntity where transfer_type = ? and file_status != 3 and user_id = ?";
                return _query;
            }
        };
        // Compare-and-set on status: only rows currently at the given from-status change, so rows
        // that already moved on are not overwritten.
        this.__preparedStmtOfUpdateFileStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is new status, transfer_type, old status, user_id.
                // updateFileStatus binds toState first even though its parameters list fromState
                // first.
                final String _query = "UPDATE FileTransferEntity SET file_status=? where transfer_type=? and file_status=? and user_id = ?";
                return _query;
            }
        };
        // Moves one user's rows of one transfer_type from any status below 3 to status 4.
        this.__preparedStmtOfUpdateClearNoSuccessFileStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The target status 4 is fixed in the SQL, not a parameter. Example: statuses 0,
                // 1, 2, 3, 5 become 4, 4, 4, 3, 5; only values below 3 change.
                final String _query = "UPDATE FileTransferEntity SET file_status = 4 where transfer_type=? and file_status < 3 and user_id = ?";
                return _query;
            }
        };
        // Removes every row in the table with no user or type filter.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No placeholders, so deleteAll binds nothing before running it.
                final String _query = "DELETE  FROM FileTransferEntity";
                return _query;
            }
        };
    }

    /**
     * Inserts zero or more entities in one transaction: either all rows are written or, if any
     * insert throws, none are kept.
     */
    @Override
    public void insert(final FileTransferEntity... fileTransferEntity) {
        // Throws if this thread carries a suspending transaction's context without holding that
        // transaction, since a blocking write here could not join it.
        __db.assertNotSuspendingTransaction();
        // The transaction wraps the whole batch, so a conflict on the third entity also undoes the
        // first two.
        __db.beginTransaction();
        try {
            // Binds and runs the compiled INSERT once per array element. An empty array runs no
            // insert but still opens and commits an empty transaction.
            __insertionAdapterOfFileTransferEntity.insert(fileTransferEntity);
            // Reached only if every insert succeeded. If any insert throws, this line is skipped
            // and endTransaction rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing if it was marked successful and rolling back
            // otherwise. The exception, if any, still reaches the caller.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the single row with the entity's id. The row count the adapter returns is ignored,
     * so a missing row is silent.
     */
    @Override
    public void delete(final FileTransferEntity fileTransferEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. It returns the number of rows removed,
            // discarded here.
            __deletionAdapterOfFileTransferEntity.handle(fileTransferEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row that has the entity's id with all of the entity's fields, inside a
     * transaction so a conflict leaves the row as it was.
     */
    @Override
    public void update(final FileTransferEntity fileTransferEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Zero matching rows means nothing changes, and the caller is not told.
            __updateAdapterOfFileTransferEntity.handle(fileTransferEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the status of the one row matching id and userID. Other users' rows with the same id
     * are not touched.
     */
    @Override
    public void setIDFileStatus(final int id, final int status, final String userID) {
        __db.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement, or a fresh one if it is already in
        // use. It must be balanced by the release in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetIDFileStatus.acquire();
        int _argIndex = 1;
        // Status goes to position 1 because the SQL's SET comes before WHERE. Example:
        // setIDFileStatus(5, 2, "u") binds 2, 5, "u".
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        // A null userID binds NULL, and user_id = NULL is never true, so the update then changes
        // no rows.
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        // Arguments are bound before the transaction opens. Only executeUpdateDelete runs inside
        // it.
        __db.beginTransaction();
        try {
            // Returns the number of rows changed, which is dropped. Callers cannot tell whether
            // the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the shared statement is
            // returned to the pool even when execution throws.
            __preparedStmtOfSetIDFileStatus.release(_stmt);
        }
    }

    /**
     * Sets one status on all of a user's rows of one transfer_type, skipping rows already at
     * status 3.
     */
    @Override
    public void setTransferTypeFileStatus(final int type, final int status, final String userID) {
        __db.assertNotSuspendingTransaction();
        // Same acquire and release pattern as the other bulk writes. The statement stays borrowed
        // until the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTransferTypeFileStatus.acquire();
        int _argIndex = 1;
        // Binds status, type, userID to match SET file_status=?, transfer_type=?, user_id=?, which
        // differs from the parameter order type, status, userID.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 3;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        // One statement in one transaction. The transaction makes the whole bulk change commit or
        // roll back as a unit.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetTransferTypeFileStatus.release(_stmt);
        }
    }

    /**
     * Removes a user's rows of one transfer_type at status 3. Rows at any other status stay.
     */
    @Override
    public void deleteTransferTypeSuccessFiles(final int type, final String userID) {
        __db.assertNotSuspendingTransaction();
        // Borrowed statement; released in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferTypeSuccessFiles.acquire();
        int _argIndex = 1;
        // Two placeholders: transfer_type, then user_id.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
            // Deletes every matching row at once. The count is not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTransferTypeSuccessFiles.release(_stmt);
        }
    }

    /**
     * Removes a user's rows of one transfer_type at any status other than 3, leaving the status 3
     * rows that the method above targets.
     */
    @Override
    public void deleteTransferTypeLoadFiles(final int type, final String userID) {
        __db.assertNotSuspendingTransaction();
        // Uses its own shared statement, distinct from the status 3 delete, so the two can be
        // borrowed independently.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransferTypeLoadFiles.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
            // A null userID means no rows are deleted rather than rows of every user.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTransferTypeLoadFiles.release(_stmt);
        }
    }

    /**
     * Moves a user's rows of one transfer_type from fromState to toState, changing only rows that
     * are at fromState when the statement runs.
     */
    @Override
    public void updateFileStatus(final int fromState, final int toState, final int type,
            final String userID) {
        __db.assertNotSuspendingTransaction();
        // The compiled statement is acquired before binding; binding order must follow the SQL
        // text, not the method signature.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileStatus.acquire();
        int _argIndex = 1;
        // Example: updateFileStatus(1, 2, 1, "u") binds 2 (new), 1 (type), 1 (old), "u", turning
        // type-1 rows at status 1 into status 2.
        _stmt.bindLong(_argIndex, toState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 3;
        // fromState goes to position 3, the file_status=? inside WHERE. Swapping it with toState
        // would reverse the transition.
        _stmt.bindLong(_argIndex, fromState);
        _argIndex = 4;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
            // Running inside the transaction makes the compare and set a single step; the WHERE
            // and SET apply to the same snapshot.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFileStatus.release(_stmt);
        }
    }

    /**
     * Sets a user's rows of one transfer_type that are below status 3 to status 4. No status value
     * is taken from the caller.
     */
    @Override
    public void updateClearNoSuccessFileStatus(final int type, final String userID) {
        __db.assertNotSuspendingTransaction();
        // Borrowed statement; released only after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClearNoSuccessFileStatus.acquire();
        int _argIndex = 1;
        // Only two placeholders exist because the new status and the threshold are literals in the
        // SQL.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        if (userID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
            // Rows at status 3 or above, and rows with a NULL status, are left unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClearNoSuccessFileStatus.release(_stmt);
        }
    }

    /**
     * Deletes every row for every user. There is nothing to bind, so only the transaction wraps
     * the call.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired like the others even without arguments, so the compiled DELETE is reused across
        // calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Clears the table in one statement. The row count is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the user's transfer_type 1 row with the highest id whose status is not 3, or null if
     * there is none. Example: rows with ids 4 (status 3), 6 (status 0) and 9 (status 1) give row
     * 9.
     */
    @Override
    public FileTransferEntity getUpdatingNewest(String userId) {
        // ORDER BY id DESC LIMIT 1 picks the largest id, not the latest create_time. A row
        // inserted with an explicit small id is not chosen over one with a larger id.
        final String _sql = "SELECT * From FileTransferEntity where transfer_type = 1 and file_status != 3  and user_id = ? ORDER BY id DESC limit 1";
        // Borrows a pooled query object sized for one argument. It must be released once the
        // cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, so the filter matches nothing and the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Checked after binding but before querying. This read runs directly on the calling
        // thread, outside any transaction.
        __db.assertNotSuspendingTransaction();
        // The two trailing arguments say not to copy the cursor into memory and to use no
        // cancellation signal, so the cursor reads from the database until closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name. getColumnIndexOrThrow fails fast if the
            // table lacks a column, rather than reading the wrong one.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
            final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
            final FileTransferEntity _result;
            // moveToFirst returns false on an empty result, which sends control to the null
            // branch; at most one row exists because of LIMIT 1.
            if (_cursor.moveToFirst()) {
                final long _tmpCreateTime;
                // create_time is read as a long with no null check. A NULL stored there reads back
                // as 0.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFileTotalSize;
                _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                final int _tmpFileId;
                // file_id is read with getInt though it was bound as a long, so values outside the
                // int range are truncated on the way back.
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpCurrentSize;
                _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpTransferType;
                _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // The constructor takes the first eleven columns in table order. id, parent_id,
                // space_type and network_speed are not constructor arguments and are filled by
                // setters on the next lines.
                _result = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                // id comes back through setId, which restores the key the insert's nullif may have
                // generated.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                // space_type and network_speed keep the same NULL-to-null rule as the
                // constructor's string fields before going through their setters.
                final String _tmpSpaceType;
                if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                    _tmpSpaceType = null;
                } else {
                    _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                }
                _result.setSpaceType(_tmpSpaceType);
                final String _tmpNetworkSpeed;
                if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                    _tmpNetworkSpeed = null;
                } else {
                    _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                }
                _result.setNetworkSpeed(_tmpNetworkSpeed);
            } else {
                // No matching row yields null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool. Both run even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the user's transfer_type 2 row with the highest id whose status is not 3, or null,
     * read synchronously on the calling thread.
     */
    @Override
    public FileTransferEntity getDownLoadingNewest(String userId) {
        // Same shape as the transfer_type 1 lookup above with only the type literal changed, so
        // the same id-based ordering rule applies.
        final String _sql = "SELECT * From FileTransferEntity where transfer_type = 2 and file_status != 3 and user_id = ? ORDER BY id DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Blocking read; it must be called off the main thread unless the database was built to
        // allow main-thread queries.
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied, so every column read below goes against the live result until
        // the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Fifteen lookups by name, one per column, in the table's column order; all are
            // resolved before moveToFirst so a missing column throws even when no row matches.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
            final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
            final FileTransferEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFileTotalSize;
                _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpCurrentSize;
                _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpTransferType;
                _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // Built from the first eleven columns. The four setters that follow complete the
                // entity before it is returned.
                _result = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                final String _tmpSpaceType;
                if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                    _tmpSpaceType = null;
                } else {
                    _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                }
                _result.setSpaceType(_tmpSpaceType);
                final String _tmpNetworkSpeed;
                if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                    _tmpNetworkSpeed = null;
                } else {
                    _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                }
                _result.setNetworkSpeed(_tmpNetworkSpeed);
            } else {
                // Null when the user has no transfer_type 2 row outside status 3.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed and query returned to the pool on every path, including a mapping
            // failure.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData of the user's transfer_type 1 rows at status 3, newest create_time first,
     * recomputed after each write to the table while it is observed.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getUpdateSuccessFiles(String userId) {
        // ORDER BY create_time DESC puts the largest timestamp first. Rows with equal create_time
        // come in an order SQLite does not fix.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 1 and file_status = 3 and user_id = ? ORDER BY create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // createLiveData watches the FileTransferEntity table; false means the query runs outside
        // a transaction. The Callable runs off the main thread when an observer is active and
        // again after each invalidation of that table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                // The same bound statement is reused on every rerun, so the userId chosen at call
                // time applies for the LiveData's whole life; another user needs another call.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up afresh on each rerun because each run opens a
                    // new cursor.
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Pre-sizes the list to the row count; an empty result gives an empty list,
                    // never null.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    // A new cursor starts before the first row, so moveToNext reads row one first
                    // and the loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Each row becomes a new entity. The list holds fresh objects on each
                        // rerun, not updated copies of earlier ones.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        // Rows are appended in cursor order, so the list keeps the SQL's
                        // descending create_time order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must survive for the next
                    // rerun, so it is not released in this block.
                    _cursor.close();
                }
            }

            // The query object is released only when the Callable is garbage-collected, since a
            // live LiveData may still need it.
            @Override
            protected void finalize() {
                // Returns the pooled query, which by then is no longer needed by any rerun.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the user's transfer_type 1 rows at any status except 3, oldest create_time
     * first, refreshed on each table write while observed.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getUpdatingFiles(String userId) {
        // Ascending order puts the earliest create_time first, the reverse of the status 3 list
        // above.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 1 and file_status != 3  and user_id = ? ORDER BY create_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Registers on the same table as the other LiveData queries, so any insert, update or
        // delete in this class re-runs it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                // Each rerun opens its own cursor from the shared bound statement and closes it
                // before returning.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Sized from getCount, which makes the cursor count all rows before mapping
                    // starts.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    // Maps every row; a NULL status row is kept because NULL != 3 is not true, so
                    // SQL leaves it out before mapping.
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Constructor plus four setters, the same mapping as every other read in
                        // this class, so an entity read here matches one from the single-row
                        // lookups.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    // Returned to Room, which posts it to the LiveData's observers.
                    return _result;
                } finally {
                    // The cursor is closed on each run; the statement stays bound for future runs.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable is no longer reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the user's transfer_type 2 rows at status 3, newest create_time first; the
     * transfer_type 2 counterpart of getUpdateSuccessFiles.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getDownloadSuccessFiles(String userId) {
        // Same filters as the transfer_type 1 status 3 query except the type literal. Whitespace
        // around = does not change the SQL.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 2 and file_status= 3 and user_id = ? ORDER BY create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Observes the whole table, so a write to transfer_type 1 rows also triggers a rerun even
        // though this result cannot change.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Sized to the row count; zero rows yield an empty list.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Each row is mapped through the constructor and then completed with id,
                        // parent_id, space_type and network_speed.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    // The list keeps descending create_time order from the SQL.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the query object when the Callable is collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the user's transfer_type 2 rows not at status 3, oldest create_time first.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getDownloadingFiles(String userId) {
        // Ascending create_time order, matching the transfer_type 1 list that excludes status 3.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 2 and file_status !=3 and user_id = ? ORDER BY create_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Reruns after any write to FileTransferEntity while the LiveData has an active observer.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // An empty result gives an empty list, so observers always receive a non-null
                    // value.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Builds the entity the same way as every other read, so fields stay
                        // consistent across all result lists.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        // Appended in cursor order, preserving the ascending sort.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable becomes unreachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the user's transfer_type 1 rows at exactly the given status, in no stated order,
     * refreshed on table writes.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getUploadTypeFiles(int status, String userId) {
        // The SQL has user_id before file_status, so the binds below follow that order rather than
        // the parameter order status, userId.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 1 and user_id = ? and file_status= ?";
        // Sized for two arguments, one per placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // Position 2 is file_status. Example: getUploadTypeFiles(2, "u") binds "u" then 2.
        _statement.bindLong(_argIndex, status);
        // Without ORDER BY the row order is whatever SQLite returns and may differ between reruns.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Empty list when no row has that status.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // The first eleven columns go through the constructor; the other four
                        // through setters.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query on collection of the Callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the user's transfer_type 2 rows at exactly the given status, unordered,
     * refreshed on table writes.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getDownloadTypeFiles(int status, String userId) {
        // Here file_status comes before user_id, the reverse of the transfer_type 1 version, so
        // the bind order differs between the two methods.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = 2 and file_status= ? and user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Position 1 is the status and position 2 the user. Example: getDownloadTypeFiles(1, "u")
        // binds 1 then "u".
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Bound once at call time; a different status or user needs a new call and a new LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Pre-sized list; empty when nothing matches.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Same mapping as all other reads.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the query object when the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of all of a user's rows at any status except 3, of every transfer_type, in no
     * stated order.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getTransferTypeFiles(String userId) {
        // No transfer_type filter, so rows of every type for the user are included.
        final String _sql = "SELECT * FROM FileTransferEntity where file_status!= 3 and user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Reruns on any table write while observed, including writes to other users' rows.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Sized to the row count; empty when every row of the user is at status 3.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Each row goes through the constructor and the four setters.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    // Returned without sorting; callers needing order must sort themselves.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the highest-id row among the user's transfer_type 2 rows not at status 3, or null.
     */
    @Override
    public FileTransferEntity getDownloadingNewest(String userId) {
        // The filter is the same as getDownLoadingNewest's, so both pick the same row for the same
        // user.
        final String _sql = "SELECT * From FileTransferEntity where transfer_type = 2 and file_status != 3 and user_id = ? ORDER BY id DESC limit 1";
        // One argument; the pooled query is released in finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Blocking read on the calling thread, checked after binding and before the query opens.
        __db.assertNotSuspendingTransaction();
        // Uncopied cursor with no cancellation signal, so it stays tied to the database until
        // closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
            final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
            final FileTransferEntity _result;
            // Empty result skips to the null branch.
            if (_cursor.moveToFirst()) {
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFileTotalSize;
                _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpCurrentSize;
                _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpTransferType;
                _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // Eleven constructor columns, then id, parent_id, space_type and network_speed
                // through setters.
                _result = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                final String _tmpSpaceType;
                if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                    _tmpSpaceType = null;
                } else {
                    _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                }
                _result.setSpaceType(_tmpSpaceType);
                final String _tmpNetworkSpeed;
                if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                    _tmpNetworkSpeed = null;
                } else {
                    _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                }
                _result.setNetworkSpeed(_tmpNetworkSpeed);
            } else {
                // Null when no transfer_type 2 row outside status 3 exists for the user.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one row by id, transfer_type and user together; returns null if any of the three
     * does not match.
     */
    @Override
    public FileTransferEntity getIdFile(int id, int transfer_type, String userId) {
        // All three filters must hold, so an existing id stored with another type or user still
        // gives null.
        final String _sql = "SELECT * From FileTransferEntity where transfer_type =? and id = ? and user_id = ?";
        // Three arguments, bound below in the SQL's order: transfer_type, id, user_id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // transfer_type comes first here though it is the second parameter. Example: getIdFile(9,
        // 2, "u") binds 2, 9, "u".
        _statement.bindLong(_argIndex, transfer_type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, id);
        _argIndex = 3;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // Synchronous read on the calling thread; the cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
            final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
            final FileTransferEntity _result;
            // If more than one row matches, only the first the cursor yields is mapped and the
            // rest are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFileTotalSize;
                _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpCurrentSize;
                _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpTransferType;
                _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // Builds the entity from the first eleven columns and then fills the remaining
                // four.
                _result = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                final String _tmpSpaceType;
                if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                    _tmpSpaceType = null;
                } else {
                    _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                }
                _result.setSpaceType(_tmpSpaceType);
                final String _tmpNetworkSpeed;
                if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                    _tmpNetworkSpeed = null;
                } else {
                    _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                }
                _result.setNetworkSpeed(_tmpNetworkSpeed);
            } else {
                // Null signals that no row matched all three filters.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns, synchronously, every row of the user with the given transfer_type and status, in no
     * stated order.
     */
    @Override
    public List<FileTransferEntity> getTransferTypeFileStatus(int transferType, int status,
            String userId) {
        // Placeholder order is transfer_type, status, user_id, which matches the parameter order
        // here.
        final String _sql = "SELECT * FROM FileTransferEntity where transfer_type = ? and file_status = ? and user_id = ?";
        // Three-argument pooled query, released in finally once reading ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Example: getTransferTypeFileStatus(1, 0, "u") binds 1, 0, "u".
        _statement.bindLong(_argIndex, transferType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        _argIndex = 3;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and returns a snapshot; later table changes do not update the
        // list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
            final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
            // Sized from getCount; an empty list, never null, when nothing matches.
            final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
            // Reads every row from the start. The whole result is mapped before the cursor closes.
            while (_cursor.moveToNext()) {
                final FileTransferEntity _item;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpFileTotalSize;
                _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpCurrentSize;
                _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpTransferType;
                _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // Same constructor-plus-setters mapping as the other reads.
                _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                final String _tmpSpaceType;
                if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                    _tmpSpaceType = null;
                } else {
                    _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                }
                _item.setSpaceType(_tmpSpaceType);
                final String _tmpNetworkSpeed;
                if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                    _tmpNetworkSpeed = null;
                } else {
                    _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                }
                _item.setNetworkSpeed(_tmpNetworkSpeed);
                _result.add(_item);
            }
            // Returned only after all rows are mapped; the finally block then frees the cursor and
            // query.
            return _result;
        } finally {
            // Closing here before release keeps the pooled query from being reused while its
            // cursor is open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of every row in the table, for all users, statuses and types, refreshed on each
     * table write while observed.
     */
    @Override
    public LiveData<List<FileTransferEntity>> getFileAll() {
        // No WHERE clause, so rows with a NULL user_id are included too.
        final String _sql = "SELECT * FROM FileTransferEntity";
        // Zero arguments; nothing is bound before the LiveData is created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the same single table, so every write performed through this class triggers a
        // rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FileTransferEntity"}, false, new Callable<List<FileTransferEntity>>() {
            @Override
            public List<FileTransferEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_status");
                    final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "space_type");
                    final int _cursorIndexOfNetworkSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed");
                    // Sized from the total row count; empty list when the table is empty.
                    final List<FileTransferEntity> _result = new ArrayList<FileTransferEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileTransferEntity _item;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpFileTotalSize;
                        _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
                        final int _tmpFileId;
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpCurrentSize;
                        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final int _tmpTransferType;
                        _tmpTransferType = _cursor.getInt(_cursorIndexOfTransferType);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        // Each row is mapped exactly as in the filtered queries.
                        _item = new FileTransferEntity(_tmpCreateTime,_tmpFileName,_tmpFileTotalSize,_tmpFileId,_tmpStatus,_tmpCurrentSize,_tmpType,_tmpProgress,_tmpTransferType,_tmpUserId,_tmpPath);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                        final String _tmpSpaceType;
                        if (_cursor.isNull(_cursorIndexOfSpaceType)) {
                            _tmpSpaceType = null;
                        } else {
                            _tmpSpaceType = _cursor.getString(_cursorIndexOfSpaceType);
                        }
                        _item.setSpaceType(_tmpSpaceType);
                        final String _tmpNetworkSpeed;
                        if (_cursor.isNull(_cursorIndexOfNetworkSpeed)) {
                            _tmpNetworkSpeed = null;
                        } else {
                            _tmpNetworkSpeed = _cursor.getString(_cursorIndexOfNetworkSpeed);
                        }
                        _item.setNetworkSpeed(_tmpNetworkSpeed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports that this DAO needs no type converters: every column maps directly to a primitive or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
        return Collections.emptyList();
    }
}
