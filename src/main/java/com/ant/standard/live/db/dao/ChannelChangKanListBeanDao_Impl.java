/*
 * Stores and reads ChangKanChannelDetailBean rows through Room: three statement adapters built
 * once in the constructor turn beans into bound INSERT, DELETE and UPDATE statements, and two read
 * methods map cursor rows back into beans. Every write method wraps its whole batch in one
 * transaction, so a failure on any bean rolls back the others. The read methods acquire a pooled
 * query, bind one string argument, copy each needed column through setters and always close the
 * cursor and release the query in a finally block. Booleans travel as 1/0 integers in both
 * directions.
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

import com.ant.standard.live.db.table.ChangKanChannelDetailBean;

import java.util.ArrayList;
import java.util.List;

public final class ChannelChangKanListBeanDao_Impl implements ChannelChangKanListBeanDao {
  /**
   * Database shared by all adapters and queries; every call goes through it, and each public
   * method asserts it is not inside a suspending transaction before touching it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement; binds each field of a bean in column order.
   */
  private final EntityInsertionAdapter<ChangKanChannelDetailBean> __insertionAdapterOfChangKanChannelDetailBean;

  /**
   * Holds the DELETE statement keyed only on id, so no other bean field affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<ChangKanChannelDetailBean> __deletionAdapterOfChangKanChannelDetailBean;

  /**
   * Holds the UPDATE OR REPLACE statement, which rewrites every column of the row matched by the
   * bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<ChangKanChannelDetailBean> __updateAdapterOfChangKanChannelDetailBean;

  public ChannelChangKanListBeanDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is created once and reused for every call to the matching write method, so the
    // SQL text is fixed for the DAO's lifetime.
    this.__insertionAdapterOfChangKanChannelDetailBean = new EntityInsertionAdapter<ChangKanChannelDetailBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bean whose id was never set does not bind the
        // literal key 0; OR REPLACE removes any existing row that conflicts on a key before
        // writing the new one.
        return "INSERT OR REPLACE INTO `ChangKanChannelDetailBean` (`id`,`channelId`,`name`,`categoryId`,`icon`,`num`,`caps`,`isCollect`,`isPayChannel`,`previewTime`,`saveTimeMill`,`maxShiftTime`,`currentProgramName`,`programId`,`supportPlayBack`,`playUrl`,`cateType`,`canTrySee`,`liveRight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChangKanChannelDetailBean value) {
        // Placeholder numbers must follow the column list above exactly; adding or reordering a
        // column means shifting every later index here, in the update binder and in both read
        // methods.
        stmt.bindLong(1, value.getId());
        // Nullable string fields bind SQL NULL instead of calling bindString with null, so a bean
        // with a missing name or URL still inserts.
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindLong(6, value.getNum());
        if (value.getCaps() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaps());
        }
        stmt.bindLong(8, value.getIsCollect());
        // Boolean fields become 1 or 0, e.g. isPayChannel() true binds 1; the readers below turn
        // any nonzero value back into true.
        final int _tmp;
        _tmp = value.isPayChannel() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getPreviewTime());
        stmt.bindLong(11, value.getSaveTimeMill());
        if (value.getMaxShiftTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxShiftTime());
        }
        if (value.getCurrentProgramName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCurrentProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProgramId());
        }
        final int _tmp_1;
        _tmp_1 = value.isSupportPlayBack() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.getPlayUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlayUrl());
        }
        if (value.getCateType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCateType());
        }
        final int _tmp_2;
        _tmp_2 = value.isCanTrySee() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.getLiveRight());
      }
    };
    this.__deletionAdapterOfChangKanChannelDetailBean = new EntityDeletionOrUpdateAdapter<ChangKanChannelDetailBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChangKanChannelDetailBean` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChangKanChannelDetailBean value) {
        // Only the id is bound, so deleting a bean whose id matches no row changes nothing and
        // raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChangKanChannelDetailBean = new EntityDeletionOrUpdateAdapter<ChangKanChannelDetailBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row's key, that other row
        // is deleted so the update can go through.
        return "UPDATE OR REPLACE `ChangKanChannelDetailBean` SET `id` = ?,`channelId` = ?,`name` = ?,`categoryId` = ?,`icon` = ?,`num` = ?,`caps` = ?,`isCollect` = ?,`isPayChannel` = ?,`previewTime` = ?,`saveTimeMill` = ?,`maxShiftTime` = ?,`currentProgramName` = ?,`programId` = ?,`supportPlayBack` = ?,`playUrl` = ?,`cateType` = ?,`canTrySee` = ?,`liveRight` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChangKanChannelDetailBean value) {
        // Placeholders 1 to 19 set the new values in the same order as the insert binder; the id
        // is bound again at 20 for the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindLong(6, value.getNum());
        if (value.getCaps() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaps());
        }
        stmt.bindLong(8, value.getIsCollect());
        final int _tmp;
        _tmp = value.isPayChannel() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getPreviewTime());
        stmt.bindLong(11, value.getSaveTimeMill());
        if (value.getMaxShiftTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxShiftTime());
        }
        if (value.getCurrentProgramName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCurrentProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProgramId());
        }
        final int _tmp_1;
        _tmp_1 = value.isSupportPlayBack() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.getPlayUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlayUrl());
        }
        if (value.getCateType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCateType());
        }
        final int _tmp_2;
        _tmp_2 = value.isCanTrySee() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.getLiveRight());
        // Uses the bean's current id both as the new value and as the match, so this update can
        // change any column but never which row it targets.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  @Override
  public void insertChangKanBean(final ChangKanChannelDetailBean... channelDetailBean) {
    // The transaction brackets the whole varargs batch: setTransactionSuccessful must run before
    // endTransaction, otherwise endTransaction rolls back every bean in the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each bean in turn with the same compiled statement; an empty array inserts nothing
      // and still commits.
      __insertionAdapterOfChangKanChannelDetailBean.insert(channelDetailBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChangKanBean(final ChangKanChannelDetailBean... channelDetailBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean by id; if one throws, the finally block ends the transaction without
      // success and the earlier deletions are undone.
      __deletionAdapterOfChangKanChannelDetailBean.handleMultiple(channelDetailBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChangKanBean(final ChangKanChannelDetailBean... channelDetailBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the update to each bean; a bean whose id matches no row is skipped without error.
      __updateAdapterOfChangKanChannelDetailBean.handleMultiple(channelDetailBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChangKanChannelDetailBean> getChangKanListByCateType(final String cateType) {
    // SQLite table names ignore case, so this lowercase name reaches the same table the writers
    // use.
    final String _sql = "SELECT * FROM changkanchanneldetailbean where cateType=?";
    // The query object comes from a shared pool sized for one argument; it must be released
    // exactly once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the comparison cateType=NULL, which in SQL is never true, so a null
    // category returns an empty list rather than rows whose cateType is NULL.
    if (cateType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cateType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfCaps = CursorUtil.getColumnIndexOrThrow(_cursor, "caps");
      final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
      final int _cursorIndexOfPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayChannel");
      final int _cursorIndexOfPreviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "previewTime");
      final int _cursorIndexOfSaveTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMill");
      final int _cursorIndexOfMaxShiftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShiftTime");
      final int _cursorIndexOfCurrentProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgramName");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfSupportPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPlayBack");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfCateType = CursorUtil.getColumnIndexOrThrow(_cursor, "cateType");
      final int _cursorIndexOfCanTrySee = CursorUtil.getColumnIndexOrThrow(_cursor, "canTrySee");
      final int _cursorIndexOfLiveRight = CursorUtil.getColumnIndexOrThrow(_cursor, "liveRight");
      // Capacity is the row count, so the list never grows while rows are appended.
      final List<ChangKanChannelDetailBean> _result = new ArrayList<ChangKanChannelDetailBean>(_cursor.getCount());
      // Each row yields a fresh bean filled through setters, in cursor order; no ORDER BY is
      // given, so callers cannot rely on any particular order.
      while (_cursor.moveToNext()) {
        final ChangKanChannelDetailBean _item;
        _item = new ChangKanChannelDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final String _tmpCaps;
        _tmpCaps = _cursor.getString(_cursorIndexOfCaps);
        _item.setCaps(_tmpCaps);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        _item.setIsCollect(_tmpIsCollect);
        final boolean _tmpIsPayChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayChannel);
        // Any nonzero stored value counts as true, e.g. 1 or 2 both give a pay channel, 0 gives
        // false.
        _tmpIsPayChannel = _tmp != 0;
        _item.setPayChannel(_tmpIsPayChannel);
        final long _tmpPreviewTime;
        _tmpPreviewTime = _cursor.getLong(_cursorIndexOfPreviewTime);
        _item.setPreviewTime(_tmpPreviewTime);
        final long _tmpSaveTimeMill;
        _tmpSaveTimeMill = _cursor.getLong(_cursorIndexOfSaveTimeMill);
        _item.setSaveTimeMill(_tmpSaveTimeMill);
        final String _tmpMaxShiftTime;
        _tmpMaxShiftTime = _cursor.getString(_cursorIndexOfMaxShiftTime);
        _item.setMaxShiftTime(_tmpMaxShiftTime);
        final String _tmpCurrentProgramName;
        _tmpCurrentProgramName = _cursor.getString(_cursorIndexOfCurrentProgramName);
        _item.setCurrentProgramName(_tmpCurrentProgramName);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final boolean _tmpSupportPlayBack;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportPlayBack);
        _tmpSupportPlayBack = _tmp_1 != 0;
        _item.setSupportPlayBack(_tmpSupportPlayBack);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _item.setPlayUrl(_tmpPlayUrl);
        final String _tmpCateType;
        _tmpCateType = _cursor.getString(_cursorIndexOfCateType);
        _item.setCateType(_tmpCateType);
        final boolean _tmpCanTrySee;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanTrySee);
        _tmpCanTrySee = _tmp_2 != 0;
        _item.setCanTrySee(_tmpCanTrySee);
        final int _tmpLiveRight;
        _tmpLiveRight = _cursor.getInt(_cursorIndexOfLiveRight);
        _item.setLiveRight(_tmpLiveRight);
        _result.add(_item);
      }
      // With no matching rows the loop never runs and an empty list, not null, is returned.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChangKanChannelDetailBean getStoredChangKanChannel(final String channelId) {
    // Same lookup pattern as the category query but by channel id; a null channelId likewise
    // matches nothing.
    final String _sql = "SELECT * FROM changkanchanneldetailbean where channelId=?";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfCaps = CursorUtil.getColumnIndexOrThrow(_cursor, "caps");
      final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
      final int _cursorIndexOfPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayChannel");
      final int _cursorIndexOfPreviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "previewTime");
      final int _cursorIndexOfSaveTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMill");
      final int _cursorIndexOfMaxShiftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShiftTime");
      final int _cursorIndexOfCurrentProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgramName");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfSupportPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPlayBack");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfCateType = CursorUtil.getColumnIndexOrThrow(_cursor, "cateType");
      final int _cursorIndexOfCanTrySee = CursorUtil.getColumnIndexOrThrow(_cursor, "canTrySee");
      final int _cursorIndexOfLiveRight = CursorUtil.getColumnIndexOrThrow(_cursor, "liveRight");
      final ChangKanChannelDetailBean _result;
      // Only the first row is mapped; if several rows share the channel id, the others are
      // ignored.
      if (_cursor.moveToFirst()) {
        _result = new ChangKanChannelDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _result.setNum(_tmpNum);
        final String _tmpCaps;
        _tmpCaps = _cursor.getString(_cursorIndexOfCaps);
        _result.setCaps(_tmpCaps);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        _result.setIsCollect(_tmpIsCollect);
        final boolean _tmpIsPayChannel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayChannel);
        _tmpIsPayChannel = _tmp != 0;
        _result.setPayChannel(_tmpIsPayChannel);
        final long _tmpPreviewTime;
        _tmpPreviewTime = _cursor.getLong(_cursorIndexOfPreviewTime);
        _result.setPreviewTime(_tmpPreviewTime);
        final long _tmpSaveTimeMill;
        _tmpSaveTimeMill = _cursor.getLong(_cursorIndexOfSaveTimeMill);
        _result.setSaveTimeMill(_tmpSaveTimeMill);
        final String _tmpMaxShiftTime;
        _tmpMaxShiftTime = _cursor.getString(_cursorIndexOfMaxShiftTime);
        _result.setMaxShiftTime(_tmpMaxShiftTime);
        final String _tmpCurrentProgramName;
        _tmpCurrentProgramName = _cursor.getString(_cursorIndexOfCurrentProgramName);
        _result.setCurrentProgramName(_tmpCurrentProgramName);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _result.setProgramId(_tmpProgramId);
        final boolean _tmpSupportPlayBack;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSupportPlayBack);
        _tmpSupportPlayBack = _tmp_1 != 0;
        _result.setSupportPlayBack(_tmpSupportPlayBack);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final String _tmpCateType;
        _tmpCateType = _cursor.getString(_cursorIndexOfCateType);
        _result.setCateType(_tmpCateType);
        final boolean _tmpCanTrySee;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanTrySee);
        _tmpCanTrySee = _tmp_2 != 0;
        _result.setCanTrySee(_tmpCanTrySee);
        final int _tmpLiveRight;
        _tmpLiveRight = _cursor.getInt(_cursorIndexOfLiveRight);
        _result.setLiveRight(_tmpLiveRight);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs even when mapping throws, so neither the cursor nor the pooled query is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
