/*
 * Stores and reads rows in the CurrentEPGBean table through Room, each holding a channel id, an
 * insert time and the names, ids and times of a current and a next entry. The constructor builds
 * one insert adapter, one delete adapter, one update adapter and one shared delete-all statement,
 * all tied to the same database. Each write method wraps its call in a transaction that commits
 * only if every row succeeds. The two query methods copy cursor columns, found by name, onto new
 * beans. Bind positions in each adapter must follow the column order in its SQL text, so adding a
 * column means editing both INSERT and UPDATE strings, both bind methods and both readers.
 */
package com.ant.standard.live.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ant.standard.live.db.table.CurrentEPGBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentEPGDao_Impl implements CurrentEPGDao {
  // Database that every statement below is compiled against; all methods use it for their
  // transactions and queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentEPGBean> __insertionAdapterOfCurrentEPGBean;

  private final EntityDeletionOrUpdateAdapter<CurrentEPGBean> __deletionAdapterOfCurrentEPGBean;

  private final EntityDeletionOrUpdateAdapter<CurrentEPGBean> __updateAdapterOfCurrentEPGBean;

  // Reused across deleteAll calls: acquire hands out the compiled statement and release must be
  // called afterwards to give it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrentEPGDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentEPGBean = new EntityInsertionAdapter<CurrentEPGBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL before insertion, so an unsaved bean is not stored
        // under key 0, while any other id is inserted as given. OR REPLACE means a row that
        // clashes with an existing key is overwritten instead of failing the insert.
        return "INSERT OR REPLACE INTO `CurrentEPGBean` (`id`,`channelId`,`currentEpgName`,`insertTime`,`currentEpgId`,`currentStartTime`,`currentStartTimeStamps`,`currentEndTime`,`currentEndTimeStamps`,`nextEpgId`,`nextEpgName`,`nextStartTime`,`nextStartTimeStamps`,`nextEndTime`,`nextEndTimeStamps`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentEPGBean value) {
        // Bind index n matches the n-th column in the INSERT list. id and insertTime are
        // primitives bound directly, while each String field goes through a null check so that an
        // unset value is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getCurrentEpgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrentEpgName());
        }
        stmt.bindLong(4, value.getInsertTime());
        if (value.getCurrentEpgId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentEpgId());
        }
        if (value.getCurrentStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentStartTime());
        }
        if (value.getCurrentStartTimeStamps() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentStartTimeStamps());
        }
        if (value.getCurrentEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentEndTime());
        }
        if (value.getCurrentEndTimeStamps() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentEndTimeStamps());
        }
        if (value.getNextEpgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNextEpgId());
        }
        if (value.getNextEpgName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNextEpgName());
        }
        if (value.getNextStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextStartTime());
        }
        if (value.getNextStartTimeStamps() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNextStartTimeStamps());
        }
        if (value.getNextEndTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNextEndTime());
        }
        if (value.getNextEndTimeStamps() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNextEndTimeStamps());
        }
      }
    };
    this.__deletionAdapterOfCurrentEPGBean = new EntityDeletionOrUpdateAdapter<CurrentEPGBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to remove.
        return "DELETE FROM `CurrentEPGBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentEPGBean value) {
        // Every other field of the passed bean is ignored, so a bean with the right id but stale
        // data still deletes its row, and an id with no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrentEPGBean = new EntityDeletionOrUpdateAdapter<CurrentEPGBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the bean's own id, and id is also rewritten to that same value. OR
        // REPLACE means that if the new values clash with a uniqueness constraint held by another
        // row, that other row is removed and the update does not fail.
        return "UPDATE OR REPLACE `CurrentEPGBean` SET `id` = ?,`channelId` = ?,`currentEpgName` = ?,`insertTime` = ?,`currentEpgId` = ?,`currentStartTime` = ?,`currentStartTimeStamps` = ?,`currentEndTime` = ?,`currentEndTimeStamps` = ?,`nextEpgId` = ?,`nextEpgName` = ?,`nextStartTime` = ?,`nextStartTimeStamps` = ?,`nextEndTime` = ?,`nextEndTimeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentEPGBean value) {
        // Positions 1 to 15 follow the SET list in the same order as the insert binding, so both
        // bind methods must change together.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getCurrentEpgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrentEpgName());
        }
        stmt.bindLong(4, value.getInsertTime());
        if (value.getCurrentEpgId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentEpgId());
        }
        if (value.getCurrentStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentStartTime());
        }
        if (value.getCurrentStartTimeStamps() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentStartTimeStamps());
        }
        if (value.getCurrentEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentEndTime());
        }
        if (value.getCurrentEndTimeStamps() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentEndTimeStamps());
        }
        if (value.getNextEpgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNextEpgId());
        }
        if (value.getNextEpgName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNextEpgName());
        }
        if (value.getNextStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextStartTime());
        }
        if (value.getNextStartTimeStamps() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNextStartTimeStamps());
        }
        if (value.getNextEndTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNextEndTime());
        }
        if (value.getNextEndTimeStamps() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNextEndTimeStamps());
        }
        // Position 16 fills the WHERE id placeholder with the bean's id, so a bean whose id
        // matches no row updates nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. The lower-case table name still
        // resolves because SQLite table names are case-insensitive.
        final String _query = "DELETE FROM currentepgbean";
        return _query;
      }
    };
  }

  @Override
  public void insertEPGBeanList(List<CurrentEPGBean> programs) {
    // Throws if a Room suspending transaction is in progress, since this blocking call must not
    // run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every row back. An empty list commits with no change.
      __insertionAdapterOfCurrentEPGBean.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelMenu(CurrentEPGBean... programs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-only DELETE once per bean, and all deletions commit together or
      // none do. Passing no beans commits an empty transaction.
      __deletionAdapterOfCurrentEPGBean.handleMultiple(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CurrentEPGBean... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is updated by its id inside one transaction. A failure on any bean rolls back
      // the updates already applied in this call.
      __updateAdapterOfCurrentEPGBean.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, in the finally block. This returns it to the shared slot even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CurrentEPGBean> getCurrentEPGBeanList() {
    // Reads every row with no filter or ordering, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM currentepgbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal and asks for no cursor copy (false), so the cursor reads the
    // database directly and must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before iterating, so the table's physical
      // column order does not matter. A missing column throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfCurrentEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpgName");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfCurrentEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpgId");
      final int _cursorIndexOfCurrentStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStartTime");
      final int _cursorIndexOfCurrentStartTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStartTimeStamps");
      final int _cursorIndexOfCurrentEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEndTime");
      final int _cursorIndexOfCurrentEndTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEndTimeStamps");
      final int _cursorIndexOfNextEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpgId");
      final int _cursorIndexOfNextEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpgName");
      final int _cursorIndexOfNextStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStartTime");
      final int _cursorIndexOfNextStartTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStartTimeStamps");
      final int _cursorIndexOfNextEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEndTime");
      final int _cursorIndexOfNextEndTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEndTimeStamps");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<CurrentEPGBean> _result = new ArrayList<CurrentEPGBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurrentEPGBean _item;
        _item = new CurrentEPGBean();
        // String columns that hold NULL come back as null, matching the null binding used on
        // insert and update.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setCurrentEpgName(_cursor.getString(_cursorIndexOfCurrentEpgName));
        _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _item.setCurrentEpgId(_cursor.getString(_cursorIndexOfCurrentEpgId));
        _item.setCurrentStartTime(_cursor.getString(_cursorIndexOfCurrentStartTime));
        _item.setCurrentStartTimeStamps(_cursor.getString(_cursorIndexOfCurrentStartTimeStamps));
        _item.setCurrentEndTime(_cursor.getString(_cursorIndexOfCurrentEndTime));
        _item.setCurrentEndTimeStamps(_cursor.getString(_cursorIndexOfCurrentEndTimeStamps));
        _item.setNextEpgId(_cursor.getString(_cursorIndexOfNextEpgId));
        _item.setNextEpgName(_cursor.getString(_cursorIndexOfNextEpgName));
        _item.setNextStartTime(_cursor.getString(_cursorIndexOfNextStartTime));
        _item.setNextStartTimeStamps(_cursor.getString(_cursorIndexOfNextStartTimeStamps));
        _item.setNextEndTime(_cursor.getString(_cursorIndexOfNextEndTime));
        _item.setNextEndTimeStamps(_cursor.getString(_cursorIndexOfNextEndTimeStamps));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on every exit path, including a throw
      // from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CurrentEPGBean getCurrentEpgBean(String channelId) {
    // A null channelId is bound as NULL, and channelId = NULL is never true in SQL, so that case
    // always returns null.
    final String _sql = "SELECT * FROM currentepgbean where channelId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfCurrentEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpgName");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfCurrentEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpgId");
      final int _cursorIndexOfCurrentStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStartTime");
      final int _cursorIndexOfCurrentStartTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStartTimeStamps");
      final int _cursorIndexOfCurrentEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEndTime");
      final int _cursorIndexOfCurrentEndTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEndTimeStamps");
      final int _cursorIndexOfNextEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpgId");
      final int _cursorIndexOfNextEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpgName");
      final int _cursorIndexOfNextStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStartTime");
      final int _cursorIndexOfNextStartTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStartTimeStamps");
      final int _cursorIndexOfNextEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEndTime");
      final int _cursorIndexOfNextEndTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEndTimeStamps");
      final CurrentEPGBean _result;
      // Only the first matching row is read. With no ORDER BY, SQLite decides which row comes
      // first when several rows share a channelId.
      if(_cursor.moveToFirst()) {
        _result = new CurrentEPGBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _result.setCurrentEpgName(_cursor.getString(_cursorIndexOfCurrentEpgName));
        _result.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _result.setCurrentEpgId(_cursor.getString(_cursorIndexOfCurrentEpgId));
        _result.setCurrentStartTime(_cursor.getString(_cursorIndexOfCurrentStartTime));
        _result.setCurrentStartTimeStamps(_cursor.getString(_cursorIndexOfCurrentStartTimeStamps));
        _result.setCurrentEndTime(_cursor.getString(_cursorIndexOfCurrentEndTime));
        _result.setCurrentEndTimeStamps(_cursor.getString(_cursorIndexOfCurrentEndTimeStamps));
        _result.setNextEpgId(_cursor.getString(_cursorIndexOfNextEpgId));
        _result.setNextEpgName(_cursor.getString(_cursorIndexOfNextEpgName));
        _result.setNextStartTime(_cursor.getString(_cursorIndexOfNextStartTime));
        _result.setNextStartTimeStamps(_cursor.getString(_cursorIndexOfNextStartTimeStamps));
        _result.setNextEndTime(_cursor.getString(_cursorIndexOfNextEndTime));
        _result.setNextEndTimeStamps(_cursor.getString(_cursorIndexOfNextEndTimeStamps));
      } else {
        // No matching row gives null, not an empty bean, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
