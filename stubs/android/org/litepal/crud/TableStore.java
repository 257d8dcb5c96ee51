/*
 * Stand-in for LitePal (not served by any registry here): the SQLite side of the stand-in's
 * DataSupport. One database ("litepal.db") per application; one table per model class, created
 * on first use by reflection and widened (ALTER TABLE) when the class gains a field:
 * - columns: the non-static, non-transient fields of simple types (numbers, boolean, char,
 *   String, and their boxes), named as the field in lower case; other types are not stored;
 * - "id" INTEGER PRIMARY KEY; a model field "id" of type int/long is set from it;
 * - a field holding a model, or a List of models, is an association: the child's table gets the
 *   column "<parent simple name in lower case>_id".
 */
package org.litepal.crud;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePalApplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

final class TableStore {

	private static final String TAG = "LitePal";
	/**
	 * The database name is fixed here, while LitePal takes it from the dbname entry in
	 * litepal.xml.
	 */
	private static final String DB_NAME = "litepal.db";
	private static final Pattern NO_SUCH_COLUMN = Pattern.compile("no such column: (\\w+_id)", Pattern.CASE_INSENSITIVE);

	/** Mapping of one model class. */
	static final class Table {
		final String name;
		final Class<?> modelClass;
		final List<Field> columns = new ArrayList<Field>();
		Field idField;
		final List<Field> associations = new ArrayList<Field>();
		final Set<String> existing = new HashSet<String>();

		Table(Class<?> modelClass) {
			this.modelClass = modelClass;
			// Tables are named after the full class name, with dots and dollar signs turned into
			// underscores, while LitePal names a table after the class's simple name.
			this.name = modelClass.getName().replace('.', '_').replace('$', '_');
		}
	}

	private static Context openedFor;
	private static SQLiteDatabase db;
	private static final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

	private TableStore() {
	}

	// ---------------------------------------------------------------------------------------
	// Operations

	static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, Integer limit, Integer offset) {
		Table table = table(modelClass);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.name);
		if (conditions != null && conditions.length > 0 && conditions[0] != null) {
			sql.append(" WHERE ").append(conditions[0]);
		}
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (limit != null || offset != null) {
			sql.append(" LIMIT ").append(limit == null ? -1 : limit);
			if (offset != null) {
				sql.append(" OFFSET ").append(offset);
			}
		}
		String[] args = args(conditions);
		for (int attempt = 0;; attempt++) {
			try {
				Cursor cursor = database().rawQuery(sql.toString(), args);
				try {
					List<T> result = new ArrayList<T>(cursor.getCount());
					while (cursor.moveToNext()) {
						result.add(read(table, cursor));
					}
					return result;
				} finally {
					cursor.close();
				}
			} catch (SQLiteException e) {
				if (attempt > 0 || !addMissingForeignKey(table, e)) {
					throw e;
				}
			}
		}
	}

	static int delete(Class<?> modelClass, String[] conditions) {
		Table table = table(modelClass);
		String clause = conditions != null && conditions.length > 0 ? conditions[0] : "1";
		for (int attempt = 0;; attempt++) {
			try {
				return database().delete(table.name, clause, args(conditions));
			} catch (SQLiteException e) {
				if (attempt > 0 || !addMissingForeignKey(table, e)) {
					throw e;
				}
			}
		}
	}

	static boolean save(DataSupport model) {
		try {
			saveWithChildren(model, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
			return true;
		} catch (Exception e) {
			Log.e(TAG, "save " + model.getClass().getName(), e);
			return false;
		}
	}

	static int updateAll(DataSupport model, String[] conditions) {
		Table table = table(model.getClass());
		ContentValues values = new ContentValues();
		try {
			Object fresh = newInstance(table.modelClass);
			for (Field field : table.columns) {
				Object value = field.get(model);
				if (model.litepalToDefault != null && model.litepalToDefault.contains(field.getName().toLowerCase())) {
					put(values, field, defaultValue(field.getType()));
				} else if (value != null && !value.equals(field.get(fresh))) {
					put(values, field, value);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "updateAll " + table.modelClass.getName(), e);
			return 0;
		}
		if (values.size() == 0) {
			return 0;
		}
		String clause = conditions != null && conditions.length > 0 ? conditions[0] : null;
		for (int attempt = 0;; attempt++) {
			try {
				return database().update(table.name, values, clause, args(conditions));
			} catch (SQLiteException e) {
				if (attempt > 0 || !addMissingForeignKey(table, e)) {
					throw e;
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Saving

	private static void saveWithChildren(DataSupport model, Set<Object> done) throws Exception {
		if (!done.add(model)) {
			return;
		}
		Table table = table(model.getClass());
		ContentValues values = new ContentValues();
		for (Field field : table.columns) {
			put(values, field, field.get(model));
		}
		SQLiteDatabase database = database();
		boolean updated = model.litepalRowId > 0 && (values.size() == 0
				|| database.update(table.name, values, "id = ?", new String[] { String.valueOf(model.litepalRowId) }) > 0);
		if (!updated) {
			long rowId = database.insertOrThrow(table.name, "id", values);
			model.litepalRowId = rowId;
			if (table.idField != null) {
				setId(table.idField, model, rowId);
			}
		}
		String foreignKey = foreignKeyColumn(table.modelClass);
		for (Field association : table.associations) {
			Object value = association.get(model);
			if (value instanceof List) {
				for (Object child : (List<?>) value) {
					saveChild(child, foreignKey, model.litepalRowId, done);
				}
			} else {
				saveChild(value, foreignKey, model.litepalRowId, done);
			}
		}
	}

	private static void saveChild(Object child, String foreignKey, long parentRowId, Set<Object> done) throws Exception {
		if (!(child instanceof DataSupport)) {
			return;
		}
		DataSupport model = (DataSupport) child;
		saveWithChildren(model, done);
		ContentValues values = new ContentValues();
		values.put(foreignKey, parentRowId);
		database().update(table(model.getClass()).name, values, "id = ?", new String[] { String.valueOf(model.litepalRowId) });
	}

	// ---------------------------------------------------------------------------------------
	// Mapping

	private static <T> T read(Table table, Cursor cursor) throws SQLiteException {
		try {
			@SuppressWarnings("unchecked")
			T model = (T) newInstance(table.modelClass);
			Map<String, Integer> index = new HashMap<String, Integer>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				index.put(cursor.getColumnName(i).toLowerCase(), i);
			}
			long rowId = cursor.getLong(index.get("id"));
			((DataSupport) model).litepalRowId = rowId;
			if (table.idField != null) {
				setId(table.idField, model, rowId);
			}
			for (Field field : table.columns) {
				Integer i = index.get(field.getName().toLowerCase());
				if (i != null && !cursor.isNull(i)) {
					field.set(model, value(field.getType(), cursor, i));
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read " + table.modelClass.getName(), e);
		}
	}

	private static Object value(Class<?> type, Cursor cursor, int i) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(i);
		} else if (type == byte.class || type == Byte.class) {
			return (byte) cursor.getInt(i);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(i) != 0;
		} else if (type == char.class || type == Character.class) {
			String s = cursor.getString(i);
			return s.isEmpty() ? '\0' : s.charAt(0);
		}
		return cursor.getString(i);
	}

	private static void put(ContentValues values, Field field, Object value) {
		String column = field.getName().toLowerCase();
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
			values.put(column, ((Number) value).longValue());
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else {
			values.put(column, value.toString());
		}
	}

	private static void setId(Field idField, Object model, long rowId) throws IllegalAccessException {
		if (idField.getType() == int.class) {
			idField.setInt(model, (int) rowId);
		} else {
			idField.setLong(model, rowId);
		}
	}

	/** A new instance through the no-argument constructor, or else the shortest one given default arguments. */
	private static Object newInstance(Class<?> modelClass) throws ReflectiveOperationException {
		java.lang.reflect.Constructor<?> constructor = null;
		for (java.lang.reflect.Constructor<?> c : modelClass.getDeclaredConstructors()) {
			if (constructor == null || c.getParameterCount() < constructor.getParameterCount()) {
				constructor = c;
			}
		}
		Class<?>[] types = constructor.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			args[i] = defaultValue(types[i]);
		}
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	/** The default value of a type: 0, false, '\0' for primitives, null otherwise. */
	private static Object defaultValue(Class<?> type) {
		if (!type.isPrimitive()) {
			return null;
		} else if (type == boolean.class) {
			return false;
		} else if (type == char.class) {
			return '\0';
		}
		return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
	}

	private static String[] args(String[] conditions) {
		if (conditions == null || conditions.length <= 1) {
			return null;
		}
		String[] args = new String[conditions.length - 1];
		System.arraycopy(conditions, 1, args, 0, args.length);
		return args;
	}

	static String foreignKeyColumn(Class<?> parentClass) {
		return parentClass.getSimpleName().toLowerCase() + "_id";
	}

	// ---------------------------------------------------------------------------------------
	// Schema

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
				|| type == Short.class || type == Byte.class || type == Float.class || type == Double.class
				|| type == Boolean.class || type == Character.class;
	}

	private static String sqlType(Class<?> type) {
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		} else if (type == String.class || type == char.class || type == Character.class) {
			return "TEXT";
		}
		return "INTEGER";
	}

	/** The model class a field associates with (its type, or its List's element type), else null. */
	private static Class<?> associatedClass(Field field) {
		Class<?> type = field.getType();
		if (DataSupport.class.isAssignableFrom(type)) {
			return type;
		}
		if (List.class.isAssignableFrom(type) && field.getGenericType() instanceof ParameterizedType) {
			Type[] args = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
			if (args.length == 1 && args[0] instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) args[0])) {
				return (Class<?>) args[0];
			}
		}
		return null;
	}

	/**
	 * Any model class gets a table the first time it is used, while LitePal creates tables only
	 * for the classes listed in the mapping of litepal.xml.
	 */
	static synchronized Table table(Class<?> modelClass) {
		database();
		Table table = tables.get(modelClass);
		if (table != null) {
			return table;
		}
		table = new Table(modelClass);
		tables.put(modelClass, table);
		Set<String> names = new HashSet<String>();
		List<Class<?>> children = new ArrayList<Class<?>>();
		for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| !names.add(field.getName().toLowerCase())) {
					continue;
				}
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (field.getName().equalsIgnoreCase("id")) {
					if (type == int.class || type == long.class) {
						table.idField = field;
					}
				} else if (isSimple(type)) {
					table.columns.add(field);
				} else if (associatedClass(field) != null) {
					table.associations.add(field);
					children.add(associatedClass(field));
				}
			}
		}
		StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name)
				.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : table.columns) {
			create.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType(field.getType()));
		}
		db.execSQL(create.append(')').toString());
		Cursor info = db.rawQuery("PRAGMA table_info(" + table.name + ")", null);
		try {
			while (info.moveToNext()) {
				table.existing.add(info.getString(info.getColumnIndexOrThrow("name")).toLowerCase());
			}
		} finally {
			info.close();
		}
		for (Field field : table.columns) {
			addColumn(table, field.getName().toLowerCase(), sqlType(field.getType()));
		}
		for (Class<?> child : children) {
			addColumn(table(child), foreignKeyColumn(modelClass), "INTEGER");
		}
		return table;
	}

	private static synchronized void addColumn(Table table, String column, String type) {
		if (table.existing.add(column)) {
			db.execSQL("ALTER TABLE " + table.name + " ADD COLUMN " + column + " " + type);
		}
	}

	/** A query that names a "<parent>_id" column not made yet (no parent saved so far) gets it added. */
	private static boolean addMissingForeignKey(Table table, SQLiteException e) {
		Matcher m = NO_SUCH_COLUMN.matcher(String.valueOf(e.getMessage()));
		if (!m.find()) {
			return false;
		}
		addColumn(table, m.group(1).toLowerCase(), "INTEGER");
		return true;
	}

	private static synchronized SQLiteDatabase database() {
		Context context = LitePalApplication.getContext();
		if (db == null || context != openedFor) {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			openedFor = context;
			tables.clear();
		}
		return db;
	}
}
