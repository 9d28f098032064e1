/*
 * Runs one favourites database operation per call on the task thread. Each public method stores
 * its argument and an operation code in doType and starts a reset task; doInbackground switches on
 * that code and posts either a list of saved entities or a boolean. Since doType and result are
 * instance fields, one instance serves one operation at a time, and getDoType tells the listener
 * which operation the posted data belongs to.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;

import java.util.List;

public class CollectionNewsAction extends BaseListAction {
    public static final int FINDALL_CODE = 1;
    public static final int DEL_CODE = 2;
    public static final int INSERT_CODE = 3;
    public static final int FIND_ID_CODE = 4;
    public static final int FIND_NEWS = 5;
    public static final int FIND_ALTAS = 6;
    public static final int FIND_VIDEO = 7;

    /**
     * Starts at 0, which matches no case, so loadList before any setter posts nothing.
     */
    private int doType = 0;
    private String newsId;
    private boolean result = false;

    private CollectionNewsEntity collectionNewsEntity;
    private CollectionDao collectionDao;

    public CollectionNewsAction(Context context) {
        super(context);
        collectionDao = new CollectionDao(context);
    }

    public void findByAllNews() {
        doType = FINDALL_CODE;
        execute(true);
    }

    public void findNews() {
        doType = FIND_NEWS;
        execute(true);
    }

    public void findAtlas() {
        doType = FIND_ALTAS;
        execute(true);
    }

    public void findVideo() {
        doType = FIND_VIDEO;
        execute(true);
    }

    public void del(String newsId) {
        this.newsId = newsId;
        doType = DEL_CODE;
        execute(true);
    }

    public void save(CollectionNewsEntity collectionNewsEntity) {
        this.collectionNewsEntity = collectionNewsEntity;
        doType = INSERT_CODE;
        execute(true);
    }

    public void findById(String newsId) {
        this.newsId = newsId;
        doType = FIND_ID_CODE;
        execute(true);
    }

    /**
     * For example, del("7") sets newsId to "7" and doType to 2, so this reaches the DEL_CODE
     * branch and posts the Boolean returned by the DAO.
     */
    @Override
    public void doInbackground() {
        switch (doType) {
        case FINDALL_CODE:
            List<CollectionNewsEntity> allList = collectionDao.findAll();
            update(allList);
            break;
        case FIND_NEWS:
            List<CollectionNewsEntity> arrayList = collectionDao.findNews();
            update(arrayList);
            break;
        case FIND_ALTAS:
            List<CollectionNewsEntity> atlasList = collectionDao.findAtlasNews();
            update(atlasList);
            break;
        case FIND_VIDEO:
            List<CollectionNewsEntity> videoList = collectionDao.findVideoNews();
            update(videoList);
            break;
        case DEL_CODE:
            result = collectionDao.del(newsId);
            update(result);
            break;
        case INSERT_CODE:
            result = collectionDao.save(collectionNewsEntity);
            update(result);
            break;
        case FIND_ID_CODE:
            result = collectionDao.findById(newsId);
            update(result);
            break;
        default:
            break;
        }
    }

    public int getDoType() {
        return doType;
    }

    /**
     * Always resets, ignoring isReload, and reruns whatever operation doType last held.
     */
    @Override
    public void loadList(boolean isReload) {
        execute(true);
    }

}
