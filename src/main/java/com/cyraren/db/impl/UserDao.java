/*
 * Treats the UserInfoEntity table as a store for the current user: getUser reads the first row,
 * updateUser empties the table and adds the new record, and clearUser empties it.
 */
package com.cyraren.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.cyraren.entity.UserInfoEntity;

import java.util.List;

public class UserDao extends AbDBDaoImpl<UserInfoEntity> {

    public UserDao(Context context) {
        super(new DbHelper(context), UserInfoEntity.class);
    }



    public boolean add(UserInfoEntity userEntity) {
        startWritableDatabase(true);
        long result = insert(userEntity);
        setTransactionSuccessful();
        closeDatabase(true);
        return result > 0;
    }





    public UserInfoEntity getUser(){

        startReadableDatabase(false);
        List<UserInfoEntity>users = queryList();
        closeDatabase(false);
        // Returns null when the table has no rows, and only the first row when there are several.
        return users.size()>0?users.get(0):null;
    }


    public boolean updateUser(UserInfoEntity user){
        boolean result = false;
        try{
            startWritableDatabase(false);
            deleteAll();
            // add opens and closes its own session nested inside this one; an exception anywhere
            // is swallowed and gives false.
            result = add(user);
            closeDatabase(false);
        }catch (Exception e){
        }
        return  result;

    }


    public void clearUser(){
        try{
            startWritableDatabase(false);
            deleteAll();
            closeDatabase(false);
        }catch (Exception e){System.out.println("exception e:"+e.toString());}
    }

}
