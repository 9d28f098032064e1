/*
 * Names the keys under which settings are stored, as used by SharedPreferencesDao. The String
 * values, not the constant names, are what get persisted, so changing a value leaves data saved
 * earlier under the old key unread.
 */
package com.cyraren.file;

public interface SharedPreferencesKey {
  
    /**
     * 保存个推id
     */
    public final static String GEXIN_CLIENT="clientId";
    /**
     * 登陆时保存的账号
     */
    public final static String USER_ACCOUNT = "userAccount";
    /**
     * 用户登陆时保存的id
     */
    public final static String USER_ID = "userId";
    /**
     * 用户昵称
     */
    public final static String USER_NICKNAME = "userNickName";
    /**
     * 字体大小
     */
    public final static String FONT_SIZE = "font_size";
    /**
     * 保持栏目状态的key
     */
    public static final String COLUMN_STATE = "column_save_state";
    /**
     * 新手引导
     */
    public static final String NEW_HAND_LEAD = "new_hand_lead";
    
    /**
     * 主界面引导
     */
    public static final String HOME_LEAD="home_lead";
    /**
     * 栏目引导
     */
    public static final String COLUMN_LEAD="column_lead";
    
    /**
     * 拍摄引导
     */
    public static final String SHOOT_LEAD="shoot_lead";

}
