/*
 * Application subclass that publishes its single instance in a static field during onCreate. The
 * rest of the app uses it as a global access point for network state, a string-keyed parameter
 * map, the user record through UserDao, the push cache, version info, screen size and named
 * SharedPreferences. onCreate sets things up in order: network snapshot, push SDK, image loader
 * wrapper, user DAO, crash handler, URL preferences, then the universal image loader
 * configuration. Methods that use userDao or urlShare depend on onCreate having finished.
 */
package com.cyraren.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.cyraren.db.impl.UserDao;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.network.NetWork;
import com.cyraren.push.GexinSdkInit;
import com.cyraren.push.PushCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

/**
 * Description: 全局的应用程序参数设置
 */
public class App extends Application {

    /**
     * 定义全局变量应用程序App
     */
    public static App application;

    /**
     * Snapshot taken in onCreate and changed only through setHasNetWork. isNetworkConnected
     * queries the live state instead.
     */
    private boolean hasNetWork;
    private String netWorkType = "";
    /**
     * Process-wide untyped parameter store behind getParam, setParam and removeParam. It is a
     * plain HashMap with no synchronization.
     */
    private HashMap<String, Object> hashMap = new HashMap<String, Object>();
    private ImageLoaderUtils imageLoaderUtils = null;
    public static String IS_ALLOW_SMS_KEY = "EnableSmsSend";
    private boolean hasOpenApp = false;
    private PushCache pushCache = new PushCache();

    UserDao userDao ;
    /**保存app当前使用的地址*/
    private SharedPreferences urlShare = null;
    /**
     * 定义全局变量imageLoaderUtils
     */
    public ImageLoaderUtils getImageLoaderUtils() {
        return imageLoaderUtils;
    }

    public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
        this.imageLoaderUtils = imageLoaderUtils;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() returns this object for code that runs during the
        // rest of onCreate.
        application = App.this;

        hasNetWork = NetWork.getNetworkStatus();
        netWorkType = NetWork.getNetworkType();

        /**初始化个推*/
        GexinSdkInit.geXinSdkinit(application);

        imageLoaderUtils = new ImageLoaderUtils(this);
        /**初始化用户表*/
        userDao = new UserDao(this);

        //* 初始化ExceptionHandler
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        
        // getPostUrl reads from this field, so that method depends on this line having run.
        urlShare = application.getSharedPreferences("url",MODE_PRIVATE);
        this.initImageLoader(this);
    }

    public void initImageLoader(Context context){
    	
         // Decodes on threads below normal priority and keeps one cached size per image in memory.
         // Disc cache files get MD5 names, and tasks run LIFO so the newest requests load first.
         ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                 .threadPriority(Thread.NORM_PRIORITY - 2)
                 .denyCacheImageMultipleSizesInMemory()
                 .discCacheFileNameGenerator(new Md5FileNameGenerator())
                 .tasksProcessingOrder(QueueProcessingType.LIFO)
                 .enableLogging()
                 .build();
         //Initialize ImageLoader with configuration.
         ImageLoader.getInstance().init(config);
    }
    
    /***
     * 获取全局 initshareperference
     */
    public SharedPreferences getInitSharePreferences(){
    	return application.getSharedPreferences("init", MODE_PRIVATE);
    }
    
    /***
     * 获取全局 LocalInfoshareperference
     */
    public SharedPreferences getLocalInfoSharePreferences(){
    	return application.getSharedPreferences("local", MODE_PRIVATE);
    }
    
    public String getPostUrl(){
    	// The built-in default is used whenever the "url" key is absent from the "url"
    	// preferences.
    	String url = urlShare.getString("url", "http://api.example/v3_0/wsApi.ashx");
    	return url;
    }

    /**
     * 设置是否有网络
     */
    public void setHasNetWork(boolean hasNetWork) {
        this.hasNetWork = hasNetWork;
    }

    public boolean isHasNetWork() {
        return hasNetWork;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 获取网络连接状态
     */
    public boolean isNetworkConnected() {
        if (this != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Returns true only if there is an active network and it reports available. With no
            // active network the result is false.
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Resets the open flag and drops all cached push data when the application object
        // terminates.
        hasOpenApp = false;
        pushCache.clear();
    }

    /**
     * 获得唯一的应用程序实例
     */
    public static App getInstance() {

        return application;
    }

    /**
     * 返回手机的IMEI码
     */
    public String getPhoneIMEI() {
        String phoneCode;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId may return null when the device has no telephony identifier to report.
        phoneCode = telephonyManager.getDeviceId();
        return phoneCode;
    }

    public Object getParam(String key) {
        return hashMap.get(key);
    }

    public void setParam(String key, Object object) {
        hashMap.put(key, object);
    }

    public void removeParam(String key) {
        hashMap.remove(key);
    }


    /**
     * 获取版本号 如0.0.1
     */
    public String getVersion() {
        PackageInfo packageInfo = getPackageInfo();
        // "0" is the fallback when the package lookup fails and getPackageInfo returns null.
        String verion = "0";
        if (packageInfo != null) {
            verion = packageInfo.versionName;
        }
        return verion;
    }

    /**
     * 获取PackageInfo
     */
    public PackageInfo getPackageInfo() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 requests no extra package details. NameNotFoundException is swallowed, and
            // the method then returns null.
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pi;
    }

    /**
     * 获取保存的版本名
     */
    public String getVersionName() {
        String str = "";
        SharedPreferences shared = application.getSharedPreferences("version", Context.MODE_PRIVATE);
        // The saved "version" value wins. The installed versionName is used only when nothing has
        // been saved yet.
        str = shared.getString("version", getPackageInfo().versionName);

        return str;
    }

    public void setVersionName(String version) {
        SharedPreferences shared = application.getSharedPreferences("version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("version", version);
        // commit writes synchronously and returns whether the write succeeded.
        editor.commit();
    }

    /**
     * 网络类型
     */
    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    @SuppressWarnings("deprecation")
    public int getWidth() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);

        // Pixel size of the default display, read through the deprecated Display getters.
        return wm.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public int getHeight() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay().getHeight();
    }

    public UserInfoEntity getUserEntity() {
        // Each call goes to UserDao; no user object is cached in this class.
        return userDao.getUser();
    }

    public void setUserEntity(UserInfoEntity userEntity) {
        userDao.updateUser(userEntity);
    }

    public boolean isHasOpenApp() {
        return hasOpenApp;
    }

    public void setHasOpenApp(boolean hasOpenApp) {
        this.hasOpenApp = hasOpenApp;
    }

    public PushCache getPushCache() {
        return pushCache;
    }
}
