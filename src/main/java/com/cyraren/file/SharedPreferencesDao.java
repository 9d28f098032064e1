/*
 * Wraps SharedReferencesUtil so that each stored setting is read and written through a static
 * method bound to one SharedPreferencesKey. Nothing is cached here, and every call fetches the
 * instance from SharedReferencesUtil.getInstance again. Most methods take a Context for that
 * lookup, while the GeXin pair use App.getInstance() and need no caller context. The logout-style
 * remove methods write an empty String over the key instead of deleting it, so a later getter
 * returns "" rather than its missing-key value.
 */
package com.cyraren.file;

import android.content.Context;

import com.cyraren.update.SharedReferencesUtil;
import com.cyraren.utils.App;

/**
 * Static accessors over SharedReferencesUtil, each bound to one SharedPreferencesKey. Each key
 * must be saved and read with the same type.
 */
public class SharedPreferencesDao {
    /**
     * Every member is static, so no instance is needed to use this class.
     */
    public SharedPreferencesDao() {
    }
    
    public static void saveColumnSatus(Context ctx){
        // Always stores true, and nothing in this class writes false back, so once saved the flag
        // stays set for readers here.
        SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.COLUMN_STATE, true);
    }
    
    public static boolean getColumnSatus(Context ctx){
        // Defaults to false, so before saveColumnSatus is first called the state reads as not
        // saved.
        return SharedReferencesUtil.getInstance(ctx).getBooleanParams(SharedPreferencesKey.COLUMN_STATE, false);
    }
    
    public static void saveGeXinClientId(String geXinClientId){
    	SharedReferencesUtil.getInstance(App.getInstance()).saveParams(SharedPreferencesKey.GEXIN_CLIENT,geXinClientId);
    }
    
    public static String getGeXinClientId (){
    	// Returns "" when no id has been stored.
    	return SharedReferencesUtil.getInstance(App.getInstance()).getStrParams(SharedPreferencesKey.GEXIN_CLIENT,"");
    }

    /**
     * 保存用户登陆的帐号</p>
     * @param ctx
     * @param userAccount
     */
    public static void saveUserAccount(Context ctx,String userAccount){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_ACCOUNT, userAccount);
    }
    
    /**
     * 获取用户保存的账号
     * @param ctx
     */
    public static String getUserAccount(Context ctx){
    	// No default is passed here, unlike getGeXinClientId, so the value for a missing key comes
    	// from SharedReferencesUtil.
    	return SharedReferencesUtil.getInstance(ctx).getStrParams(SharedPreferencesKey.USER_ACCOUNT);
    }
    
    /**
     * 移除用户帐号</p>
     * 用户注销
     * @param ctx
     */
    public static void removeUserAccount(Context ctx){
    	// After this, getUserAccount returns "" instead of the missing-key value, and the same
    	// holds for the other remove methods and their getters.
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_ACCOUNT,"");
    }
    
    /**
     * 保存用户登陆ID</p>
     * @param ctx
     * @param userId
     */
    public static void saveUserId(Context ctx,String userId){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_ID, userId);
    }
    
 
    /**
     * 获取用户登陆ID
     * @param ctx
     */
    public static String getUserId(Context ctx){
    	// Like getUserAccount, this passes no default.
    	return SharedReferencesUtil.getInstance(ctx).getStrParams(SharedPreferencesKey.USER_ID);
    }
    
    /**
     * 移除用户登陆ID</p>
     * 用户注销
     * @param ctx
     */
    public static void removeUserId(Context ctx){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_ID,"");
    }
    /**
     * 保存用户昵称</p>
     * @param ctx
     * @param userNickName
     */
    public static void saveUserNickName(Context ctx,String userNickName){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_NICKNAME,userNickName);
    }
    
    /***
     * 获取存贮的用户昵称
     * @param ctx
     */
    
    public static String getUserNickName(Context ctx){
       return  SharedReferencesUtil.getInstance(ctx).getStrParams(SharedPreferencesKey.USER_NICKNAME);
    }
    
    
    /**
     * 移除用户昵称</p>
     * 用户注销
     * @param ctx
     */
    public static void removeUserNickName(Context ctx){
    	
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.USER_NICKNAME,"");
    }
    
    
    /**
     * 保存字体大小</p>
     * @param ctx
     * @param fontSize
     */
    public static void saveFontSize(Context ctx,int fontSize){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.FONT_SIZE,fontSize);
    }
  
    /**
     * 获取字体大小</p>
     * @param ctx
     */
    public static int getFontSize(Context ctx){
    	// Gives 0 until saveFontSize stores a value, so an unset size cannot be told apart from a
    	// saved 0.
    	return SharedReferencesUtil.getInstance(ctx).getIntParams(SharedPreferencesKey.FONT_SIZE,0);
    }
    
    
    public static boolean getNewHandLead(Context ctx){
    	// No default is passed, so for a key never saved the result is whatever
    	// SharedReferencesUtil's one-argument boolean getter returns; getHomeLead and
    	// getColumnLead read the same way.
    	return SharedReferencesUtil.getInstance(ctx).getBooleanParams(SharedPreferencesKey.NEW_HAND_LEAD);
    }
    
    public static void saveNewHandLead(Context ctx,boolean newHandLead){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.NEW_HAND_LEAD,newHandLead);
    }
    
    
    
    public static boolean getHomeLead(Context ctx){
    	return SharedReferencesUtil.getInstance(ctx).getBooleanParams(SharedPreferencesKey.HOME_LEAD);
    }
    
    public static void saveHomeLead(Context ctx,boolean homeLead){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.HOME_LEAD,homeLead);
    }
    
    
    
    
    public static boolean getColumnLead(Context ctx){
    	return SharedReferencesUtil.getInstance(ctx).getBooleanParams(SharedPreferencesKey.COLUMN_LEAD);
    }
    
    /**
     * SHOOT_LEAD has no accessor here.
     */
    public static void saveColumnLead(Context ctx,boolean columnLead){
    	SharedReferencesUtil.getInstance(ctx).saveParams(SharedPreferencesKey.COLUMN_LEAD,columnLead);
    }


    
    
    

}
