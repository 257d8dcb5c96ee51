/*
 * Stand-in for LitePal (not served by any registry here): a small ORM over Android's SQLite with
 * only the members this app calls. Each model class gets a table, created on first use from its
 * fields (see TableStore): simple fields are columns, an int/long field "id" is the primary key,
 * and fields holding a model or a list of models are associations, stored as the column
 * "<parent simple name>_id" in the child's table. save() of a parent also saves its children and
 * sets that column, whichever of the two was saved first.
 */
package org.litepal.crud;

import java.util.List;

public class DataSupport {

	/** Row of this object in its table; 0 until it is saved or read. Transient: never in Gson or Intents. */
	transient long litepalRowId;

	/** Fields that updateAll writes with their type's default value (setToDefault). */
	transient java.util.Set<String> litepalToDefault;

	public static <T> T findLast(Class<T> modelClass) {
		List<T> list = TableStore.query(modelClass, null, "id desc", 1, null);
		return list.isEmpty() ? null : list.get(0);
	}

	/** With no ids, every row in saving order; else the rows with those ids. */
	public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
		if (ids == null || ids.length == 0) {
			return TableStore.query(modelClass, null, "id asc", null, null);
		}
		StringBuilder clause = new StringBuilder("id in (");
		String[] conditions = new String[ids.length + 1];
		for (int i = 0; i < ids.length; i++) {
			clause.append(i == 0 ? "?" : ",?");
			conditions[i + 1] = String.valueOf(ids[i]);
		}
		conditions[0] = clause.append(")").toString();
		return TableStore.query(modelClass, conditions, "id asc", null, null);
	}

	/** conditions[0] is the where clause, the rest its arguments; none deletes every row. */
	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return TableStore.delete(modelClass, conditions);
	}

	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.conditions = conditions;
		return query;
	}

	public static ClusterQuery order(String column) {
		return new ClusterQuery().order(column);
	}

	/** Inserts this object, or updates its row if it was saved or read before; false on failure. */
	public boolean save() {
		return TableStore.save(this);
	}

	/**
	 * Writes this object's fields to every row the conditions match (all rows with none), leaving
	 * out fields that still hold the value a new instance of the class has, except those named by
	 * setToDefault. Returns the count.
	 */
	public int updateAll(String... conditions) {
		return TableStore.updateAll(this, conditions);
	}

	/** Makes the next updateAll write this field's default value (0, false or null). */
	public void setToDefault(String fieldName) {
		if (litepalToDefault == null) {
			litepalToDefault = new java.util.HashSet<String>();
		}
		litepalToDefault.add(fieldName.toLowerCase());
	}
}
