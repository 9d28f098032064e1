/*
 * Stores and reads the user's saved news items in the CollectionNewsEntity table of the database
 * that DbHelper configures. Each method opens the database, runs one insert, query or delete keyed
 * on newsId or on the attributeOfNew code, and closes the database before returning. No connection
 * is held between calls, so the methods can be called in any order.
 */
package com.cyraren.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.cyraren.entity.CollectionNewsEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionDao extends AbDBDaoImpl<CollectionNewsEntity> {

    public CollectionDao(Context mContext) {
        super(new DbHelper(mContext));
    }


    /**
     * Inserts without first checking findById, so saving the same newsId twice leaves two rows; an
     * insert result of 0 or below is reported as false.
     */
    public boolean save(CollectionNewsEntity newsEntity) {
        boolean isSuccess = false;
        startWritableDatabase(false);
        long reuslt = insert(newsEntity, true);
        if (reuslt > 0) {
            isSuccess = true;
        }
        closeDatabase(true);
        return isSuccess;
    }


    /**
     * True when at least one row has this newsId; a null result and an empty result both give
     * false.
     */
    public boolean findById(String newsId) {
        startWritableDatabase(false);
        List<CollectionNewsEntity> alNewsEntity = queryList("newsId = ?", new String[]{newsId});
        closeDatabase(true);
        return alNewsEntity != null && alNewsEntity.size() > 0;
    }


    /**
     * The order by clause rides inside the selection string, so rows with either code come back in
     * one list, sorted ascending by the collectionDate text; the result is a new ArrayList that
     * the caller may modify.
     */
    public List<CollectionNewsEntity> findNews() {
        startReadableDatabase(false);
        List<CollectionNewsEntity> entitys = new ArrayList<CollectionNewsEntity>();
        entitys.addAll(queryList(" attributeOfNew = ? or attributeOfNew = ? order by collectionDate ", new String[]{"300002", "300001"}));
        closeDatabase(false);
        return entitys;
    }

    public List<CollectionNewsEntity> findAtlasNews() {
        startReadableDatabase(false);
        List<CollectionNewsEntity> collectionNewsEntities = queryList(" attributeOfNew= ? order by collectionDate ", new String[]{"300006"});
        closeDatabase(false);
        return collectionNewsEntities;
    }

    public List<CollectionNewsEntity> findVideoNews() {
        startReadableDatabase(false);
        List<CollectionNewsEntity> collectionNewsEntities = queryList(" attributeOfNew = ? order by collectionDate ", new String[]{"300003"});
        closeDatabase(false);
        return collectionNewsEntities;
    }

    public List<CollectionNewsEntity> findAll() {
        startReadableDatabase(false);
        List<CollectionNewsEntity> collectionNewsEntities = queryList("collectionDate desc", null);
        closeDatabase(false);
        return collectionNewsEntities;
    }

    public boolean del(String newsId) {
        startWritableDatabase(false);
        long reuslt = delete("newsId = ?", new String[]{newsId});
        setTransactionSuccessful();
        closeDatabase(true);
        return reuslt > 0;
    }
}
