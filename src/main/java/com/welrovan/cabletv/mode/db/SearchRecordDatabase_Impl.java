/*
 * Room uses this class to open search_record.db: createOpenHelper gives the SQLite helper a
 * delegate that creates the table on a new file, checks the schema after migrations and sets up
 * change tracking on each open. createAllTables, onValidateSchema and the identity hash all
 * describe the same table, so a change to one needs the same change in the others, a higher
 * version and a migration. SearchDbInterfaceImpl's builder has no migrations or destructive
 * fallback, so a version change alone makes opening fail.
 */
package com.welrovan.cabletv.mode.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrovan.cabletv.mode.db.dao.search.SearchRecordDao;
import com.welrovan.cabletv.mode.db.dao.search.SearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation Room looks up (by name) for SearchRecordDatabase, in the shape Room 2.2
 * generates: one table search_record_lab for the entity SearchRecordLab (id auto-generated).
 */
@SuppressWarnings("unchecked")
public final class SearchRecordDatabase_Impl extends SearchRecordDatabase {
  /**
   * volatile so the unlocked first check in getSearchRecordDao sees a DAO that is fully built.
   */
  private volatile SearchRecordDao _searchRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two hash arguments must equal the hash written into
    // room_master_table, because Room compares them each time the file opens and throws on a
    // mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three text columns are NOT NULL, so inserting a record with a null field fails; id
        // is filled by SQLite when the entity leaves it 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_record_lab` (`add_time` TEXT NOT NULL, `video_name` TEXT NOT NULL, `userId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the stored identity hash back from this row when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbc5b62106ece862046202e4b7dcacd2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays and createAllTables rewrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `search_record_lab`");
        // mCallbacks is null when the builder added no callback, as in SearchDbInterfaceImpl.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and change tracking for search_record_lab is set up before
        // any callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations; this schema has no FTS table, so none
        // match.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments: name, type, NOT NULL, position in the primary key (1 for id, 0 for the
        // others) and default value (none).
        final HashMap<String, TableInfo.Column> _columnsSearchRecordLab = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchRecordLab.put("add_time", new TableInfo.Column("add_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordLab.put("video_name", new TableInfo.Column("video_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordLab.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordLab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecordLab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecordLab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecordLab = new TableInfo("search_record_lab", _columnsSearchRecordLab, _foreignKeysSearchRecordLab, _indicesSearchRecordLab);
        final TableInfo _existingSearchRecordLab = TableInfo.read(_db, "search_record_lab");
        // Any difference in a column's type, nullability or key position, or in foreign keys or
        // indices, fails validation, and Room throws with this expected-versus-found message.
        if (! _infoSearchRecordLab.equals(_existingSearchRecordLab)) {
          return new RoomOpenHelper.ValidationResult(false, "search_record_lab(com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab).\n"
                  + " Expected:\n" + _infoSearchRecordLab + "\n"
                  + " Found:\n" + _existingSearchRecordLab);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fbc5b62106ece862046202e4b7dcacd2", "fbc5b62106ece862046202e4b7dcacd2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views, so the tracker watches only search_record_lab.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_record_lab");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_record_lab`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends; VACUUM is skipped inside an outer
      // transaction because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchRecordDao getSearchRecordDao() {
    // Unlocked fast path; the lock is taken only until the DAO exists.
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }
}
