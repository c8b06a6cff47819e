/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): stores entities in
 * SQLite, one table per class (@Table), one column per String/number/boolean field, the @Id field
 * (or dbId) as the auto-increment key; tables are made on first use.
 */
package com.yunqing.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yunqing.core.db.annotations.Id;
import com.yunqing.core.db.annotations.Table;
import com.yunqing.core.db.sql.Sql;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBExecutor {

    private static final Map<SQLiteOpenHelper, DBExecutor> INSTANCES = new HashMap<>();
    private static SQLiteOpenHelper defaultHelper;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> checked = new HashSet<>();

    private DBExecutor(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized DBExecutor getInstance(SQLiteOpenHelper helper) {
        DBExecutor executor = INSTANCES.get(helper);
        if (executor == null) {
            executor = new DBExecutor(helper);
            INSTANCES.put(helper, executor);
        }
        return executor;
    }

    /**
     * The library's own database
     */
    public static synchronized DBExecutor getInstance(Context context) {
        if (defaultHelper == null) {
            defaultHelper = new SQLiteOpenHelper(context.getApplicationContext(), "yunqing_core.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return getInstance(defaultHelper);
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static Field idField(Class<?> type) {
        Field byName = null;
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
            if (field.getName().equals("dbId")) {
                byName = field;
            }
        }
        return byName;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == short.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private synchronized SQLiteDatabase db(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (type != null && checked.add(type)) {
            Field id = idField(type);
            StringBuilder create = new StringBuilder("create table if not exists " + tableName(type) + " (");
            String separator = "";
            for (Field field : columns(type)) {
                create.append(separator).append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (field.equals(id)) {
                    create.append(" primary key autoincrement");
                }
                separator = ", ";
            }
            db.execSQL(create.append(')').toString());
        }
        return db;
    }

    private static ContentValues values(Object entity, Field id) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                if (field.equals(id)) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public void insert(Object entity) {
        Field id = idField(entity.getClass());
        long rowId = db(entity.getClass()).insert(tableName(entity.getClass()), null, values(entity, id));
        if (id != null && rowId >= 0) {
            setField(entity, id, rowId);
        }
    }

    public boolean updateById(Object entity) {
        Field id = idField(entity.getClass());
        try {
            return db(entity.getClass()).update(tableName(entity.getClass()), values(entity, id),
                    id.getName() + "=?", new String[]{String.valueOf(id.get(entity))}) > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean deleteById(Class<?> type, int id) {
        return db(type).delete(tableName(type), idField(type).getName() + "=?", new String[]{String.valueOf(id)}) > 0;
    }

    public boolean deleteAll(Class<?> type) {
        db(type).delete(tableName(type), null, null);
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> T findById(Class<T> type, int id) {
        List<T> list = query(type, "select * from " + tableName(type) + " where " + idField(type).getName() + "=?",
                new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean execute(Sql sql) {
        try {
            db(sql.getEntityClass()).execSQL(sql.getSql(), sql.getArgs());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> executeQuery(Sql sql) {
        return (List<T>) query(sql.getEntityClass(), sql.getSql(), sql.getArgs());
    }

    /**
     * The first entity of the result; for a query whose columns are no entity's (e.g. a sum), the
     * first value as text ("" when null)
     */
    @SuppressWarnings("unchecked")
    public <T> T executeQueryGetFirstEntry(Sql sql) {
        List<?> list = query(sql.getEntityClass(), sql.getSql(), sql.getArgs());
        return list.isEmpty() ? null : (T) list.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Class<T> type, String sql, String[] args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(type);
        try (Cursor cursor = db(type).rawQuery(sql, args)) {
            boolean entity = cursor.getColumnCount() > 1 || fields.stream().anyMatch(f -> f.getName().equals(cursor.getColumnName(0)));
            while (cursor.moveToNext()) {
                if (!entity) {
                    String value = cursor.getString(0);
                    list.add((T) (value == null ? "" : value));
                    continue;
                }
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        setField(item, field, read(cursor, index, field.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        return cursor.getLong(index);
    }

    private static void setField(Object entity, Field field, Object value) {
        try {
            Class<?> type = field.getType();
            if (value instanceof Number && (type == int.class || type == Integer.class)) {
                field.set(entity, ((Number) value).intValue());
            } else if (value instanceof Number && (type == long.class || type == Long.class)) {
                field.set(entity, ((Number) value).longValue());
            } else if (value instanceof Number && (type == short.class)) {
                field.set(entity, ((Number) value).shortValue());
            } else if (value instanceof Number && (type == float.class || type == Float.class)) {
                field.set(entity, ((Number) value).floatValue());
            } else {
                field.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
