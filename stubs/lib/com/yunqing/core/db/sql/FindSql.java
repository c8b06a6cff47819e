/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): a select of an entity's
 * table with a where clause (? arguments) and an order.
 */
package com.yunqing.core.db.sql;

import com.yunqing.core.db.DBExecutor;

public class FindSql extends Sql {

    private String where;
    private String orderBy;

    FindSql(Class<?> entityClass) {
        super(entityClass, null);
    }

    public FindSql where(String where, Object... args) {
        this.where = where;
        this.args = args == null ? new Object[0] : args;
        return this;
    }

    /**
     * @param desc true: newest / largest first
     */
    public FindSql orderBy(String column, boolean desc) {
        this.orderBy = column + (desc ? " desc" : " asc");
        return this;
    }

    @Override
    public String getSql() {
        return "select * from " + DBExecutor.tableName(entityClass)
                + (where == null ? "" : " where " + where)
                + (orderBy == null ? "" : " order by " + orderBy);
    }
}
