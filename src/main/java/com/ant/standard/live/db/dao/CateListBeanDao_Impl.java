/*
 * Implements the category menu DAO directly on a RoomDatabase. An insertion adapter binds a bean's
 * fields to an INSERT, a shared statement empties the table, and a query maps cursor rows back
 * into beans. Each write runs in its own transaction, which is marked successful only if the
 * statement completes. Reads and writes first assert that they are not inside a suspending
 * transaction. The delete statement and the query's cursor are released in finally blocks.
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

import com.ant.standard.live.db.table.CommonCategoryListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CateListBeanDao_Impl implements CateListBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommonCategoryListBean> __insertionAdapterOfCommonCategoryListBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelMenu;

  public CateListBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonCategoryListBean = new EntityInsertionAdapter<CommonCategoryListBean>(__db) {
      @Override
      public String createQuery() {
        // nullif writes a bean with id 0 as a NULL id instead of 0. OR ABORT makes a constraint
        // violation throw and undo this statement rather than replace or skip the existing row.
        return "INSERT OR ABORT INTO `CommonCategoryListBean` (`id`,`cateId`,`name`,`isPlay`,`requestTime`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonCategoryListBean value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getCateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCateId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and getAllChannelMenu reads any non-zero value back as
        // true.
        _tmp = value.isPlay() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getRequestTime());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteChannelMenu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM CommonCategoryListBean";
        return _query;
      }
    };
  }

  @Override
  public void insertChannelMenu(CommonCategoryListBean menuBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonCategoryListBean.insert(menuBean);
      // Skipped when insert throws, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelMenu() {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is shared across calls. It is released after the transaction ends, even
    // on failure, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelMenu.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChannelMenu.release(_stmt);
    }
  }

  @Override
  public List<CommonCategoryListBean> getAllChannelMenu() {
    // group by cateId yields one row per category id, and SQLite fills the other columns from one
    // of that group's rows, so beans with a duplicated cateId come back as a single bean. An empty
    // table gives an empty list.
    final String _sql = "SELECT * FROM CommonCategoryListBean  group by cateId order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cateId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<CommonCategoryListBean> _result = new ArrayList<CommonCategoryListBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonCategoryListBean _item;
        _item = new CommonCategoryListBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCateId;
        _tmpCateId = _cursor.getString(_cursorIndexOfCateId);
        _item.setCateId(_tmpCateId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpIsPlay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
        _tmpIsPlay = _tmp != 0;
        _item.setPlay(_tmpIsPlay);
        final long _tmpRequestTime;
        _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _item.setRequestTime(_tmpRequestTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
