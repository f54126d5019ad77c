/*
 * Stores and loads ActivityRecord objects in the SQLite table tbl_task through Room's
 * SupportSQLite API. The constructor builds three statement adapters once on the given database,
 * and insert, update and delete each run one adapter inside its own transaction. Each fixed query
 * acquires a pooled RoomSQLiteQuery and runs it on the same database. It resolves the twenty
 * column indices by name, copies each row into a new ActivityRecord, then closes the cursor and
 * releases the statement in a finally block. Caller-built queries go through a lenient row mapper
 * that skips absent columns. Dates travel as text through DateTimeConverter, and booleans as 1 or
 * 0.
 */
package zalnorel.bkkbn.go.id.db.task;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import zalnorel.bkkbn.go.id.db.converter.DateTimeConverter;
import zalnorel.bkkbn.go.id.db.converter.EmptyHolder;
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation for the {@code tbl_task} table.
 */
public class TaskDaoImpl implements ActivityDao {
    /**
     * Every adapter and every query in this class runs against this one database. It is set once
     * in the constructor and never replaced, so all reads and writes of one DAO instance see the
     * same connection pool and transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement for a whole record, all twenty columns at
     * once. Only insert uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfActivityRecord;
    /**
     * Binds only the record's uuid to the id placeholder, so delete matches rows by id alone.
     * Every other field of the record passed in plays no part in which row goes.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityRecord;
    /**
     * Rewrites all twenty columns of the stored row whose id equals the record's uuid. Only update
     * uses it.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfActivityRecord;
    private final EmptyHolder __converter = new EmptyHolder();

    /**
     * Creates the three adapters against the database passed in. They keep no record between
     * calls, so one DAO instance can serve many inserts, updates and deletes in turn. Room's
     * adapters call createQuery to obtain their SQL and call bind to fill the placeholders for
     * each entity handed to them.
     */
    public TaskDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Room calls createQuery for the SQL text and bind for each record, so the order of
        // columns in the SQL and the order of bind positions below must stay in step.
        this.__insertionAdapterOfActivityRecord = new EntityInsertionAdapter<ActivityRecord>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that breaks a uniqueness constraint, such as an
                // existing row with the same key, causes SQLite to delete the old row first and
                // then write the new one. Insert therefore also serves as an overwrite of a stored
                // record. The column list fixes the placeholder numbers that bind must follow: id
                // is position 1, latitude 7, is_sync 13 and next_action 20.
                return "INSERT OR REPLACE INTO `tbl_task`("
                        + "`id`,"
                        + "`status_activity`,"
                        + "`start`,"
                        + "`end`,"
                        + "`name`,"
                        + "`address`,"
                        + "`latitude`,"
                        + "`longitude`,"
                        + "`estimation`,"
                        + "`task_status`,"
                        + "`type`,"
                        + "`leave_type`,"
                        + "`is_sync`,"
                        + "`is_update`,"
                        + "`created_at`,"
                        + "`updated_at`,"
                        + "`target`,"
                        + "`description`,"
                        + "`result`,"
                        + "`next_action`)"
                        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 20 in the column order of createQuery. Moving a column in
            // the SQL without moving its bind call would store values under the wrong column. Each
            // object field is checked for null and written as SQL NULL, because Android's
            // bindString and bindDouble cannot take a null argument.
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityRecord value) {
                // The record's uuid is written into the id column. Every reader maps id back
                // through setUuid, and the delete and update adapters use the same value as their
                // key.
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                // category is stored in the status_activity column. Here the pairing is by
                // position; in the readers it is by column name.
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                // Dates become text through DateTimeConverter before binding, and a null result
                // from the converter is stored as NULL. The month filters in the read queries
                // exclude such rows, since date(NULL) is NULL and no comparison with NULL is true.
                final String _tmp = DateTimeConverter.format(value.getStart());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // end goes through the same conversion. No query in this class filters or sorts on
                // end, so its value affects only what callers read back.
                final String _tmp_1 = DateTimeConverter.format(value.getEnd());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // name is the column getFinishedLeaveOn searches for the text Cuti. NULL LIKE
                // anything is NULL, so a record saved with a null name never shows up in that
                // list.
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
                // Latitude and longitude have no null branch, so whatever number the getters
                // return is written. These two columns never receive NULL from this adapter.
                statement.bindDouble(7, value.getLatitude());
                statement.bindDouble(8, value.getLongitude());
                // estimation keeps a null check and binds as a double, so a missing estimate is
                // stored as NULL rather than 0.0. The readers test isNull to keep that difference
                // when the row comes back.
                if (value.getEstimateCredit() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getEstimateCredit());
                }
                // The status string goes into task_status, the column that most read queries
                // filter on. Status 2 selects getFinishedThisMonth, 0 or 1 selects
                // getUnfinishedThisMonth, and anything but 3 passes the filter of the other month
                // and type lists.
                if (value.getStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getStatus());
                }
                // type is the column that getAllCounselling and getAllNonCounselling compare with
                // '1' and '2'. A record with a null or other type appears in neither list.
                if (value.getType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getType());
                }
                // code is stored in the leave_type column and is read back under that name.
                if (value.getCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCode());
                }
                // active is stored in is_sync as 1 for true and 0 for false. getAllUnsynced
                // selects rows where this column is 0, so a record saved with active false is the
                // one that query lists.
                final long _tmp_2 = value.getActive() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                // visible goes into is_update with the same 1 or 0 encoding, and is read back with
                // the nonzero-is-true rule.
                final long _tmp_3 = value.getVisible() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
                // created_at is the sort key of getAllUnsynced and getAllThisMonth. A null here is
                // stored as NULL, and SQLite ranks NULL lowest, so such rows sort last under DESC.
                final String _tmp_4 = DateTimeConverter.format(value.getCreatedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_4);
                }
                // updated_at uses the same text conversion. No query here filters or sorts on it.
                final String _tmp_5 = DateTimeConverter.format(value.getUpdatedAt());
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_5);
                }
                // The last four text columns, target, description, result and next_action, follow
                // the same rule: null becomes NULL and any other string is stored as given.
                if (value.getTarget() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getTarget());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDescription());
                }
                if (value.getResult() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getResult());
                }
                if (value.getNextAction() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getNextAction());
                }
            }
        };
        // handle on this adapter runs the DELETE once for the record and returns the number of
        // rows removed. A uuid with no stored row simply removes nothing, and no error is raised.
        this.__deletionAdapterOfActivityRecord = new EntityDeletionOrUpdateAdapter<ActivityRecord>(database) {
            @Override
            public String createQuery() {
                // Only the key column identifies the row, so two records with the same uuid but
                // different other fields delete the same stored row.
                return "DELETE FROM `tbl_task` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActivityRecord value) {
                // A null uuid binds NULL, and id = NULL is never true in SQL, so a record without
                // a uuid deletes nothing.
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
            }
        };
        // Update adapter: its SQL sets every column and finds the target row by the old key. Its
        // bind therefore fills twenty-one placeholders, not twenty.
        this.__updateAdapterOfActivityRecord = new EntityDeletionOrUpdateAdapter<ActivityRecord>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 20 set the columns in the same order as the insert, and
                // placeholder 21 is the WHERE key. OR REPLACE applies when the new values clash
                // with another row's uniqueness constraint: that other row is removed and this
                // update goes ahead. A uuid matching no row changes nothing, unlike insert, which
                // would add the row.
                return "UPDATE OR REPLACE `tbl_task` SET `id` = ?,`status_activity` = ?,`start` = ?,`end` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`estimation` = ?,`task_status` = ?,`type` = ?,`leave_type` = ?,`is_sync` = ?,`is_update` = ?,`created_at` = ?,`updated_at` = ?,`target` = ?,`description` = ?,`result` = ?,`next_action` = ? WHERE `id` = ?";
            }

            // Mirrors the insertion bind for positions 1 to 20 value for value, then binds the
            // uuid again at position 21. Any column added to the SQL needs a bind call here and in
            // the insertion adapter.
            @Override
            public void bind(SupportSQLiteStatement statement, ActivityRecord value) {
                // Position 1 rewrites id with the same uuid that position 21 looks up, so the
                // stored key stays the same after an update.
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                // Same date conversion as the insert, so a row written by either adapter holds the
                // same text for the same instant, and the month filters treat both alike.
                final String _tmp = DateTimeConverter.format(value.getStart());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = DateTimeConverter.format(value.getEnd());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
                // As in the insert, the two coordinates are written without a null branch.
                statement.bindDouble(7, value.getLatitude());
                statement.bindDouble(8, value.getLongitude());
                if (value.getEstimateCredit() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getEstimateCredit());
                }
                // Changing the status is how a record moves between the status-filtered lists.
                // Updating task_status from 0 to 2 moves a current-month record from
                // getUnfinishedThisMonth to getFinishedThisMonth.
                if (value.getStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getStatus());
                }
                if (value.getType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getType());
                }
                if (value.getCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCode());
                }
                // Updating a record with active true stores 1 in is_sync, which drops the row out
                // of getAllUnsynced on its next call.
                final long _tmp_2 = value.getActive() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                final long _tmp_3 = value.getVisible() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
                final String _tmp_4 = DateTimeConverter.format(value.getCreatedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_4);
                }
                final String _tmp_5 = DateTimeConverter.format(value.getUpdatedAt());
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_5);
                }
                if (value.getTarget() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getTarget());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDescription());
                }
                if (value.getResult() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getResult());
                }
                if (value.getNextAction() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getNextAction());
                }
                // Position 21 is the WHERE id = ? key. A null uuid here matches no row, so the
                // update writes nothing.
                if (value.getUuid() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getUuid());
                }
            }
        };
    }

    /**
     * Wraps the adapter's insert in a transaction. setTransactionSuccessful is reached only when
     * insert returns normally, and endTransaction in finally then commits. If binding or execution
     * throws, the flag stays unset and endTransaction rolls back before the exception leaves this
     * method. When the caller already holds a transaction, this one nests inside it, and the outer
     * transaction decides the final commit.
     */
    @Override
    public void insert(final ActivityRecord activityRecord) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivityRecord.insert(activityRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insert. The stored row is chosen by the record's uuid only.
     */
    @Override
    public void delete(final ActivityRecord activityRecord) {
        __db.beginTransaction();
        try {
            // The row count from handle is not used. A record with no stored row leaves the table
            // unchanged and still ends in a committed, empty transaction.
            __deletionAdapterOfActivityRecord.handle(activityRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the stored row whose id equals the record's uuid, inside a transaction that rolls
     * back if the statement throws. When no such row exists nothing is written.
     */
    @Override
    public void update(final ActivityRecord activityRecord) {
        __db.beginTransaction();
        try {
            __updateAdapterOfActivityRecord.handle(activityRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Lists rows whose is_sync is 0, newest created_at first, as fully mapped records. An empty
     * table or no matching rows gives an empty list, not null. The cursor is closed and the pooled
     * statement released in finally, even when a column lookup or a date conversion throws.
     */
    @Override
    public List<ActivityRecord> getAllUnsynced() {
        final String _sql = "SELECT * FROM tbl_task WHERE is_sync = 0 ORDER BY created_at DESC";
        // acquire takes a statement from Room's shared pool with room for zero arguments. It must
        // be handed back with release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on __db and returns a cursor over all matching rows, which this method
        // reads to the end.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException when a column is absent, which for SELECT * means the table
            // lacks that column.
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // The list is presized to the row count, so adding the records never has to grow it.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0.
            // The loop ends after the last row, or at once when there are none.
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                // getString returns null for a NULL cell, so missing text fields stay null on the
                // record.
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                // The stored start text goes back through DateTimeConverter.parse into an
                // OffsetDateTime, the counterpart of the format call used by the adapters.
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                // Android's getDouble yields 0.0 for a NULL cell, so a NULL latitude reads back as
                // 0.0 with nothing to tell it apart.
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                // estimation is checked with isNull first. Without that check a NULL estimate
                // would read back as 0.0 and look the same as a real zero.
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                // is_sync is read as an int, and any nonzero value counts as true. A stored 2
                // reads as true, and a NULL, which getInt reads as 0, reads as false.
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            // Returning inside try still runs the finally block, so the list is handed back only
            // after the cursor is closed. The records hold no reference to the cursor, so they
            // stay usable afterwards.
            return _result;
        } finally {
            // The cursor is closed first, and then the statement goes back to Room's pool, when
            // nothing reads from it any more.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists rows whose start falls in the current local month and year and whose task_status is
     * not 3. They are ordered by created_at with the newest first, so the order follows creation
     * time, not start. Rows whose start is NULL, or text SQLite cannot read as a date, fail the
     * test because date() then returns NULL.
     */
    @Override
    public List<ActivityRecord> getAllThisMonth() {
        // date(start,'localtime') reads start as UTC and shifts it to the device's zone before the
        // month and year are taken, so both sides of each comparison use local time. For example,
        // a start at 23:30 UTC on a month's last day, on a device at UTC+7, becomes 06:30 on the
        // first of the next month and counts toward that month. Checking both %m and %Y keeps the
        // same month of another year out.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status <> 3 AND strftime('%m',(date(start,'localtime'))) = strftime('%m',(date('now','localtime'))) AND strftime('%Y',(date(start,'localtime'))) = strftime('%Y',(date('now','localtime'))) ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No arguments are bound, because the query takes the current date from SQLite's 'now'
        // itself. The result changes when the local month turns over, with no change in the call.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            // Indices are resolved by column name, so the order in which SELECT * returns the
            // columns does not matter to the mapping.
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // As in getAllUnsynced, the list is sized to the row count and filled in cursor order,
            // which is the created_at DESC order set in the SQL.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                // start is parsed for each row before the record is added. If parsing throws, the
                // whole call fails with no partial list returned, and the finally block still
                // frees the cursor.
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                // The same nonzero-is-true rule as getAllUnsynced, so these records report active
                // true whenever is_sync holds anything but 0 or NULL.
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanup steps run even if mapping throws partway through. A failed read does
            // not leave the cursor open or keep the statement out of the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one row by id, binding the Integer argument as a long. It returns the first match,
     * or null when no row matches. A null id binds NULL, and id = NULL matches nothing, so the
     * result is then null.
     */
    @Override
    public ActivityRecord findById(final Integer id) {
        final String _sql = "SELECT * FROM tbl_task WHERE id = ?";
        // One placeholder is reserved in the pooled statement, for the id in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            // The Integer is unboxed into bindLong, so an id of 42 binds the integer 42.
            _statement.bindLong(1, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            final ActivityRecord _result;
            // moveToFirst returns false on an empty result, which leads to the null branch. When
            // several rows match, only the first is read.
            if(_cursor.moveToFirst()) {
                _result = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _result.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _result.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _result.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _result.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _result.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _result.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _result.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _result.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _result.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _result.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _result.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _result.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _result.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _result.setNextAction(_tmp_25);
            } else {
                // Null is the not-found signal for callers, and no exception is raised for a
                // missing row.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each call runs the query afresh, so rows inserted or deleted between calls shift the
     * contents of later pages. A page past the last row comes back as an empty list, not null.
     */
    @Override
    public List<ActivityRecord> getPage(final int limit, final int offset) {
        // This uses the same filter as getAllThisMonth, but rows are ordered by start so that pages
        // follow start time. Example: limit 20 and offset 40 return rows 41 to 60 of that order.
        // An offset of 0 starts at the first row. A negative limit means no upper bound in SQLite.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status <> 3 AND strftime('%m',(date(start,'localtime'))) = strftime('%m',(date('now','localtime'))) AND strftime('%Y',(date(start,'localtime'))) = strftime('%Y',(date('now','localtime'))) ORDER BY start DESC LIMIT ? , ? ";
        // Two placeholders are reserved, and both are bound below before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // "LIMIT a, b" in SQLite takes the offset first, then the row count.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        // limit fills the second placeholder, so a limit of 0 returns no rows whatever the offset.
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // When limit is not negative, the row count here is at most limit, so the presized
            // list is no larger than one page.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                // start is the sort key of this query. Parsing it back into each record lets
                // callers see the value the page is ordered by.
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                // Rows are appended in cursor order, so the list keeps the start DESC order of the
                // page.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Rows are ordered by start with the newest first. Rows with a NULL start rank lowest in
     * SQLite, so they come at the end of the list.
     */
    @Override
    public List<ActivityRecord> getAllCounselling() {
        // type is compared with the string '1', and this query has no date limit, so it covers
        // every month. Status 3 and NULL statuses are excluded, as in getAllThisMonth.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status <> 3 AND type = '1' ORDER BY start DESC";
        // No arguments are needed, because both the status and the type values are written into
        // the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // The list is empty, not null, when no row has type '1' and a status other than 3.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists rows with task_status 2 whose start falls in the current local year and month, newest
     * start first. It tests the year before the month, the reverse of getAllThisMonth. This does
     * not change the result, since both tests must hold.
     */
    @Override
    public List<ActivityRecord> getFinishedThisMonth() {
        // Year and month both come from the same local conversion of start. A row whose start is
        // NULL is excluded, so a finished task with no start never appears here.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status = 2 AND strftime('%Y',(date(start,'localtime'))) = strftime('%Y',(date('now','localtime'))) AND strftime('%m',(date(start,'localtime'))) = strftime('%m',(date('now','localtime'))) ORDER BY start DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            // Each matching row becomes a new ActivityRecord, mapped field by field as in the
            // other list queries. The task_status it carries reads back as the status string.
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Together with getAllCounselling it covers the types '1' and '2' only. A row with any other
     * type, or a NULL type, appears in neither list.
     */
    @Override
    public List<ActivityRecord> getAllNonCounselling() {
        // This mirrors getAllCounselling but selects type '2'. It is not limited by date.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status <> 3 AND type = '2' ORDER BY start DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // An empty list, not null, is returned when no row has type '2' and a status other
            // than 3.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists rows with task_status 2 whose name contains the text Cuti and whose start falls on the
     * same local calendar day as the given instant, newest start first.
     */
    @Override
    public List<ActivityRecord> getFinishedLeaveOn(final long daySeconds) {
        // LIKE with % on both sides matches the text anywhere in name, and SQLite's LIKE ignores
        // case for ASCII letters by default, so CUTI or cuti also match.
        // date(?,'unixepoch','localtime') reads the bound number as seconds since the epoch and
        // turns it into a local date. For example, 86400 is one day after the epoch start, and any
        // start during that local day matches. The value must be seconds: a millisecond count is a
        // thousand times larger and lands on a far later day.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status = 2 AND (name LIKE '%Cuti%' OR name LIKE '%Cuti%') AND date(start,'localtime') = date(?,'unixepoch','localtime') ORDER BY start DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // daySeconds is bound exactly as given, with no unit conversion, so the caller decides the
        // seconds value.
        _statement.bindLong(_argIndex, daySeconds);
        // The query runs with the single bound day value, and the cursor covers every matching
        // row.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            // The result may be empty, for instance on a day with no finished record named this
            // way. An empty list is returned then, not null.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one row by its string key, the same value the adapters bind from getUuid. It
     * returns the row, or null when there is no match.
     */
    @Override
    public ActivityRecord findByUuid(final String uuid) {
        final String _sql = "SELECT * FROM tbl_task WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null uuid binds NULL, which matches no row, so the method then returns null.
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            // The uuid is bound as text, so it must equal the stored id character for character.
            // SQLite's = comparison is case-sensitive by default.
            _statement.bindString(1, uuid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            final ActivityRecord _result;
            // As in findById, an empty result gives null, and with several matches only the first
            // row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _result.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _result.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _result.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _result.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _result.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _result.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _result.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _result.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _result.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _result.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _result.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _result.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _result.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _result.setNextAction(_tmp_25);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists current-month rows whose task_status is 0 or 1, newest start first. With
     * getFinishedThisMonth, which takes status 2, it splits the month's rows by status. Rows with
     * status 3 or any other value are in neither list.
     */
    @Override
    public List<ActivityRecord> getUnfinishedThisMonth() {
        // The IN list is fixed in the SQL, so adding another unfinished status value means
        // changing this text.
        final String _sql = "SELECT * FROM tbl_task WHERE task_status IN (0,1) AND strftime('%Y',(date(start,'localtime'))) = strftime('%Y',(date('now','localtime'))) AND strftime('%m',(date(start,'localtime'))) = strftime('%m',(date('now','localtime'))) ORDER BY start DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("status_activity");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfEstimateCredit = _cursor.getColumnIndexOrThrow("estimation");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("task_status");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("leave_type");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("is_sync");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("is_update");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfNextAction = _cursor.getColumnIndexOrThrow("next_action");
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            // Mapping follows the same field order and null rules as the other list queries, so a
            // record from here looks the same as one from getAllThisMonth.
            while (_cursor.moveToNext()) {
                final ActivityRecord _item;
                _item = new ActivityRecord();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmp_1);
                final org.threeten.bp.OffsetDateTime _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStart);
                _tmp_2 = DateTimeConverter.parse(_tmp_3);
                _item.setStart(_tmp_2);
                final org.threeten.bp.OffsetDateTime _tmp_4;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfEnd);
                _tmp_4 = DateTimeConverter.parse(_tmp_5);
                _item.setEnd(_tmp_4);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmp_7);
                final double _tmp_8;
                _tmp_8 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmp_8);
                final double _tmp_9;
                _tmp_9 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmp_9);
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimateCredit)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfEstimateCredit);
                }
                _item.setEstimateCredit(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp_13);
                final boolean _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfActive);
                _tmp_14 = _tmp_15 != 0;
                _item.setActive(_tmp_14);
                final boolean _tmp_16;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfVisible);
                _tmp_16 = _tmp_17 != 0;
                _item.setVisible(_tmp_16);
                final org.threeten.bp.OffsetDateTime _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmp_18 = DateTimeConverter.parse(_tmp_19);
                _item.setCreatedAt(_tmp_18);
                final org.threeten.bp.OffsetDateTime _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _tmp_20 = DateTimeConverter.parse(_tmp_21);
                _item.setUpdatedAt(_tmp_20);
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTarget);
                _item.setTarget(_tmp_22);
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmp_23);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmp_24);
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfNextAction);
                _item.setNextAction(_tmp_25);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps each row with __cursorToTask, so the query may
     * select any subset of the columns. Only the cursor is closed here; releasing or reusing the
     * query object is left to the caller.
     */
    @Override
    public List<ActivityRecord> queryAll(final SupportSQLiteQuery query) {
        // The caller's SQL and bindings run unchanged on __db, and this method adds no filter or
        // order of its own.
        final Cursor _cursor = __db.query(query);
        try {
            // The list is presized to the row count and is empty, not null, when the query matches
            // nothing.
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityRecord _item = __cursorToTask(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Its body matches queryAll line for line, so which rows come back depends entirely on the
     * query passed in.
     */
    @Override
    public List<ActivityRecord> queryOpen(final SupportSQLiteQuery query) {
        final Cursor _cursor = __db.query(query);
        try {
            final List<ActivityRecord> _result = new ArrayList<ActivityRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityRecord _item = __cursorToTask(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Raw queries may return only some columns, so each one is read only when present.
    private ActivityRecord __cursorToTask(Cursor cursor) {
        // A new record is made for every row, so callers may keep or change each result
        // independently of the others.
        final ActivityRecord _result;

        // getColumnIndex returns -1 instead of throwing when a column is missing, and each block
        // below tests for that value before reading.
        final int _indexId = cursor.getColumnIndex("id");
        final int _indexStatusActivity = cursor.getColumnIndex("status_activity");
        final int _indexStart = cursor.getColumnIndex("start");
        final int _indexEnd = cursor.getColumnIndex("end");
        final int _indexName = cursor.getColumnIndex("name");
        final int _indexAddress = cursor.getColumnIndex("address");
        final int _indexLatitude = cursor.getColumnIndex("latitude");
        final int _indexLongitude = cursor.getColumnIndex("longitude");
        final int _indexEstimateCredit = cursor.getColumnIndex("estimation");
        final int _indexStatus = cursor.getColumnIndex("task_status");
        final int _indexType = cursor.getColumnIndex("type");
        final int _indexCode = cursor.getColumnIndex("leave_type");
        final int _indexActive = cursor.getColumnIndex("is_sync");
        final int _indexVisible = cursor.getColumnIndex("is_update");
        final int _indexCreatedAt = cursor.getColumnIndex("created_at");
        final int _indexUpdatedAt = cursor.getColumnIndex("updated_at");
        final int _indexTarget = cursor.getColumnIndex("target");
        final int _indexDescription = cursor.getColumnIndex("description");
        final int _indexResult = cursor.getColumnIndex("result");
        final int _indexNextAction = cursor.getColumnIndex("next_action");

        // Fields whose column is missing keep whatever the ActivityRecord constructor left in
        // them. For example, for SELECT id, name FROM tbl_task only setUuid and setName run.
        _result = new ActivityRecord();

        if (_indexId != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexId);
            _result.setUuid(_tmp);
        }

        if (_indexStatusActivity != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexStatusActivity);
            _result.setCategory(_tmp);
        }

        // start is parsed only when its column exists. A present column holding NULL still passes
        // a null string to DateTimeConverter.parse.
        if (_indexStart != -1) {
            final org.threeten.bp.OffsetDateTime _tmp;
            final String _tmp_2;
            _tmp_2 = cursor.getString(_indexStart);
            _tmp = DateTimeConverter.parse(_tmp_2);
            _result.setStart(_tmp);
        }

        if (_indexEnd != -1) {
            final org.threeten.bp.OffsetDateTime _tmp;
            final String _tmp_2;
            _tmp_2 = cursor.getString(_indexEnd);
            _tmp = DateTimeConverter.parse(_tmp_2);
            _result.setEnd(_tmp);
        }

        if (_indexName != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexName);
            _result.setName(_tmp);
        }

        if (_indexAddress != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexAddress);
            _result.setAddress(_tmp);
        }

        // A present but NULL latitude cell reads as 0.0 through getDouble, the same as in the
        // fixed queries.
        if (_indexLatitude != -1) {
            double _tmp;
            _tmp = cursor.getDouble(_indexLatitude);
            _result.setLatitude(_tmp);
        }

        if (_indexLongitude != -1) {
            double _tmp;
            _tmp = cursor.getDouble(_indexLongitude);
            _result.setLongitude(_tmp);
        }

        // isNull keeps a NULL estimate as null rather than 0.0, while a missing column leaves the
        // field untouched.
        if (_indexEstimateCredit != -1) {
            final Double _tmp;
            _tmp = cursor.isNull(_indexEstimateCredit) ? null : cursor.getDouble(_indexEstimateCredit);
            _result.setEstimateCredit(_tmp);
        }

        if (_indexStatus != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexStatus);
            _result.setStatus(_tmp);
        }

        if (_indexType != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexType);
            _result.setType(_tmp);
        }

        if (_indexCode != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexCode);
            _result.setCode(_tmp);
        }

        // A present is_sync value follows the nonzero-is-true rule. A missing column leaves active
        // at the constructor's value, not false.
        if (_indexActive != -1) {
            final boolean _tmp;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_indexActive);
            _tmp = _tmp_2 != 0;
            _result.setActive(_tmp);
        }

        if (_indexVisible != -1) {
            final boolean _tmp;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_indexVisible);
            _tmp = _tmp_2 != 0;
            _result.setVisible(_tmp);
        }

        // created_at is converted the same way as start, and is parsed only when the caller's
        // query selected it.
        if (_indexCreatedAt != -1) {
            final org.threeten.bp.OffsetDateTime _tmp;
            final String _tmp_2;
            _tmp_2 = cursor.getString(_indexCreatedAt);
            _tmp = DateTimeConverter.parse(_tmp_2);
            _result.setCreatedAt(_tmp);
        }

        if (_indexUpdatedAt != -1) {
            final org.threeten.bp.OffsetDateTime _tmp;
            final String _tmp_2;
            _tmp_2 = cursor.getString(_indexUpdatedAt);
            _tmp = DateTimeConverter.parse(_tmp_2);
            _result.setUpdatedAt(_tmp);
        }

        if (_indexTarget != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexTarget);
            _result.setTarget(_tmp);
        }

        if (_indexDescription != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexDescription);
            _result.setDescription(_tmp);
        }

        if (_indexResult != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexResult);
            _result.setResult(_tmp);
        }

        if (_indexNextAction != -1) {
            final String _tmp;
            _tmp = cursor.getString(_indexNextAction);
            _result.setNextAction(_tmp);
        }

        // A record is returned even when the cursor has none of the known columns; nothing is set
        // on it then.
        return _result;
    }
}
