package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal (not served): a small object store over Android's SQLite. The database is
 * the one that assets/litepal.xml names; each model class is a table of its simple name, each of
 * its own non-static fields a column, and its field "id" the primary key.
 */
public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    private LitePal() {
    }

    /**
     * Keeps the context only; the database opens at the first query or save.
     */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        database = null;
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = new FluentQuery(new String[0]).order("id").find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    static synchronized SQLiteDatabase database() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(databaseName(), Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String databaseName() {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "value") + ".db";
                }
            }
            throw new IllegalStateException("litepal.xml names no dbname");
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read litepal.xml", e);
        }
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Every non-static, non-transient field becomes a column here; LitePal also skips
            // fields marked @Column(ignore = true), leaves out types it cannot store, and maps
            // references to other models as associations.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Creates the table at the class's first use and never alters it afterwards; LitePal builds
     * the tables for the classes that litepal.xml maps and upgrades them when that file's version
     * rises.
     */
    static String table(Class<?> modelClass) {
        if (tables.contains(modelClass.getSimpleName())) {
            return modelClass.getSimpleName();
        }
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!"id".equals(field.getName())) {
                Class<?> type = field.getType();
                String sqlType = type == String.class ? "TEXT"
                        : type == double.class || type == float.class || type == Double.class || type == Float.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            }
        }
        db.execSQL(sql.append(')').toString());
        tables.add(modelClass.getSimpleName());
        return modelClass.getSimpleName();
    }

    /**
     * LitePalSupport.save's work, kept here beside the queries.
     */
    public static boolean save(Object model) {
        try {
            String table = table(model.getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(model.getClass())) {
                if ("id".equals(field.getName())) {
                    idField = field;
                } else {
                    Object value = field.get(model);
                    if (value instanceof Boolean) {
                        value = (Boolean) value ? 1 : 0;
                    }
                    // Any other type is stored as its toString() text, whereas LitePal stores a
                    // Date as its millisecond value.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            long id = idField == null || idField.get(model) == null ? 0 : ((Number) idField.get(model)).longValue();
            if (id > 0 && database().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = database().insert(table, null, values);
            if (id > 0 && idField != null) {
                setNumber(idField, model, id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(Class<T> modelClass, Cursor cursor) throws ReflectiveOperationException {
        T model = newInstance(modelClass);
        for (Field field : columns(modelClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                setNumber(field, model, cursor.getDouble(index));
            } else {
                setNumber(field, model, cursor.getLong(index));
            }
        }
        return model;
    }

    private static void setNumber(Field field, Object model, Number number) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(model, number.intValue());
        } else if (type == long.class || type == Long.class) {
            field.set(model, number.longValue());
        } else if (type == short.class || type == Short.class) {
            field.set(model, number.shortValue());
        } else if (type == float.class || type == Float.class) {
            field.set(model, number.floatValue());
        } else {
            field.set(model, number.doubleValue());
        }
    }

    /**
     * As LitePal does, a model without a no-argument constructor is built through its shortest
     * constructor with default arguments; the columns are set afterwards.
     */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (shortest == null || constructor.getParameterTypes().length < shortest.getParameterTypes().length) {
                shortest = constructor;
            }
        }
        Class<?>[] types = shortest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == char.class) {
                args[i] = '\0';
            } else if (types[i].isPrimitive()) {
                args[i] = (byte) 0;
            }
        }
        shortest.setAccessible(true);
        return modelClass.cast(shortest.newInstance(args));
    }
}
