/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): builds the statements
 * DBExecutor runs.
 */
package com.yunqing.core.db.sql;

public final class SqlFactory {

    private SqlFactory() {
    }

    public static FindSql find(Class<?> entityClass) {
        return new FindSql(entityClass);
    }

    public static Sql makeSql(Class<?> entityClass, String sql) {
        return new Sql(entityClass, sql);
    }
}
