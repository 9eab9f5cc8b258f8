package com.special.kinfoc;

/**
 * One report row of a table: fields in the order they are put, submitted as a query.
 */
public class BaseInfocTable {
    private final String tableName;
    private final StringBuilder query = new StringBuilder();

    public BaseInfocTable(String tableName) {
        this.tableName = tableName;
    }

    protected void put(String key, Object value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(key).append('=').append(value);
    }

    public void putByte(String key, byte value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void submit() {
        InfocReporter.report(tableName, query.toString(), false);
    }
}
