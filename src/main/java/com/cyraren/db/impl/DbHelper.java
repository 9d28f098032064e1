/*
 * Configures one SQLite file, zgws3.db, at schema version 1, and registers the four entity classes
 * whose tables it manages; each DAO here builds its own DbHelper with these values, so they all
 * share this file.
 */
package com.cyraren.db.impl;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.entity.UserInfoEntity;

public class DbHelper extends AbDBHelper {
    private static final Class<?>[] clazz = {CollectionNewsEntity.class, ReadRememberEntity.class, UserInfoEntity.class, ColumnEntity.class};
    private static final String DBNAME = "zgws3.db";
    private static final int DBVERSION = 1;

    public DbHelper(Context context) {
        super(context, DBNAME, null, DBVERSION, clazz);
    }

}
