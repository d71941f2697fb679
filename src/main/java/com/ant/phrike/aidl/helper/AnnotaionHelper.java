/*
 * Builds a table description of an entity class by reflection. The table name comes from the class
 * annotation or falls back to the simple class name. Each declared field carrying the field
 * annotation becomes a column record with its name, type, Field handle and primary-key flag.
 * getTableInfo gathers these into one TableInfo, while getTableField returns only the annotated
 * fields.
 */
package com.ant.phrike.aidl.helper;

import android.text.TextUtils;

import com.ant.phrike.aidl.annotation.DownloadFieldName;
import com.ant.phrike.aidl.annotation.DownloadTableName;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class AnnotaionHelper {
    private static final String TAG = AnnotaionHelper.class.getSimpleName();

    /**
     * 获取一个实体类内被DownloadFieldName标记的字段信息
     */
    public static TableInfo getTableInfo(Class<?> clazz) {
        TableInfo tableInfo = new TableInfo();
        tableInfo.tableName = getTableName(clazz);
        // This one-slot array holds the primary-key column and stays null when no field is marked
        // as primary key.
        tableInfo.tableColunmPrimary = new TableColunm[1];
        tableInfo.tableColunms = new HashSet<TableColunm>();
        try {
            // Both results and any caught exception return the same object, so callers always get
            // a non-null TableInfo with a name, a primary slot and a set.
            if (fillTableColunm(clazz, tableInfo)) {
                return tableInfo;
            }
        } catch (Exception e) {
        }
        return tableInfo;
    }

    private static boolean fillTableColunm(Class<?> clazz, TableInfo tableInfo) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                // Made accessible so callers can later read and write private fields through the
                // stored Field.
                field.setAccessible(true);
                DownloadFieldName fieldName = field.getAnnotation(DownloadFieldName.class);
                if (fieldName != null) {
                    TableColunm tableColunm = new TableColunm();
                    String colunmName = fieldName.columnName();
                    tableColunm.field = field;
                    tableColunm.primaryKey = fieldName.primaryKey();
                    // An empty annotation columnName falls back to the Java field name, so a field
                    // "url" with no columnName becomes column "url".
                    tableColunm.colunmName = TextUtils.isEmpty(colunmName) ? field.getName() : colunmName;
                    tableColunm.fieldType = (Class<Object>) field.getType();
                    tableInfo.tableColunms.add(tableColunm);
                    if (tableColunm.primaryKey) {
                        // When several fields are flagged as primary key, each overwrites the
                        // slot, so the last one iterated is kept.
                        tableInfo.tableColunmPrimary[0] = tableColunm;
                    }
                }
            }
            // Returns true for any class with at least one declared field, even when none of them
            // is annotated.
            return true;
        }
        return false;
    }

    public static String getTableName(Class<?> clazz) {
        DownloadTableName namePostfix = clazz.getAnnotation(DownloadTableName.class);
        String tableName = namePostfix != null ? namePostfix.tableName() : null;
        return TextUtils.isEmpty(tableName) ? clazz.getSimpleName() : tableName;
    }

    /**
     * 获取一个实体类内被DownloadFieldName标记的字段
     */
    public static Set<Field> getTableField(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        Set<Field> fieldSet = new HashSet<>();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                // Unlike fillTableColunm, this does not make the returned fields accessible.
                DownloadFieldName fieldName = field.getAnnotation(DownloadFieldName.class);
                if (fieldName != null) {
                    fieldSet.add(field);
                }
            }
        }
        return fieldSet;
    }

    public static class TableInfo {
        public String tableName;
        public TableColunm tableColunmPrimary[];
        public Set<TableColunm> tableColunms;
    }

    public static class TableColunm<T> {
        public String colunmName;
        public Field field;
        public boolean primaryKey;
        public Class<T> fieldType;
    }
}
