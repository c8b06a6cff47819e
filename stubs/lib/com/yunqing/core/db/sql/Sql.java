/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): an SQL statement with
 * its arguments, for the entity class its rows are read into.
 */
package com.yunqing.core.db.sql;

public class Sql {

    protected final Class<?> entityClass;
    protected String sql;
    protected Object[] args = new Object[0];

    Sql(Class<?> entityClass, String sql) {
        this.entityClass = entityClass;
        this.sql = sql;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }
}
