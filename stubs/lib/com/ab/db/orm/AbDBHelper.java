/*
 * Replacement for the AndBase library's ORM database helper; only what this app calls.
 */
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates one table per bean class, named by its @Table, with a column for each @Column field:
 * INTEGER for int and long fields, TEXT for the rest. An upgrade drops and recreates the tables.
 */
public class AbDBHelper extends SQLiteOpenHelper {
    private final Class<?>[] tableClasses;

    public AbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            Class<?>[] tableClasses) {
        super(context, name, factory, version);
        this.tableClasses = tableClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : tableClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(clazz)).append(" (");
            List<Field> fields = getColumnFields(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i > 0 ? ", " : "").append(getColumnName(field))
                        .append(isInteger(field) ? " INTEGER" : " TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : tableClasses) {
            db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
        }
        onCreate(db);
    }

    public static String getTableName(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).name();
    }

    public static String getColumnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /**
     * The class's @Column fields, made accessible, in declaration order.
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static boolean isInteger(Field field) {
        Class<?> type = field.getType();
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }
}
