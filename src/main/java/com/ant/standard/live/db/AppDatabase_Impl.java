/*
 * Builds the Room database for six tables of categories, channels, subscriptions and program-guide
 * data, and hands out one DAO instance per table group. createOpenHelper wires a RoomOpenHelper
 * delegate that creates or drops the tables, checks the on-disk schema against the expected
 * columns, and runs registered callbacks at create, open and destructive migration.
 * createInvalidationTracker names the same six tables so that observers are told when they change.
 * clearAllTables empties every table in one transaction and then compacts the file. Each DAO
 * getter builds its implementation lazily under the database's monitor and caches it in a volatile
 * field.
 */
package com.ant.standard.live.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ant.standard.live.db.dao.CateListBeanDao;
import com.ant.standard.live.db.dao.CateListBeanDao_Impl;
import com.ant.standard.live.db.dao.ChannelChangKanListBeanDao;
import com.ant.standard.live.db.dao.ChannelChangKanListBeanDao_Impl;
import com.ant.standard.live.db.dao.ChannelListBeanDao;
import com.ant.standard.live.db.dao.ChannelListBeanDao_Impl;
import com.ant.standard.live.db.dao.ChannelSubscribeBeanDao;
import com.ant.standard.live.db.dao.ChannelSubscribeBeanDao_Impl;
import com.ant.standard.live.db.dao.CurrentEPGDao;
import com.ant.standard.live.db.dao.CurrentEPGDao_Impl;
import com.ant.standard.live.db.dao.ProgramBeanDao;
import com.ant.standard.live.db.dao.ProgramBeanDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for the abstract AppDatabase. The table names listed in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must stay
 * identical, because each method refers to the tables by its own string literal.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its getter. Being volatile lets the
   * unsynchronized first read in the getter see a fully constructed instance after another thread
   * has published it.
   */
  private volatile CateListBeanDao _cateListBeanDao;

  private volatile ChannelListBeanDao _channelListBeanDao;

  private volatile ChannelSubscribeBeanDao _channelSubscribeBeanDao;

  private volatile ChannelChangKanListBeanDao _channelChangKanListBeanDao;

  private volatile CurrentEPGDao _currentEPGDao;

  private volatile ProgramBeanDao _programBeanDao;

  /**
   * Builds the SupportSQLiteOpenHelper that opens the file. Room calls this once while the
   * database is being built, and every later table access goes through the returned helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide between onCreate, a migration, or a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only on a file with no schema yet. Each table uses an AUTOINCREMENT integer id, and
      // the column lists here must match onValidateSchema column for column, or the next open
      // after a migration will fail validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Java primitive fields such as isPlay and requestTime become INTEGER NOT NULL. Nullable
        // object fields become plain TEXT columns with no constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonCategoryListBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cateId` TEXT, `name` TEXT, `isPlay` INTEGER NOT NULL, `requestTime` INTEGER NOT NULL, `type` TEXT)");
        // Booleans such as isCollect, isPayChannel, supportPlayBack, canTrySee and liveRight are
        // stored as INTEGER NOT NULL, as 0 or 1 under Room's usual mapping. This table has 20
        // columns, including dvb and channelWatchRightUrl.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelDetailBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `name` TEXT, `categoryId` TEXT, `icon` TEXT, `num` INTEGER NOT NULL, `caps` TEXT, `isCollect` INTEGER NOT NULL, `isPayChannel` INTEGER NOT NULL, `previewTime` INTEGER NOT NULL, `saveTimeMill` INTEGER NOT NULL, `maxShiftTime` TEXT, `programId` TEXT, `supportPlayBack` INTEGER NOT NULL, `playUrl` TEXT, `cateType` TEXT, `canTrySee` INTEGER NOT NULL, `liveRight` INTEGER NOT NULL, `dvb` TEXT, `channelWatchRightUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalChannelSubScribeBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cateId` TEXT, `channelName` TEXT, `channelNum` TEXT, `channelId` TEXT, `epgId` TEXT, `epgName` TEXT, `startTime` TEXT, `saveTimeMills` INTEGER NOT NULL, `isSub` INTEGER NOT NULL)");
        // Unlike CommonChannelProgramBean, the start and end timestamps here are TEXT and
        // nullable. Code that sorts or compares them in SQL therefore compares strings, not
        // numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentEPGBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `currentEpgName` TEXT, `insertTime` INTEGER NOT NULL, `currentEpgId` TEXT, `currentStartTime` TEXT, `currentStartTimeStamps` TEXT, `currentEndTime` TEXT, `currentEndTimeStamps` TEXT, `nextEpgId` TEXT, `nextEpgName` TEXT, `nextStartTime` TEXT, `nextStartTimeStamps` TEXT, `nextEndTime` TEXT, `nextEndTimeStamps` TEXT)");
        // startTimeStamp and endTimeStamp are INTEGER NOT NULL, so numeric range queries on them
        // work as numbers. isreplay is TEXT, while status is a non-null integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonChannelProgramBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saveTimeMills` INTEGER NOT NULL, `date` TEXT, `channelId` TEXT, `epgId` TEXT, `name` TEXT, `startTimeStamp` INTEGER NOT NULL, `endTimeStamp` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `isreplay` TEXT, `status` INTEGER NOT NULL)");
        // Shares most columns with ChannelDetailBean but has 19 of them. It adds
        // currentProgramName and lacks dvb and channelWatchRightUrl, so the two entities cannot be
        // written into each other's table unchanged.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChangKanChannelDetailBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `name` TEXT, `categoryId` TEXT, `icon` TEXT, `num` INTEGER NOT NULL, `caps` TEXT, `isCollect` INTEGER NOT NULL, `isPayChannel` INTEGER NOT NULL, `previewTime` INTEGER NOT NULL, `saveTimeMill` INTEGER NOT NULL, `maxShiftTime` TEXT, `currentProgramName` TEXT, `programId` TEXT, `supportPlayBack` INTEGER NOT NULL, `playUrl` TEXT, `cateType` TEXT, `canTrySee` INTEGER NOT NULL, `liveRight` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each open to
        // detect a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with the fixed id. The hash written here must equal
        // the first hash string passed to RoomOpenHelper below, or opening the file reports a
        // schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1e9e67ade5e0ee347bbc575633cb54f')");
      }

      // Used when Room falls back to destructive migration. It drops all six tables so that
      // createAllTables can rebuild them empty. room_master_table is not dropped here, and its row
      // is replaced when the tables are recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CommonCategoryListBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelDetailBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalChannelSubScribeBean`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentEPGBean`");
        _db.execSQL("DROP TABLE IF EXISTS `CommonChannelProgramBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ChangKanChannelDetailBean`");
        // Callbacks run only after all drops, so a listener sees the database with the old tables
        // already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event. The tables
      // themselves are already created at this point.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after create or migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before user callbacks run. A
        // callback that queries or observes tables therefore finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. Clearing the full-text sync triggers keeps a migration from
      // failing on triggers that refer to tables it changes.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after a migration, because onValidateSchema runs next and checks the
      // result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in turn by building the expected TableInfo from a column map and
      // comparing it with what TableInfo.read finds in the file. It returns at the first table
      // that differs, so only one mismatch is reported per open. If all six match, the result is
      // valid, and RoomOpenHelper refuses to open on an invalid result.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 6 here. Each Column takes the name, the type
        // affinity, whether it is NOT NULL, its position in the primary key (0 if not part of it),
        // a default value (none), and the source marker.
        final HashMap<String, TableInfo.Column> _columnsCommonCategoryListBean = new HashMap<String, TableInfo.Column>(6);
        // id is NOT NULL and is primary-key position 1. For example, cateId below is nullable with
        // position 0. A change to either flag in the CREATE statement must be mirrored here.
        _columnsCommonCategoryListBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCategoryListBean.put("cateId", new TableInfo.Column("cateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCategoryListBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCategoryListBean.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCategoryListBean.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCategoryListBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the expected sets are empty. An index added
        // in the file but not here would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonCategoryListBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonCategoryListBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonCategoryListBean = new TableInfo("CommonCategoryListBean", _columnsCommonCategoryListBean, _foreignKeysCommonCategoryListBean, _indicesCommonCategoryListBean);
        // TableInfo.read reads the table's current columns, keys and indices from the open file.
        final TableInfo _existingCommonCategoryListBean = TableInfo.read(_db, "CommonCategoryListBean");
        // On mismatch, the message names the table, the entity class, and the expected and found
        // descriptions, so a maintainer can diff the two printouts.
        if (! _infoCommonCategoryListBean.equals(_existingCommonCategoryListBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CommonCategoryListBean(com.ant.standard.live.db.table.CommonCategoryListBean).\n"
                  + " Expected:\n" + _infoCommonCategoryListBean + "\n"
                  + " Found:\n" + _existingCommonCategoryListBean);
        }
        // Expected schema for ChannelDetailBean, with 20 columns matching its CREATE statement,
        // including dvb and channelWatchRightUrl.
        final HashMap<String, TableInfo.Column> _columnsChannelDetailBean = new HashMap<String, TableInfo.Column>(20);
        _columnsChannelDetailBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("caps", new TableInfo.Column("caps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("isPayChannel", new TableInfo.Column("isPayChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("previewTime", new TableInfo.Column("previewTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("saveTimeMill", new TableInfo.Column("saveTimeMill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("maxShiftTime", new TableInfo.Column("maxShiftTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("supportPlayBack", new TableInfo.Column("supportPlayBack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("cateType", new TableInfo.Column("cateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("canTrySee", new TableInfo.Column("canTrySee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("liveRight", new TableInfo.Column("liveRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("dvb", new TableInfo.Column("dvb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDetailBean.put("channelWatchRightUrl", new TableInfo.Column("channelWatchRightUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDetailBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelDetailBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelDetailBean = new TableInfo("ChannelDetailBean", _columnsChannelDetailBean, _foreignKeysChannelDetailBean, _indicesChannelDetailBean);
        final TableInfo _existingChannelDetailBean = TableInfo.read(_db, "ChannelDetailBean");
        if (! _infoChannelDetailBean.equals(_existingChannelDetailBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelDetailBean(com.ant.standard.live.db.table.ChannelDetailBean).\n"
                  + " Expected:\n" + _infoChannelDetailBean + "\n"
                  + " Found:\n" + _existingChannelDetailBean);
        }
        // Expected schema for LocalChannelSubScribeBean, with 10 columns. channelNum and startTime
        // are TEXT here, while saveTimeMills and isSub are non-null integers.
        final HashMap<String, TableInfo.Column> _columnsLocalChannelSubScribeBean = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalChannelSubScribeBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("cateId", new TableInfo.Column("cateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("channelNum", new TableInfo.Column("channelNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("epgName", new TableInfo.Column("epgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("saveTimeMills", new TableInfo.Column("saveTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalChannelSubScribeBean.put("isSub", new TableInfo.Column("isSub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalChannelSubScribeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalChannelSubScribeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalChannelSubScribeBean = new TableInfo("LocalChannelSubScribeBean", _columnsLocalChannelSubScribeBean, _foreignKeysLocalChannelSubScribeBean, _indicesLocalChannelSubScribeBean);
        final TableInfo _existingLocalChannelSubScribeBean = TableInfo.read(_db, "LocalChannelSubScribeBean");
        if (! _infoLocalChannelSubScribeBean.equals(_existingLocalChannelSubScribeBean)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalChannelSubScribeBean(com.ant.standard.live.db.table.LocalChannelSubScribeBean).\n"
                  + " Expected:\n" + _infoLocalChannelSubScribeBean + "\n"
                  + " Found:\n" + _existingLocalChannelSubScribeBean);
        }
        // Expected schema for CurrentEPGBean, with 15 columns. All current and next fields are
        // nullable TEXT, and only id and insertTime are non-null integers.
        final HashMap<String, TableInfo.Column> _columnsCurrentEPGBean = new HashMap<String, TableInfo.Column>(15);
        _columnsCurrentEPGBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentEpgName", new TableInfo.Column("currentEpgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentEpgId", new TableInfo.Column("currentEpgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentStartTime", new TableInfo.Column("currentStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentStartTimeStamps", new TableInfo.Column("currentStartTimeStamps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentEndTime", new TableInfo.Column("currentEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("currentEndTimeStamps", new TableInfo.Column("currentEndTimeStamps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextEpgId", new TableInfo.Column("nextEpgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextEpgName", new TableInfo.Column("nextEpgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextStartTime", new TableInfo.Column("nextStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextStartTimeStamps", new TableInfo.Column("nextStartTimeStamps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextEndTime", new TableInfo.Column("nextEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEPGBean.put("nextEndTimeStamps", new TableInfo.Column("nextEndTimeStamps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentEPGBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentEPGBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentEPGBean = new TableInfo("CurrentEPGBean", _columnsCurrentEPGBean, _foreignKeysCurrentEPGBean, _indicesCurrentEPGBean);
        final TableInfo _existingCurrentEPGBean = TableInfo.read(_db, "CurrentEPGBean");
        if (! _infoCurrentEPGBean.equals(_existingCurrentEPGBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrentEPGBean(com.ant.standard.live.db.table.CurrentEPGBean).\n"
                  + " Expected:\n" + _infoCurrentEPGBean + "\n"
                  + " Found:\n" + _existingCurrentEPGBean);
        }
        // Expected schema for CommonChannelProgramBean, with 12 columns. Its timestamps are
        // non-null integers, unlike the TEXT timestamps in CurrentEPGBean.
        final HashMap<String, TableInfo.Column> _columnsCommonChannelProgramBean = new HashMap<String, TableInfo.Column>(12);
        _columnsCommonChannelProgramBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("saveTimeMills", new TableInfo.Column("saveTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("startTimeStamp", new TableInfo.Column("startTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("endTimeStamp", new TableInfo.Column("endTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("isreplay", new TableInfo.Column("isreplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonChannelProgramBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonChannelProgramBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonChannelProgramBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonChannelProgramBean = new TableInfo("CommonChannelProgramBean", _columnsCommonChannelProgramBean, _foreignKeysCommonChannelProgramBean, _indicesCommonChannelProgramBean);
        final TableInfo _existingCommonChannelProgramBean = TableInfo.read(_db, "CommonChannelProgramBean");
        if (! _infoCommonChannelProgramBean.equals(_existingCommonChannelProgramBean)) {
          // This entity is reported from com.ant.standard.live.livemanager.bean, not from the
          // db.table package used by the other five.
          return new RoomOpenHelper.ValidationResult(false, "CommonChannelProgramBean(com.ant.standard.live.livemanager.bean.CommonChannelProgramBean).\n"
                  + " Expected:\n" + _infoCommonChannelProgramBean + "\n"
                  + " Found:\n" + _existingCommonChannelProgramBean);
        }
        // Expected schema for ChangKanChannelDetailBean, with 19 columns, checked last. A mismatch
        // here is reported only when the five earlier tables already match.
        final HashMap<String, TableInfo.Column> _columnsChangKanChannelDetailBean = new HashMap<String, TableInfo.Column>(19);
        _columnsChangKanChannelDetailBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("caps", new TableInfo.Column("caps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("isPayChannel", new TableInfo.Column("isPayChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("previewTime", new TableInfo.Column("previewTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("saveTimeMill", new TableInfo.Column("saveTimeMill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("maxShiftTime", new TableInfo.Column("maxShiftTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("currentProgramName", new TableInfo.Column("currentProgramName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("supportPlayBack", new TableInfo.Column("supportPlayBack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("cateType", new TableInfo.Column("cateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("canTrySee", new TableInfo.Column("canTrySee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangKanChannelDetailBean.put("liveRight", new TableInfo.Column("liveRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangKanChannelDetailBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChangKanChannelDetailBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChangKanChannelDetailBean = new TableInfo("ChangKanChannelDetailBean", _columnsChangKanChannelDetailBean, _foreignKeysChangKanChannelDetailBean, _indicesChangKanChannelDetailBean);
        final TableInfo _existingChangKanChannelDetailBean = TableInfo.read(_db, "ChangKanChannelDetailBean");
        if (! _infoChangKanChannelDetailBean.equals(_existingChangKanChannelDetailBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ChangKanChannelDetailBean(com.ant.standard.live.db.table.ChangKanChannelDetailBean).\n"
                  + " Expected:\n" + _infoChangKanChannelDetailBean + "\n"
                  + " Found:\n" + _existingChangKanChannelDetailBean);
        }
        // Reached only when all six tables matched. A null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1e9e67ade5e0ee347bbc575633cb54f", "81098d440504c428f661d5c611065b8a");
    // Builds the open configuration from the context, file name and the callback above. Under
    // SupportSQLiteOpenHelper's convention, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks writes to the six tables so that observers of queries on them are notified. Both maps
   * are empty because no shadow tables or views exist.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the real table names. A table left out here would change without
    // notifying any observer of it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommonCategoryListBean","ChannelDetailBean","LocalChannelSubScribeBean","CurrentEPGBean","CommonChannelProgramBean","ChangKanChannelDetailBean");
  }

  /**
   * Deletes every row from the six tables. The schema and the master table are kept.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the six deletes in one transaction makes them all commit or all roll back. A
      // failure in any delete leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CommonCategoryListBean`");
      _db.execSQL("DELETE FROM `ChannelDetailBean`");
      _db.execSQL("DELETE FROM `LocalChannelSubScribeBean`");
      _db.execSQL("DELETE FROM `CurrentEPGBean`");
      _db.execSQL("DELETE FROM `CommonChannelProgramBean`");
      _db.execSQL("DELETE FROM `ChangKanChannelDetailBean`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete threw, so the transaction is always closed.
      super.endTransaction();
      // A full WAL checkpoint moves the deleted pages from the write-ahead log into the main file
      // before compaction. The cursor is closed straight away because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller already had an outer transaction
      // open, compaction is skipped and the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The fast path returns the cached DAO without locking, and the
   * synchronized block checks again, so two racing threads still share one CateListBeanDao_Impl.
   */
  @Override
  public CateListBeanDao getCateListBeanDao() {
    if (_cateListBeanDao != null) {
      return _cateListBeanDao;
    } else {
      // All six getters lock on this same database object, so building one DAO briefly blocks the
      // first call to any other getter.
      synchronized(this) {
        if(_cateListBeanDao == null) {
          _cateListBeanDao = new CateListBeanDao_Impl(this);
        }
        return _cateListBeanDao;
      }
    }
  }

  /**
   * Same lazy pattern for the channel list DAO, cached in _channelListBeanDao for the life of this
   * database object.
   */
  @Override
  public ChannelListBeanDao getChannelListBeanDao() {
    if (_channelListBeanDao != null) {
      return _channelListBeanDao;
    } else {
      synchronized(this) {
        if(_channelListBeanDao == null) {
          _channelListBeanDao = new ChannelListBeanDao_Impl(this);
        }
        return _channelListBeanDao;
      }
    }
  }

  /**
   * Returns the subscription DAO, created once and reused.
   */
  @Override
  public ChannelSubscribeBeanDao getSubscribeBeanDao() {
    if (_channelSubscribeBeanDao != null) {
      return _channelSubscribeBeanDao;
    } else {
      synchronized(this) {
        if(_channelSubscribeBeanDao == null) {
          _channelSubscribeBeanDao = new ChannelSubscribeBeanDao_Impl(this);
        }
        return _channelSubscribeBeanDao;
      }
    }
  }

  /**
   * Returns the DAO for the ChangKan channel list, built at most once under the database monitor.
   */
  @Override
  public ChannelChangKanListBeanDao getChangKanListDao() {
    if (_channelChangKanListBeanDao != null) {
      return _channelChangKanListBeanDao;
    } else {
      synchronized(this) {
        if(_channelChangKanListBeanDao == null) {
          _channelChangKanListBeanDao = new ChannelChangKanListBeanDao_Impl(this);
        }
        return _channelChangKanListBeanDao;
      }
    }
  }

  /**
   * Returns the current-EPG DAO, created on first request.
   */
  @Override
  public CurrentEPGDao getCurrentEPGDao() {
    if (_currentEPGDao != null) {
      return _currentEPGDao;
    } else {
      synchronized(this) {
        if(_currentEPGDao == null) {
          _currentEPGDao = new CurrentEPGDao_Impl(this);
        }
        return _currentEPGDao;
      }
    }
  }

  /**
   * Returns the program DAO, following the same check, lock and recheck order as the other
   * getters.
   */
  @Override
  public ProgramBeanDao getProgramBeanDao() {
    if (_programBeanDao != null) {
      return _programBeanDao;
    } else {
      synchronized(this) {
        if(_programBeanDao == null) {
          _programBeanDao = new ProgramBeanDao_Impl(this);
        }
        return _programBeanDao;
      }
    }
  }
}
