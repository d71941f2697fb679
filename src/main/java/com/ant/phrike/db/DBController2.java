/*
 * Stores and loads annotated download-entity objects in SQLite by reflection, through one shared
 * instance. Each call asks OrmDBHelper2 for the class's cached table description, then maps fields
 * to columns. On the way in, every value is written as text; on the way out, the text is parsed
 * back by field type. Classes must be passed to registerTable before the first database access,
 * because the helper creates tables only when the database is opened. Most failures are printed
 * and swallowed, so callers see false, null, or a shorter list rather than an exception; the
 * exception is an unsupported field type, which is rethrown.
 */
package com.ant.phrike.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.aidl.helper.AnnotaionHelper;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.exception.PhrikeException;

import java.util.ArrayList;
import java.util.List;

public class DBController2 {
    public static final String TAG = DBController2.class.getSimpleName();
    /**
     * Built on the first getInstance call and returned on every later call.
     */
    private static DBController2 instance = null;
    private final OrmDBHelper2 ormDBHelper2;
    /**
     * Cached handle, reopened by getWritableDatabase when it has been closed.
     */
    private SQLiteDatabase writableDatabase;

    private DBController2(Context context) {
        // The version comes from DownloadConfig; a null version makes the helper fall back to 5,
        // and a change of version drops and recreates the registered tables.
        ormDBHelper2 = new OrmDBHelper2(context, DownloadConfig.getInstance().getDbVersion());
    }

    public static DBController2 getInstance() {
        if (instance == null) {
            // DownloadConfig must already hold a context here, because the helper builds the
            // database file name from that context's package name.
            instance = new DBController2(DownloadConfig.getInstance().getContext());
        }
        return instance;
    }

    /**
     * 注册表
     */
    public <T> DBController2 registerTable(Class<T> clazz) {
        // Registration only adds the class to the helper's set; its table is created in onCreate
        // or onUpgrade, so a class registered after the database was opened has no table until the
        // version changes.
        ormDBHelper2.registerTable(clazz);
        return this;
    }

    /**
     * 根据下载id找到下载状态
     */
    public synchronized DownloadStatus findState(final Class<? extends DownloadEntityParent> clazz, final String downloadId) {
        //通过clazz和downloadId去数据库查询,状态可能之前保存了
        final DownloadEntityParent downloadEntityParent = queryDownloadById(clazz, downloadId);
        // A null result means either no row for this id or a query that failed and was swallowed;
        // both report idle.
        if (downloadEntityParent != null) {
            return downloadEntityParent.getDownloadStatus();
        }
        return DownloadStatus.idle;
    }


    /**
     * 新增或者更新
     */
    public <T> void newOrUpdate(final T t) {
        try {
            final AnnotaionHelper.TableInfo downloadEntryFields = ormDBHelper2.getDownloadEntryFields(t.getClass());
            final ContentValues contentValues = new ContentValues();
            // The loop covers every mapped column, the primary key included, so the replaced row
            // carries all fields.
            for (final AnnotaionHelper.TableColunm tableColunm : downloadEntryFields.tableColunms) {
                try {
                    // A null field stays NULL (not the text "null"); String.valueOf turns an enum
                    // into its toString(). Reading back with Enum.valueOf needs that to equal the
                    // constant name.
                    final Object fieldValue = tableColunm.field.get(t);
                    final String value = fieldValue == null ? null : String.valueOf(fieldValue);
                    contentValues.put(tableColunm.colunmName, value);
                } catch (final IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // replace inserts or, on a clash with an existing primary key, overwrites the whole
            // row. Any failure is only printed, so the caller cannot tell whether the write
            // happened.
            getWritableDatabase().replace(downloadEntryFields.tableName, null, contentValues);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据id删除
     */
    public boolean deleteById(final Class<? extends DownloadEntityParent> clazz, final String downloadId) {
        boolean deleted = false;
        try {
            final AnnotaionHelper.TableInfo downloadEntryFields = ormDBHelper2.getDownloadEntryFields(clazz);
            // Matching uses only the first primary-key column, with the id bound as an argument.
            deleted = getWritableDatabase().delete(downloadEntryFields.tableName, downloadEntryFields.tableColunmPrimary[0].colunmName + " = ?", new String[]{downloadId}) > 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Returns true only when a row matched and was deleted.
        return deleted;
    }

    /**
     * 删除
     */
    public boolean delete(final Class<? extends DownloadEntityParent> clazz, final DownloadEntityParent t) {
        // t must not be null; clazz chooses the table and only t's download id is used.
        return deleteById(clazz, t.getDownloadId());
    }

    /**
     * 查询所有
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        final List<T> arrayList = new ArrayList<T>();
        Cursor cursor = null;
        try {
            final AnnotaionHelper.TableInfo downloadEntryFields = ormDBHelper2.getDownloadEntryFields(clazz);
            // The table name comes from the class description, not from caller input.
            cursor = getWritableDatabase().rawQuery("select * from " + downloadEntryFields.tableName, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // clazz needs a no-argument constructor that newInstance can reach; if it
                    // fails, the catch below returns the rows built so far.
                    final T t = clazz.newInstance();
                    for (final AnnotaionHelper.TableColunm tableColunm : downloadEntryFields.tableColunms) {
                        // getColumnIndex gives -1 for a column the older table lacks, and such a
                        // field keeps its constructor value.
                        final int columnIndex = cursor.getColumnIndex(tableColunm.colunmName);
                        //先判断这个字段有没有，比如新增了字段操作
                        if (columnIndex >= 0) {
                            final String string = cursor.getString(columnIndex);
                            if (tableColunm.fieldType == String.class) {
                                // String fields take the raw text as is, null included.
                                tableColunm.field.set(t, string);
                            } else if (string == null && !tableColunm.fieldType.isPrimitive()) {
                                // Wrapper-typed fields get null for a NULL column; primitives fall
                                // through to parsing.
                                tableColunm.field.set(t, null);
                            } else if (tableColunm.fieldType == Boolean.class || tableColunm.fieldType == boolean.class) {
                                // Boolean.valueOf yields false for anything but "true" (any case),
                                // including a null column of a primitive boolean.
                                tableColunm.field.set(t, Boolean.valueOf(string));
                            } else if (tableColunm.fieldType == Long.class || tableColunm.fieldType == long.class) {
                                // A non-numeric column, or a null one for a primitive field, throws NumberFormatException here.
                                // That is caught below and ends the loop, returning only the rows
                                // built so far.
                                tableColunm.field.set(t, Long.valueOf(string));
                            } else if (tableColunm.fieldType == Integer.class || tableColunm.fieldType == int.class) {
                                tableColunm.field.set(t, Integer.valueOf(string));
                            } else if (tableColunm.fieldType == Double.class || tableColunm.fieldType == double.class) {
                                // Double.valueOf and Float.valueOf throw NullPointerException, not
                                // NumberFormatException, for a NULL primitive column; the general
                                // catch ends the loop the same way.
                                tableColunm.field.set(t, Double.valueOf(string));
                            } else if (tableColunm.fieldType == Float.class || tableColunm.fieldType == float.class) {
                                tableColunm.field.set(t, Float.valueOf(string));
                            } else if (tableColunm.fieldType.isEnum()) {
                                // The stored text must equal a constant's name exactly, or
                                // IllegalArgumentException ends the loop.
                                tableColunm.field.set(t, Enum.valueOf(tableColunm.fieldType, string));
                            } else {
                                throw new PhrikeException("unsupport field type " + tableColunm.fieldType.getName() + " in " + clazz.getSimpleName());
                            }
                        }
                    }
                    arrayList.add(t);
                }
            }
        } catch (final PhrikeException e) {
            // Unsupported field types escape to the caller instead of being swallowed like parse
            // errors.
            throw e;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Runs on every path, including the rethrow, so the cursor never outlives the
                // call.
                cursor.close();
            }
        }
        return arrayList;
    }


    /**
     * 根据下载id查询
     */
    public <T> T queryDownloadById(final Class<T> clazz, final String downloadId) {
        Cursor cursor = null;
        try {
            final AnnotaionHelper.TableInfo downloadEntryFields = ormDBHelper2.getDownloadEntryFields(clazz);
            // The key column is declared primary key, so at most one row matches.
            cursor = getWritableDatabase().rawQuery("select * from " + downloadEntryFields.tableName + " where " + downloadEntryFields.tableColunmPrimary[0].colunmName + " = ?", new String[]{downloadId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final T t = clazz.newInstance();
                    for (final AnnotaionHelper.TableColunm tableColunm : downloadEntryFields.tableColunms) {
                        final int columnIndex = cursor.getColumnIndex(tableColunm.colunmName);
                        //先判断这个字段有没有，比如新增了字段操作
                        if (columnIndex >= 0) {
                            final String string = cursor.getString(columnIndex);
                            if (tableColunm.fieldType == String.class) {
                                tableColunm.field.set(t, string);
                            } else if (string == null && !tableColunm.fieldType.isPrimitive()) {
                                tableColunm.field.set(t, null);
                            } else if (tableColunm.fieldType == Boolean.class || tableColunm.fieldType == boolean.class) {
                                tableColunm.field.set(t, Boolean.valueOf(string));
                            } else if (tableColunm.fieldType == Long.class || tableColunm.fieldType == long.class) {
                                tableColunm.field.set(t, Long.valueOf(string));
                            } else if (tableColunm.fieldType == Integer.class || tableColunm.fieldType == int.class) {
                                tableColunm.field.set(t, Integer.valueOf(string));
                            } else if (tableColunm.fieldType == Double.class || tableColunm.fieldType == double.class) {
                                tableColunm.field.set(t, Double.valueOf(string));
                            } else if (tableColunm.fieldType == Float.class || tableColunm.fieldType == float.class) {
                                tableColunm.field.set(t, Float.valueOf(string));
                            } else if (tableColunm.fieldType.isEnum()) {
                                tableColunm.field.set(t, Enum.valueOf(tableColunm.fieldType, string));
                            } else {
                                throw new PhrikeException("unsupport field type " + tableColunm.fieldType + " in " + clazz.getSimpleName());
                            }
                        }
                    }
                    // Returns on the first row; the while acts as an if.
                    return t;
                }
            }
        } catch (final PhrikeException e) {
            throw e;
        } catch (final Exception e) {
            e.printStackTrace();
            // Besides printing, the failure is logged only when debug is on.
            if (DownloadConfig.getInstance().isDebug()) {
                Log.e(TAG, "err", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no row matched or a non-PhrikeException failure was caught.
        return null;
    }


    private SQLiteDatabase getWritableDatabase() {
        // Reopening covers a handle that has been closed since it was cached.
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = ormDBHelper2.getWritableDatabase();
        }
        return writableDatabase;
    }
}
