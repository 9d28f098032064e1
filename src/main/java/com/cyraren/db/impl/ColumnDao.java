/*
 * Keeps the ColumnEntity rows in the shared database, with bulk insert, single insert, read all,
 * replace all and update one. The inserts and the replace-all path each run between
 * startWritableDatabase(true), setTransactionSuccessful and closeDatabase(true).
 */
package com.cyraren.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.cyraren.entity.ColumnEntity;

import java.util.List;

public class ColumnDao extends AbDBDaoImpl<ColumnEntity> {


    public ColumnDao(Context context) {
        super(new DbHelper(context), ColumnEntity.class);
    }

    public boolean insertAll(List<ColumnEntity> columnEntities) {
        startWritableDatabase(true);
        long result = this.insertList(columnEntities, true);
        setTransactionSuccessful();
        closeDatabase(true);
        return result > 0;
    }

    public boolean add(ColumnEntity columnEntity) {
        startWritableDatabase(true);
        long result = insert(columnEntity);
        setTransactionSuccessful();
        closeDatabase(true);
        return result > 0;
    }


    public List<ColumnEntity> findAll() {
        startReadableDatabase(false);
        List<ColumnEntity> columnEntities = queryList();
        closeDatabase(false);
        return columnEntities;
    }

    /**
     * Deletes every row, then inserts the new list in the same open session; returns true only
     * when both results are positive, so if deleteAll returns 0 the method reports false even when
     * inserted is positive.
     */
    public boolean saveEditAll(List<ColumnEntity> columnEntities) {
        startWritableDatabase(true);
        long result = deleteAll();
        long inserted = insertList(columnEntities, true);
        setTransactionSuccessful();
        closeDatabase(true);
        return (result > 0 && inserted > 0);

    }


    /**
     * Any exception from opening or updating is swallowed and reported as false.
     */
    public boolean updateColumn(ColumnEntity columnEntity) {
        boolean result = false;
        try {
            startWritableDatabase(false);
            long reuslt = update(columnEntity);
            closeDatabase(false);
            if (reuslt > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
