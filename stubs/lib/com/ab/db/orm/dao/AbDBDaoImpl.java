/*
 * Replacement for the AndBase library's ORM data access base class; only what this app calls.
 */
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.AbDBHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes beans of one @Table class. Callers open the database with startReadableDatabase
 * or startWritableDatabase, call the methods below and end with closeDatabase. Values always go
 * in as parameters.
 */
public class AbDBDaoImpl<T> {
    /** The column update(T) finds the row by. */
    private static final String KEY_COLUMN = "id";
    /** A selection that is only an ordering term, such as "date desc". */
    private static final Pattern ORDER_ONLY = Pattern.compile("\\s*(\\w+)\\s+(asc|desc)\\s*", Pattern.CASE_INSENSITIVE);

    /** Held from start*Database to closeDatabase, so one thread at a time uses the database file. */
    private static final ReentrantLock LOCK = new ReentrantLock();

    private final SQLiteOpenHelper dbHelper;
    private Class<T> clazz;
    private String tableName;
    private List<Field> fields;
    private SQLiteDatabase db;

    /**
     * The bean class is the type argument of the subclass, e.g. AbDBDaoImpl&lt;UserInfoEntity&gt;.
     */
    @SuppressWarnings("unchecked")
    public AbDBDaoImpl(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        init((Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        init(clazz);
    }

    private void init(Class<T> clazz) {
        this.clazz = clazz;
        this.tableName = AbDBHelper.getTableName(clazz);
        this.fields = AbDBHelper.getColumnFields(clazz);
    }

    public void startReadableDatabase(boolean transaction) {
        LOCK.lock();
        db = dbHelper.getReadableDatabase();
        if (transaction) {
            db.beginTransaction();
        }
    }

    public void startWritableDatabase(boolean transaction) {
        LOCK.lock();
        db = dbHelper.getWritableDatabase();
        if (transaction) {
            db.beginTransaction();
        }
    }

    /**
     * Marks the open transaction successful; does nothing when none is open.
     */
    public void setTransactionSuccessful() {
        if (db != null && db.isOpen() && db.inTransaction()) {
            db.setTransactionSuccessful();
        }
    }

    /**
     * Ends the open transaction when transaction is true (committing it only if it was marked
     * successful), then closes the database. Closing twice does nothing.
     */
    public void closeDatabase(boolean transaction) {
        if (db != null && db.isOpen() && transaction && db.inTransaction()) {
            db.endTransaction();
        }
        dbHelper.close();
        db = null;
        if (LOCK.isHeldByCurrentThread()) {
            LOCK.unlock();
        }
    }

    /** Row id of the new row, -1 on failure. */
    public long insert(T entity) {
        if (entity == null) {
            return -1;
        }
        return db.insert(tableName, null, toValues(entity));
    }

    /** As insert(T): every @Column is written, so the flag changes nothing here. */
    public long insert(T entity, boolean flag) {
        return insert(entity);
    }

    /** Number of rows inserted. */
    public long insertList(List<T> list, boolean flag) {
        long count = 0;
        for (T entity : list) {
            if (insert(entity, flag) > 0) {
                count++;
            }
        }
        return count;
    }

    /** Number of rows deleted. */
    public long delete(String whereClause, String[] whereArgs) {
        return db.delete(tableName, whereClause, whereArgs);
    }

    /** Number of rows deleted. */
    public long deleteAll() {
        return db.delete(tableName, "1", null);
    }

    /** Writes every column of the row whose id column equals the entity's; number of rows changed. */
    public long update(T entity) {
        for (Field field : fields) {
            if (AbDBHelper.getColumnName(field).equals(KEY_COLUMN)) {
                return db.update(tableName, toValues(entity), KEY_COLUMN + " = ?",
                        new String[]{String.valueOf(get(field, entity))});
            }
        }
        throw new IllegalArgumentException(tableName + " has no " + KEY_COLUMN + " column");
    }

    public List<T> queryList() {
        return read(db.rawQuery("SELECT * FROM " + tableName, null));
    }

    /**
     * selection is a WHERE condition with ? for each of selectionArgs, and may end with an ORDER BY.
     * With no arguments, a selection that is only an ordering term ("date desc") orders all rows
     * instead; a term naming no column of this table leaves them in stored order.
     */
    public List<T> queryList(String selection, String[] selectionArgs) {
        Matcher order = ORDER_ONLY.matcher(selection);
        if (selectionArgs == null && order.matches()) {
            for (Field field : fields) {
                if (AbDBHelper.getColumnName(field).equalsIgnoreCase(order.group(1))) {
                    return read(db.rawQuery("SELECT * FROM " + tableName + " ORDER BY " + selection, null));
                }
            }
            return queryList();
        }
        return read(db.rawQuery("SELECT * FROM " + tableName + " WHERE " + selection, selectionArgs));
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            Object value = get(field, entity);
            String column = AbDBHelper.getColumnName(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private List<T> read(Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(AbDBHelper.getColumnName(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
