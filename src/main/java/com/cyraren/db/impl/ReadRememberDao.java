/*
 * Records which items the user has already read, split into two groups by the columnId value
 * COLUMN_NEWS or COLUMN_XC. Callers save a ReadRememberEntity, check one newsId against a group,
 * list a group's ids newest first by dateTime, or remove one id from a group. Each method opens
 * and closes the database itself, so calls do not depend on each other.
 */
package com.cyraren.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.cyraren.entity.ReadRememberEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadRememberDao extends AbDBDaoImpl<ReadRememberEntity> {

    /**
     * columnId must hold one of these tags for a saved row to be found or deleted by the
     * group-specific methods; a row with any other columnId is not matched by them.
     */
    public static final String COLUMN_NEWS = "NEWS";
    public static final String COLUMN_XC = "XC";

    public ReadRememberDao(Context context) {
        super(new DbHelper(context));
    }


    /**
     * Inserts the entity as given without checking for an existing row, so the caller must set
     * columnId, and the same newsId may be stored more than once.
     */
    public boolean save(ReadRememberEntity readEntity) {
        boolean isSuccess = false;
        startWritableDatabase(false);
        long reuslt = insert(readEntity, true);
        if (reuslt > 0) {
            isSuccess = true;
        }

        closeDatabase(true);
        return isSuccess;
    }


    public boolean findByIdFromNews(String newsId) {
        startWritableDatabase(false);
        List<ReadRememberEntity> entity = queryList("newsId = ? and columnId=? ", new String[]{newsId, COLUMN_NEWS});
        closeDatabase(true);
        return entity != null && entity.size() > 0;
    }

    public boolean findByIdFromXc(String newsId) {
        startWritableDatabase(false);
        List<ReadRememberEntity> entity = queryList("newsId = ? and columnId=? ", new String[]{newsId, COLUMN_XC});
        closeDatabase(true);
        return entity != null && entity.size() > 0;
    }


    /**
     * Maps rows to their newsId in descending dateTime order; duplicates from repeated saves are
     * kept, and no match gives an empty list.
     */
    public List<String> findAllNews() {
        startReadableDatabase(false);
        List<ReadRememberEntity> entitys = new ArrayList<ReadRememberEntity>();
        entitys.addAll(queryList(" columnId  = ? order by dateTime desc ", new String[]{COLUMN_NEWS}));

        List<String> newsIds = new ArrayList<String>();
        for (int i = 0; i<entitys.size();i++){
            newsIds.add(entitys.get(i).getNewsId());
        }
        closeDatabase(false);
        return newsIds;
    }

    public List<String> findAllXc() {
        startReadableDatabase(false);
        List<ReadRememberEntity> entitys = queryList(" columnId= ? order by dateTime desc ", new String[]{COLUMN_XC});

        List<String> newsIds = new ArrayList<String>();
        for (int i = 0; i<entitys.size();i++){
            newsIds.add(entitys.get(i).getNewsId());
        }
        closeDatabase(false);
        return newsIds;
    }

    public boolean delOverNews(String newsId) {
        startWritableDatabase(false);
        long reuslt = delete(" newsId = ? and columnId = ? " , new String[]{newsId,COLUMN_NEWS});
        setTransactionSuccessful();
        closeDatabase(true);
        return reuslt>0;
    }

    public boolean delOverXc(String newsId) {
        startWritableDatabase(false);
        long reuslt = delete(" newsId = ? and columnId = ? " , new String[]{newsId,COLUMN_XC});
        setTransactionSuccessful();
        closeDatabase(true);
        return reuslt>0;
    }
}
