/*
 * Stores and reads TV program schedule rows, held as CommonChannelProgramBean, in the
 * commonchannelprogrambean table of a Room database. Inserts go through one insertion adapter; the
 * two deletes use shared prepared statements that are acquired, bound, run inside a transaction
 * and then released. Reads bind channelId and a date string, and sometimes a time, into a pooled
 * RoomSQLiteQuery. They then copy each cursor row field by field into a new bean and return a list
 * or a single bean. All work runs synchronously on the calling thread against the one RoomDatabase
 * given to the constructor.
 */
package com.ant.standard.live.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProgramBeanDao_Impl implements ProgramBeanDao {
  /**
   * Database that every statement, query and transaction in this class runs against; all members
   * share it.
   */
  private final RoomDatabase __db;

  /**
   * Turns a bean into one INSERT OR REPLACE row; built once and reused for each insert call.
   */
  private final EntityInsertionAdapter<CommonChannelProgramBean> __insertionAdapterOfCommonChannelProgramBean;

  /**
   * One compiled DELETE reused across calls; acquire and release must be paired so the next caller
   * gets it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProgramBeanList;

  /**
   * Shared DELETE for aging out rows of one channel, paired with acquire and release the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldProgramList;

  /**
   * Only builds the statement holders; the SQL text of each is handed over through createQuery.
   */
  public ProgramBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonChannelProgramBean = new EntityInsertionAdapter<CommonChannelProgramBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0. OR REPLACE means a row that
        // clashes with an existing one on a unique key replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `CommonChannelProgramBean` (`id`,`saveTimeMills`,`date`,`channelId`,`epgId`,`name`,`startTimeStamp`,`endTimeStamp`,`startTime`,`endTime`,`isreplay`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonChannelProgramBean value) {
        // Indices 1 to 12 must follow the column order in the INSERT text above; adding or
        // reordering a column means shifting every later index.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSaveTimeMills());
        // Null string fields are bound with bindNull and stored as SQL NULL; bindString is only
        // called with a non-null value.
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpgId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // Time stamps are bound as longs with no null check; the getters return primitives here.
        stmt.bindLong(7, value.getStartTimeStamp());
        stmt.bindLong(8, value.getEndTimeStamp());
        if (value.getStartTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
        if (value.getIsreplay() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsreplay());
        }
        // Status is the last parameter; a new column added after it would need index 13 and a
        // thirteenth placeholder.
        stmt.bindLong(12, value.getStatus());
      }
    };
    // Removes every row whose channelId and date both equal the arguments, for example before a
    // fresh day's list is inserted.
    this.__preparedStmtOfDeleteProgramBeanList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM commonchannelprogrambean where channelId = ? AND date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldProgramList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the channel's rows whose saveTimeMills is at most currentTime minus 691200000,
        // in the same unit as currentTime. For example, currentTime 1,000,000,000 removes rows
        // saved at or before 308,800,000 and keeps later ones.
        final String _query = "DELETE  FROM commonchannelprogrambean where channelId = ? AND saveTimeMills<=?-691200000";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list as one transaction, so either every bean is stored or, if any insert
   * throws, none are.
   */
  @Override
  public void insertProgramBeanList(List<CommonChannelProgramBean> commonChannelProgramBeanList) {
    // Room throws here if the calling thread is inside a suspended coroutine transaction on this
    // database, because blocking work must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonChannelProgramBean.insert(commonChannelProgramBeanList);
      // Reached only when every insert succeeded; without it endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing or rolling back, so the database is never left
      // with a transaction open.
      __db.endTransaction();
    }
  }

  /**
   * A null channelId or date is bound as NULL, and in SQL "= NULL" matches nothing, so such a call
   * deletes no rows.
   */
  @Override
  public void deleteProgramBeanList(String channelId, String channelDate) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; it must be released afterwards or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgramBeanList.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (channelDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelDate);
    }
    // The delete runs in its own transaction; the number of rows removed is not returned to the
    // caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement goes back for reuse even when the delete throws.
      __preparedStmtOfDeleteProgramBeanList.release(_stmt);
    }
  }

  /**
   * Age-based cleanup for one channel; rows of other channels are untouched whatever their save
   * time.
   */
  @Override
  public void deleteOldProgramList(String channelId, long currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldProgramList.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    // currentTime is the value that the SQL subtracts 691200000 from, so the cutoff moves along
    // with the time the caller passes.
    _stmt.bindLong(_argIndex, currentTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldProgramList.release(_stmt);
    }
  }

  /**
   * Returns every stored row for the channel and date, in whatever order the database yields them.
   * An empty list, not null, means no match.
   */
  @Override
  public List<CommonChannelProgramBean> getProgramBeanListByChannelIdAndTime(String channelId,
      String channelDate) {
    // "==" in SQLite compares the same as "=", so this filter matches the one in
    // requestProgramBeanList.
    final String _sql = "SELECT * FROM commonchannelprogrambean where channelId =? AND date ==?";
    // Takes a pooled query sized for two arguments; it is given back with release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (channelDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelDate);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null means no cancellation signal, so rows are
    // read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsreplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isreplay");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // getCount only pre-sizes the list; zero matching rows give an empty list.
      final List<CommonChannelProgramBean> _result = new ArrayList<CommonChannelProgramBean>(_cursor.getCount());
      // Each row becomes a fresh bean; no instance is shared between list entries.
      while (_cursor.moveToNext()) {
        final CommonChannelProgramBean _item;
        _item = new CommonChannelProgramBean();
        final int _tmpId;
        // The id column is read as an int, so the bean's id holds at most a 32-bit value.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _item.setSaveTimeMills(_tmpSaveTimeMills);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _item.setEpgId(_tmpEpgId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpStartTimeStamp;
        _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        _item.setStartTimeStamp(_tmpStartTimeStamp);
        final long _tmpEndTimeStamp;
        _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
        _item.setEndTimeStamp(_tmpEndTimeStamp);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpIsreplay;
        _tmpIsreplay = _cursor.getString(_cursorIndexOfIsreplay);
        _item.setIsreplay(_tmpIsreplay);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally frees both even if a read
      // throws partway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the program airing at currentTime on the given channel and date, or returns null when
   * none matches.
   */
  @Override
  public CommonChannelProgramBean getCurrentProgramBean(String channelId, String channelDate,
      long currentTime) {
    // The range is half-open: for a program with start 100 and end 200, currentTime 100 matches
    // but 200 does not, so back-to-back programs never both match.
    final String _sql = "SELECT * FROM commonchannelprogrambean where channelId = ? AND date = ? AND startTimeStamp <= ? AND endTimeStamp>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (channelDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelDate);
    }
    _argIndex = 3;
    // currentTime is bound twice, as parameters 3 and 4, because the SQL compares it with both
    // startTimeStamp and endTimeStamp.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsreplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isreplay");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CommonChannelProgramBean _result;
      // Only the first row is read. There is no ORDER BY, so if stored programs overlap, which one
      // is returned depends on the database's scan order.
      if(_cursor.moveToFirst()) {
        _result = new CommonChannelProgramBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _result.setSaveTimeMills(_tmpSaveTimeMills);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _result.setEpgId(_tmpEpgId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpStartTimeStamp;
        _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        _result.setStartTimeStamp(_tmpStartTimeStamp);
        final long _tmpEndTimeStamp;
        _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
        _result.setEndTimeStamp(_tmpEndTimeStamp);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpIsreplay;
        _tmpIsreplay = _cursor.getString(_cursorIndexOfIsreplay);
        _result.setIsreplay(_tmpIsreplay);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // No row in range gives null, so callers must handle a missing current program.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one program on that channel and date whose start is strictly after currentTime, or
   * null when there is none.
   */
  @Override
  public CommonChannelProgramBean getNextProgramBean(String channelId, String channelDate,
      long currentTime) {
    // "limit 1" with no ORDER BY returns one qualifying row in the database's scan order. For a
    // program starting exactly at currentTime, ">" excludes it, because that one counts as
    // current.
    final String _sql = "SELECT * FROM commonchannelprogrambean where channelId = ? AND date = ? AND startTimeStamp > ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (channelDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelDate);
    }
    _argIndex = 3;
    // One time parameter, so the pooled query was acquired with three arguments in all.
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsreplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isreplay");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CommonChannelProgramBean _result;
      // At most one row can come back, so moveToFirst alone decides between a bean and null.
      if(_cursor.moveToFirst()) {
        _result = new CommonChannelProgramBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _result.setSaveTimeMills(_tmpSaveTimeMills);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _result.setEpgId(_tmpEpgId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpStartTimeStamp;
        _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        _result.setStartTimeStamp(_tmpStartTimeStamp);
        final long _tmpEndTimeStamp;
        _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
        _result.setEndTimeStamp(_tmpEndTimeStamp);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpIsreplay;
        _tmpIsreplay = _cursor.getString(_cursorIndexOfIsreplay);
        _result.setIsreplay(_tmpIsreplay);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // null also results when channelId or date is null, since "= NULL" matches no row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and result shape as getProgramBeanListByChannelIdAndTime; an empty list means
   * nothing is stored for that channel and date.
   */
  @Override
  public List<CommonChannelProgramBean> requestProgramBeanList(String channelId,
      String channelDate) {
    // "SELECT*" without a space is still valid SQL, and the star returns all twelve columns the
    // mapping below reads.
    final String _sql = "SELECT*  FROM commonchannelprogrambean where channelId = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (channelDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSaveTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMills");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsreplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isreplay");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Empty results give an empty list, never null.
      final List<CommonChannelProgramBean> _result = new ArrayList<CommonChannelProgramBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonChannelProgramBean _item;
        _item = new CommonChannelProgramBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpSaveTimeMills;
        _tmpSaveTimeMills = _cursor.getLong(_cursorIndexOfSaveTimeMills);
        _item.setSaveTimeMills(_tmpSaveTimeMills);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpEpgId;
        _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
        _item.setEpgId(_tmpEpgId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpStartTimeStamp;
        _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        _item.setStartTimeStamp(_tmpStartTimeStamp);
        final long _tmpEndTimeStamp;
        _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
        _item.setEndTimeStamp(_tmpEndTimeStamp);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpIsreplay;
        _tmpIsreplay = _cursor.getString(_cursorIndexOfIsreplay);
        _item.setIsreplay(_tmpIsreplay);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: close the cursor, then return the query to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
