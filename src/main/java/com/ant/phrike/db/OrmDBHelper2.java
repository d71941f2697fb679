/*
 * Opens the SQLite file named after the app package and creates one text-only table for each class
 * registered through registerTable. Table descriptions from AnnotaionHelper are cached per class
 * and shared with DBController2's queries. Any version change drops every registered table and
 * recreates it, so stored rows are lost on upgrade.
 */
package com.ant.phrike.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ant.phrike.aidl.helper.AnnotaionHelper;
import com.ant.phrike.config.DownloadConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OrmDBHelper2 extends SQLiteOpenHelper {
    public static final String TAG = OrmDBHelper2.class.getSimpleName();
    /**
     * Appended to the package name to form the database file name.
     */
    public static final String DB_NAME = ".phrike2";
    /**
     * Used when the constructor receives a null version.
     */
    public static final int DB_VERSION = 5;
    public static final int DB_VERSION_6 = 6;

    /**
     * Per-class cache filled on first lookup, so reflection runs once per class.
     */
    private final Map<Class<?>, AnnotaionHelper.TableInfo> downloadEntryFields = new HashMap<Class<?>, AnnotaionHelper.TableInfo>();
    /**
     * Read only by onCreate and onUpgrade, so it must be complete before the first open.
     */
    private final Set<Class<?>> tables = new HashSet<>();

    public OrmDBHelper2(final Context context, Integer version) {
        super(context, context.getPackageName() + DB_NAME, null, version == null ? DB_VERSION : version);
    }


    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            for (Class<?> table : tables) {
                createTableIfNotExists(db, table);
            }
        } catch (Exception e) {
            if (DownloadConfig.getInstance().isDebug()) {
                Log.e(TAG, "error", e);
            }
            e.printStackTrace();
            // Rethrowing makes a failed table creation fail the database open rather than leave it
            // half built.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        try {
            if (DownloadConfig.getInstance().isDebug()) {
                Log.d(TAG, "onUpgrade");
            }
            // The old and new version numbers are not consulted; every upgrade drops and recreates
            // the tables.
            for (Class<?> table : tables) {
                dropTable(db, table);
            }
            onCreate(db);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public AnnotaionHelper.TableInfo getDownloadEntryFields(final Class<?> clazz) {
        //先从缓存中取
        AnnotaionHelper.TableInfo tableInfo = downloadEntryFields.get(clazz);
        if (tableInfo == null) {
            tableInfo = AnnotaionHelper.getTableInfo(clazz);
            downloadEntryFields.put(clazz, tableInfo);
        }
        return tableInfo;
    }

    //是否能执行sql语句
    private boolean createTableIfNotExists(SQLiteDatabase db, Class<?> clazz) {
        AnnotaionHelper.TableInfo tableInfo = getDownloadEntryFields(clazz);
        if (tableInfo == null) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // For table t with primary key id and column url, this yields "create table if not exists
        // t ( id Text primary key ,url Text );".
        stringBuilder.append("create table if not exists ")
                .append(tableInfo.tableName)
                .append(" ( ")
                .append(tableInfo.tableColunmPrimary[0].colunmName)
                .append(" Text primary key ,");
        for (final AnnotaionHelper.TableColunm tableColunm : tableInfo.tableColunms) {
            // The primary key was already written above, so it is skipped here to avoid a
            // duplicate column.
            if (!tableColunm.primaryKey) {
                stringBuilder.append(tableColunm.colunmName)
                        .append(" Text,");
            }
        }
        // Removes the trailing comma left by the last column, or by the primary key when there are
        // no other columns.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append(" );");
        String sql = stringBuilder.toString();
        if (DownloadConfig.getInstance().isDebug()) {
            Log.d(TAG, "sql:" + sql);
        }
        db.execSQL(sql);
        return true;
    }

    private boolean dropTable(SQLiteDatabase db, Class<?> clazz) {
        AnnotaionHelper.TableInfo tableInfo = getDownloadEntryFields(clazz);
        if (tableInfo == null) {
            return false;
        }
        db.execSQL("drop table if exists " + tableInfo.tableName);
        return true;
    }

    /**
     * 注册表
     */
    <T> void registerTable(Class<T> table) {
        tables.add(table);
    }


}
