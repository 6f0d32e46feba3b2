/*
 * Generic data-access contract for entity type T: runs raw SQL, runs queries, checks whether rows
 * exist, and inserts, updates, deletes and fetches entities by integer id or by query clauses.
 */
package com.simple.util.db.operation;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

/**
 * ORM : Object Relation Mapping
 * database CRUD
 */
public interface BaseDao<T> {

    void execSql(String sql, Object[] bindArgs);

    List<Map<String, String>> query2MapList(String sql, String[] selectionArgs);

    List<T> rawQuery(String sql, String[] selectionArgs);


    boolean isExist(String selection, String[] selectionArgs);

    long insert(T entity);

    void update(T entity);

    void delete(int id);

    void delete(Integer... ids);

    T get(int id);

    List<T> find();

    SQLiteOpenHelper getDbHelper();

    /**
     * The parameters match SQLiteDatabase.query in name and order, after the table argument.
     */
    List<T> find(String[] columns, String selection,
                 String[] selectionArgs, String groupBy, String having,
                 String orderBy, String limit);


}
