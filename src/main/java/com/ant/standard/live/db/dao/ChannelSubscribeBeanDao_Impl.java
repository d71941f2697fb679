/*
 * Stores and reads channel subscription records (LocalChannelSubScribeBean) in the
 * `LocalChannelSubScribeBean` table through a RoomDatabase. The constructor builds three reusable
 * SQL adapters (insert, delete, update) bound to the same database. Each write method runs its
 * adapter inside one transaction over the varargs beans. The read methods bind arguments, run a
 * SELECT, map each column onto the bean's setters, and close the cursor and release the statement
 * in a finally block. Among the shown methods, only the queries return data: a full list, or a
 * single match on start time and EPG id.
 */
package com.ant.standard.live.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ant.standard.live.db.table.LocalChannelSubScribeBean;

import java.util.ArrayList;
import java.util.List;

public final class ChannelSubscribeBeanDao_Impl implements ChannelSubscribeBeanDao {
  /**
   * Shared by all adapters and queries; every statement and transaction in this class runs against
   * this one database.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; it prepares the INSERT statement from createQuery and calls bind once
   * per bean.
   */
  private final EntityInsertionAdapter<LocalChannelSubScribeBean> __insertionAdapterOfLocalChannelSubScribeBean;

  /**
   * Deletes by primary key only, so just the bean's id matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<LocalChannelSubScribeBean> __deletionAdapterOfLocalChannelSubScribeBean;

  /**
   * Rewrites every column of the row whose id matches the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<LocalChannelSubScribeBean> __updateAdapterOfLocalChannelSubScribeBean;

  public ChannelSubscribeBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalChannelSubScribeBean = new EntityInsertionAdapter<LocalChannelSubScribeBean>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` sends an id of 0 as NULL, so a bean whose id was never set gets a key
        // chosen by the database instead of 0. OR REPLACE means a bean whose id already exists
        // overwrites that row rather than failing.
        return "INSERT OR REPLACE INTO `LocalChannelSubScribeBean` (`id`,`cateId`,`channelName`,`channelNum`,`channelId`,`epgId`,`epgName`,`startTime`,`saveTimeMills`,`isSub`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChannelSubScribeBean value) {
        // Bind positions 1 to 10 must follow the column order in the INSERT text; reordering
        // either one silently writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound explicitly as SQL NULL, so a missing field is stored as
        // NULL rather than as text.
        if (value.getCateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCateId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelName());
        }
        if (value.getChannelNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelNum());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpgId());
        }
        if (value.getEpgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEpgName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartTime());
        }
        stmt.bindLong(9, value.getSaveTimeMills());
        final int _tmp;
        // The boolean is stored as 1 or 0; the queries read it back with `!= 0`, so any nonzero
        // value becomes true.
        _tmp = value.isSub() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfLocalChannelSubScribeBean = new EntityDeletionOrUpdateAdapter<LocalChannelSubScribeBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `LocalChannelSubScribeBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChannelSubScribeBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalChannelSubScribeBean = new EntityDeletionOrUpdateAdapter<LocalChannelSubScribeBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list also rewrites `id`, but the WHERE clause receives the same id, so the key
        // stays unchanged. OR REPLACE makes a unique-constraint clash remove the conflicting row
        // instead of aborting the update.
        return "UPDATE OR REPLACE `LocalChannelSubScribeBean` SET `id` = ?,`cateId` = ?,`channelName` = ?,`channelNum` = ?,`channelId` = ?,`epgId` = ?,`epgName` = ?,`startTime` = ?,`saveTimeMills` = ?,`isSub` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChannelSubScribeBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getCateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCateId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelName());
        }
        if (value.getChannelNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelNum());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpgId());
        }
        if (value.getEpgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEpgName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartTime());
        }
        stmt.bindLong(9, value.getSaveTimeMills());
        final int _tmp;
        _tmp = value.isSub() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The eleventh parameter fills the WHERE clause; it must be the same id bound at position
        // 1 so the matching row is targeted.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void insertSubscribeBeanList(LocalChannelSubScribeBean... localChannelSubScribeBeans) {
    // Checks the calling context before opening a blocking transaction on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are written in one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every bean. An empty call writes nothing.
      __insertionAdapterOfLocalChannelSubScribeBean.insert(localChannelSubScribeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscribe(LocalChannelSubScribeBean... localChannelSubScribeBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean by its id in turn. The whole batch commits or rolls back together.
      __deletionAdapterOfLocalChannelSubScribeBean.handleMultiple(localChannelSubScribeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubscribe(LocalChannelSubScribeBean... localChannelSubScribeBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each bean by its id; beans with ids not in the table change nothing.
      __updateAdapterOfLocalChannelSubScribeBean.handleMultiple(localChannelSubScribeBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalChannelSubScribeBean> getSubscribeBeanList() {
    // SQLite matches table names without regard to case, so this lowercase name reaches the same
    // table as the backticked one used by the adapters.
    final String _sql = "SELECT * FROM localChannelSubScribeBean";
    // Takes a pooled query object with zero arguments; the finally block returns it to the pool
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` returns the live cursor rather than an in-memory copy, and `null` means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. If the table lacks any named
      // column, the lookup throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cateId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "epgName");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      // Sized from the row count, so the list never grows while rows are added.
      final List<LocalChannelSubScribeBean> _result = new ArrayList<LocalChannelSubScribeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalChannelSubScribeBean _item;
        _item = new LocalChannelSubScribeBean();
        final int _tmpId;
        // The id is read as an int, while saveTimeMills below is read as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCateId;
        _tmpCateId = _cursor.getString(_cursorIndexOfCateId);
        _item.setCateId(_tmpCateId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.setChannelName(_tmpChannelName);
        final String _tmpChannelNum;
        _tmpChannelNum = _cursor.getString(_cursorIndexOfChannelNum);
        _item.setChannelNum(_tmpChannelNum);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _item.setEpgId(_tmpEpgId);
        final String _tmpEpgName;
        _tmpEpgName = _cursor.getString(_cursorIndexOfEpgName);
        _item.setEpgName(_tmpEpgName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _item.setSaveTimeMills(_tmpSaveTimeMills);
        final boolean _tmpIsSub;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSub);
        // Reverses the 1/0 encoding used in bind: 0 gives false, anything else true.
        _tmpIsSub = _tmp != 0;
        _item.setSub(_tmpIsSub);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor is always closed and the pooled statement
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalChannelSubScribeBean queryConflictSubscribeChannel(String mStartTime, String epgId) {
    // Looks for a subscription at the same start time but for a different programme. For example,
    // epgId "A" and start "20:00" can return a stored row with epgId "B" at "20:00". In SQL, a
    // comparison with NULL is never true, so a null argument matches no rows.
    final String _sql = "SELECT * FROM localChannelSubScribeBean where epgId!=? AND startTime==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders follow the SQL text, with epgId first and start time second, which is the
    // reverse of the parameter order.
    int _argIndex = 1;
    if (epgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, epgId);
    }
    _argIndex = 2;
    if (mStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mStartTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cateId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "epgName");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      final LocalChannelSubScribeBean _result;
      // Only the first row is mapped. With no ORDER BY, which row comes first among several
      // matches is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new LocalChannelSubScribeBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCateId;
        _tmpCateId = _cursor.getString(_cursorIndexOfCateId);
        _result.setCateId(_tmpCateId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.setChannelName(_tmpChannelName);
        final String _tmpChannelNum;
        _tmpChannelNum = _cursor.getString(_cursorIndexOfChannelNum);
        _result.setChannelNum(_tmpChannelNum);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _result.setEpgId(_tmpEpgId);
        final String _tmpEpgName;
        _tmpEpgName = _cursor.getString(_cursorIndexOfEpgName);
        _result.setEpgName(_tmpEpgName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _result.setSaveTimeMills(_tmpSaveTimeMills);
        final boolean _tmpIsSub;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSub);
        _tmpIsSub = _tmp != 0;
        _result.setSub(_tmpIsSub);
      } else {
        // No matching row gives null, so callers must check for null before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalChannelSubScribeBean querySubscribeChannel(String mStartTime, String epgId) {
    // Exact match on both the programme id and the start time. A null argument matches nothing,
    // because `=` with NULL is never true.
    final String _sql = "SELECT * FROM localChannelSubScribeBean where epgId=? AND startTime==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // As above, epgId fills the first placeholder and mStartTime the second.
    int _argIndex = 1;
    if (epgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, epgId);
    }
    _argIndex = 2;
    if (mStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mStartTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cateId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfEpgName = CursorUtil.getColumnIndexOrThrow(_cursor, "epgName");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "isSub");
      final LocalChannelSubScribeBean _result;
      // If several rows share the same epgId and startTime, only the first is returned.
      if(_cursor.moveToFirst()) {
        _result = new LocalChannelSubScribeBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCateId;
        _tmpCateId = _cursor.getString(_cursorIndexOfCateId);
        _result.setCateId(_tmpCateId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.setChannelName(_tmpChannelName);
        final String _tmpChannelNum;
        _tmpChannelNum = _cursor.getString(_cursorIndexOfChannelNum);
        _result.setChannelNum(_tmpChannelNum);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _result.setEpgId(_tmpEpgId);
        final String _tmpEpgName;
        _tmpEpgName = _cursor.getString(_cursorIndexOfEpgName);
        _result.setEpgName(_tmpEpgName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _result.setSaveTimeMills(_tmpSaveTimeMills);
        final boolean _tmpIsSub;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSub);
        _tmpIsSub = _tmp != 0;
        _result.setSub(_tmpIsSub);
      } else {
        // Null means no subscription exists for this programme at this start time.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
