/*
 * Stand-in for LitePal (not served by any registry here): the query that DataSupport.where and
 * DataSupport.order start, with the conditions, order, limit and offset the app chains before
 * find(Class).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	String[] conditions;
	String orderBy;
	Integer limit;
	Integer offset;

	ClusterQuery() {
	}

	public ClusterQuery order(String column) {
		orderBy = column;
		return this;
	}

	public ClusterQuery limit(int value) {
		limit = value;
		return this;
	}

	public ClusterQuery offset(int value) {
		offset = value;
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return TableStore.query(modelClass, conditions, orderBy, limit, offset);
	}
}
