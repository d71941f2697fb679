/*
 * Stores and reads ChannelDetailBean rows through Room. The constructor builds three statements
 * once against the given database and the DAO methods reuse them: an insert-or-replace adapter, a
 * delete-by-id adapter and a shared delete-by-cateType statement. Each write method runs between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a list is written or removed
 * as a whole. The query method maps every column of the matching rows back onto new beans. The
 * column order in the insert SQL, its bind positions and the column names read by the query must
 * stay in step with one another.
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

import com.ant.standard.live.db.table.ChannelDetailBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelListBeanDao_Impl implements ChannelListBeanDao {
  // Database behind all three statements; every transaction these methods open is opened on it.
  private final RoomDatabase __db;

  // Writes a full row for each bean; only insertChannelMenu uses it.
  private final EntityInsertionAdapter<ChannelDetailBean> __insertionAdapterOfChannelDetailBean;

  // Matches rows by id alone, so only a bean's id matters when it is passed to deleteChannel.
  private final EntityDeletionOrUpdateAdapter<ChannelDetailBean> __deletionAdapterOfChannelDetailBean;

  // One compiled statement reused across calls; each caller must acquire it and release it after
  // use, as deleteChannelBeanExceptChangKan does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelBeanExceptChangKan;

  public ChannelListBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelDetailBean = new EntityInsertionAdapter<ChannelDetailBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a bean whose id already exists overwrite that row instead of failing.
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the key: two beans with id 0
        // become two rows, while two beans with id 5 leave one row holding the second.
        return "INSERT OR REPLACE INTO `ChannelDetailBean` (`id`,`channelId`,`name`,`categoryId`,`icon`,`num`,`caps`,`isCollect`,`isPayChannel`,`previewTime`,`saveTimeMill`,`maxShiftTime`,`programId`,`supportPlayBack`,`playUrl`,`cateType`,`canTrySee`,`liveRight`,`dvb`,`channelWatchRightUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelDetailBean value) {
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
        // Booleans are stored as the integers 1 or 0; getChannelListByCateId reads any non-zero
        // value back as true.
        _tmp = value.isPayChannel() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getPreviewTime());
        stmt.bindLong(11, value.getSaveTimeMill());
        if (value.getMaxShiftTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxShiftTime());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProgramId());
        }
        final int _tmp_1;
        _tmp_1 = value.isSupportPlayBack() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getPlayUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlayUrl());
        }
        if (value.getCateType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCateType());
        }
        final int _tmp_2;
        _tmp_2 = value.isCanTrySee() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        stmt.bindLong(18, value.getLiveRight());
        if (value.getDvb() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDvb());
        }
        if (value.getChannelWatchRightUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChannelWatchRightUrl());
        }
      }
    };
    this.__deletionAdapterOfChannelDetailBean = new EntityDeletionOrUpdateAdapter<ChannelDetailBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChannelDetailBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelDetailBean value) {
        // Only the id is bound, so a bean whose id has no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteChannelBeanExceptChangKan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose cateType equals the bound value; in SQLite, == means the same as
        // =.
        final String _query = "Delete FROM channeldetailbean where cateType==?";
        return _query;
      }
    };
  }

  @Override
  public void insertChannelMenu(List<ChannelDetailBean> channelDetailBeans) {
    // Room check against mixing this blocking call with a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole list. An empty list commits with no
      // change.
      __insertionAdapterOfChannelDetailBean.insert(channelDetailBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannel(List<ChannelDetailBean> channelDetailBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-id statement once per bean; a failure partway through
      // also rolls back the earlier deletes.
      __deletionAdapterOfChannelDetailBean.handleMultiple(channelDetailBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelBeanExceptChangKan(String cateType) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins. A null cateType binds NULL, and
    // cateType==NULL is false for every row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelBeanExceptChangKan.acquire();
    int _argIndex = 1;
    if (cateType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cateType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteChannelBeanExceptChangKan.release(_stmt);
    }
  }

  @Override
  public List<ChannelDetailBean> getChannelListByCateId(String categoryId) {
    // The lowercase table name still matches ChannelDetailBean because SQLite table names are
    // case-insensitive. A null categoryId binds NULL, and categoryId=NULL matches no row, so the
    // result is an empty list.
    final String _sql = "SELECT * FROM channeldetailbean where categoryId=?";
    // Pooled query object sized for one argument; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, so a missing column throws here
      // rather than failing on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfCaps = CursorUtil.getColumnIndexOrThrow(_cursor, "caps");
      final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
      final int _cursorIndexOfIsPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayChannel");
      final int _cursorIndexOfPreviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "previewTime");
      final int _cursorIndexOfSaveTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTimeMill");
      final int _cursorIndexOfMaxShiftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "maxShiftTime");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
      final int _cursorIndexOfSupportPlayBack = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPlayBack");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfCateType = CursorUtil.getColumnIndexOrThrow(_cursor, "cateType");
      final int _cursorIndexOfCanTrySee = CursorUtil.getColumnIndexOrThrow(_cursor, "canTrySee");
      final int _cursorIndexOfLiveRight = CursorUtil.getColumnIndexOrThrow(_cursor, "liveRight");
      final int _cursorIndexOfDvb = CursorUtil.getColumnIndexOrThrow(_cursor, "dvb");
      final int _cursorIndexOfChannelWatchRightUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelWatchRightUrl");
      // Presized to the row count. Each row yields a new bean, so rows that share a channelId are
      // all kept.
      final List<ChannelDetailBean> _result = new ArrayList<ChannelDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelDetailBean _item;
        _item = new ChannelDetailBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // getString returns null for NULL columns, mirroring the null binds in the insert adapter.
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setNum(_cursor.getInt(_cursorIndexOfNum));
        _item.setCaps(_cursor.getString(_cursorIndexOfCaps));
        _item.setIsCollect(_cursor.getInt(_cursorIndexOfIsCollect));
        final boolean _tmpIsPayChannel;
        _tmpIsPayChannel = _cursor.getInt(_cursorIndexOfIsPayChannel) != 0;
        _item.setPayChannel(_tmpIsPayChannel);
        _item.setPreviewTime(_cursor.getLong(_cursorIndexOfPreviewTime));
        _item.setSaveTimeMill(_cursor.getLong(_cursorIndexOfSaveTimeMill));
        _item.setMaxShiftTime(_cursor.getString(_cursorIndexOfMaxShiftTime));
        _item.setProgramId(_cursor.getString(_cursorIndexOfProgramId));
        final boolean _tmpSupportPlayBack;
        _tmpSupportPlayBack = _cursor.getInt(_cursorIndexOfSupportPlayBack) != 0;
        _item.setSupportPlayBack(_tmpSupportPlayBack);
        _item.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
        _item.setCateType(_cursor.getString(_cursorIndexOfCateType));
        final boolean _tmpCanTrySee;
        _tmpCanTrySee = _cursor.getInt(_cursorIndexOfCanTrySee) != 0;
        _item.setCanTrySee(_tmpCanTrySee);
        _item.setLiveRight(_cursor.getInt(_cursorIndexOfLiveRight));
        _item.setDvb(_cursor.getString(_cursorIndexOfDvb));
        _item.setChannelWatchRightUrl(_cursor.getString(_cursorIndexOfChannelWatchRightUrl));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
