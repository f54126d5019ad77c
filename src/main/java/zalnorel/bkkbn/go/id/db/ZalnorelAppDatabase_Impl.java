/*
 * Creates and checks the schema for one table, tbl_task, and hands out its data access object.
 * createOpenHelper supplies a delegate whose callbacks create or drop the table, record a schema
 * hash, compare the on-disk columns with an expected description, and, on open, store the handle,
 * start change tracking and run registered callbacks. clearAllTables empties the table in a
 * transaction and then compacts the file.
 */
package zalnorel.bkkbn.go.id.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.db.task.TaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class ZalnorelAppDatabase_Impl extends ZalnorelAppDatabase {
  private volatile ActivityDao taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 8, and the first hash argument at the end of this
    // call is the same string written into room_master_table below.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the expected TableInfo built in validateMigration(), or
        // opening the database throws.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_task` (`id` TEXT NOT NULL, `status_activity` TEXT, `start` TEXT NOT NULL, `end` TEXT, `name` TEXT, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `estimation` REAL, `task_status` TEXT, `type` TEXT, `leave_type` TEXT, `is_sync` INTEGER NOT NULL, `is_update` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `target` TEXT, `description` TEXT, `result` TEXT, `next_action` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into one fixed row, replacing any earlier value, so the open
        // helper can compare it with the expected hash on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2733a25693e7a80bfaccfdd201a33951\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only tbl_task is dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `tbl_task`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // A null mCallbacks list is skipped; otherwise entries run in list order.
        if (ZalnorelAppDatabase_Impl.this.mCallbacks != null) {
          final int _size = ZalnorelAppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ZalnorelAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored first, then the invalidation tracker is set up on it, and only
        // after that do the registered callbacks receive onOpen.
        ZalnorelAppDatabase_Impl.this.mDatabase = db;
        ZalnorelAppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ZalnorelAppDatabase_Impl.this.mCallbacks != null) {
          final int _size = ZalnorelAppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ZalnorelAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Expected shape of tbl_task: 20 columns, matching this capacity, each with its type, a
        // NOT NULL flag as the third argument and its primary-key position as the fourth (1 for
        // id, 0 for every other column).
        final HashMap<String, TableInfo.Column> _columnsTblTask = new HashMap<String, TableInfo.Column>(20);
        _columnsTblTask.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTblTask.put("status_activity", new TableInfo.Column("status_activity", "TEXT", false, 0));
        _columnsTblTask.put("start", new TableInfo.Column("start", "TEXT", true, 0));
        _columnsTblTask.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsTblTask.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTblTask.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsTblTask.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsTblTask.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsTblTask.put("estimation", new TableInfo.Column("estimation", "REAL", false, 0));
        _columnsTblTask.put("task_status", new TableInfo.Column("task_status", "TEXT", false, 0));
        _columnsTblTask.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTblTask.put("leave_type", new TableInfo.Column("leave_type", "TEXT", false, 0));
        _columnsTblTask.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0));
        _columnsTblTask.put("is_update", new TableInfo.Column("is_update", "INTEGER", true, 0));
        _columnsTblTask.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0));
        _columnsTblTask.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0));
        _columnsTblTask.put("target", new TableInfo.Column("target", "TEXT", false, 0));
        _columnsTblTask.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTblTask.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        _columnsTblTask.put("next_action", new TableInfo.Column("next_action", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTask = new TableInfo("tbl_task", _columnsTblTask, _foreignKeysTblTask, _indicesTblTask);
        // Reads the table as it exists on disk; any difference in column names, type affinity,
        // nullability or key position makes the check below throw with both descriptions in the
        // message.
        final TableInfo _existingTblTask = TableInfo.read(db, "tbl_task");
        if (! _infoTblTask.equals(_existingTblTask)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_task(zalnorel.bkkbn.go.id.db.entity.ActivityRecord).\n"
                  + " Expected:\n" + _infoTblTask + "\n"
                  + " Found:\n" + _existingTblTask);
        }
      }
    }, "2733a25693e7a80bfaccfdd201a33951", "c18ea969ec5b3be15e3f20bb4d46b0a1");
    // Gives the platform helper the database name and makes the RoomOpenHelper its callback, so
    // the delegate methods above run when the file is created, upgraded or opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "tbl_task");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls unless the database was configured to allow them, since the delete
    // and VACUUM below do blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside one transaction, so if it fails the rows stay; the finally block
      // runs either way.
      _db.execSQL("DELETE FROM `tbl_task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends and its cursor is closed at once; VACUUM
      // runs only when no outer transaction is still open, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ActivityDao activityDao() {
    // Lock-free fast path once the DAO exists; volatile lets this read see a fully built instance,
    // and the second null check inside the lock stops two threads from each creating one.
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }
}
