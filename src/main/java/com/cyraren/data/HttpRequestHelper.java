/*
 * Builds name/value parameter lists for a set of numbered server actions, posts them, and turns
 * each JSON reply into entity objects. Each public method creates a fresh list and, except getUrl,
 * first adds an "action" code. It then posts either through the shared HttpPostHeader instance or
 * through CacheNewsAction with a caller-supplied cache key, and parses the reply with GsonTools or
 * JsonParse. Readers return data only when the reply is non-empty and parses; most also require a
 * status equal to Utils.SUCCESS, and give null otherwise. Most submit methods hand back the parsed
 * status object for the caller to inspect. The only shared state is the poster reference, and
 * updateApp also writes the version name into App.
 */
package com.cyraren.data;

import android.text.TextUtils;

import com.cyraren.action.CacheNewsAction;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.AdvEntityList;
import com.cyraren.entity.AtlasDetailEntity;
import com.cyraren.entity.AtlasDetailEntityList;
import com.cyraren.entity.CheckCodeEntity;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.entity.ColumnEntityList;
import com.cyraren.entity.CommentEntity;
import com.cyraren.entity.CommentListEntity;
import com.cyraren.entity.InitEntityList;
import com.cyraren.entity.InitInfoEntity;
import com.cyraren.entity.MsgEntity;
import com.cyraren.entity.MsgEntityList;
import com.cyraren.entity.NewsDetailEntity;
import com.cyraren.entity.NewsDetailListEntity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.NewsListEntity;
import com.cyraren.entity.ProvinceEntity;
import com.cyraren.entity.ProvinceEntityList;
import com.cyraren.entity.RequestUrlEntity;
import com.cyraren.entity.RequestUrlEntityList;
import com.cyraren.entity.StartImgEntity;
import com.cyraren.entity.StartImgEntityList;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.entity.VersionEntity;
import com.cyraren.entity.VersionEntityList;
import com.cyraren.entity.XcCommentEntity;
import com.cyraren.entity.XcCommentEntityList;
import com.cyraren.entity.XianChangDetailEntity;
import com.cyraren.entity.XianChangDetailItemEntity;
import com.cyraren.entity.XianChangDetailItemEntityList;
import com.cyraren.entity.XianChangDetialEntityList;
import com.cyraren.entity.XianChangEntity;
import com.cyraren.entity.XianChangEntityList;
import com.cyraren.entity.ZhuanTiThemeEntity;
import com.cyraren.entity.ZhuanTiThemeEntityList;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HttpRequestHelper {
    /**
     * Poster used by every method that does not go through CacheNewsAction, fetched once when the
     * class is initialised, so every such call goes through this one reference.
     */
    private static HttpPostHeader httpPostHelper = HttpPostHeader.getInstance();

    /**
     * Appends a single pair to the end of the list, so the order of addParam calls is the order
     * the pairs are handed to doPost. The value is stored as given, including null.
     */
    private static void addParam(ArrayList<BasicNameValuePair> params, String paramName, String paramValue) {
        params.add(new BasicNameValuePair(paramName,
                paramValue));
    }

    /**
     * 接口是否成功
     *
     * @param status
     * @return
     */
    public static boolean success(String status) {
        // Accepts only an exact, case-sensitive match with Utils.SUCCESS. TextUtils.isEmpty treats
        // both null and "" as empty, so a missing status field counts as failure instead of
        // throwing. A status that differs only by case or surrounding whitespace also gives false.
        if (TextUtils.isEmpty(status) || !status.equals(Utils.SUCCESS)) {
            return false;
        }
        return true;
    }

    /**
     * 获取广告
     *
     * @param position
     * @param latticeid
     * @return
     */
    public static ArrayList<AdvEntity> getAdv(String position, String latticeid) {
        // Request is action 10006 plus the caller's position and latticeid, in that order, sent
        // through the uncached poster with no cache key.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "10006");
        addParam(params, "position", position);
        addParam(params, "latticeid", latticeid);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            AdvEntityList advList = GsonTools.getObject(result, AdvEntityList.class);
            // All three conditions must hold: the reply parsed, success() accepts its status, and
            // the data list has at least one element. A successful reply with an empty list
            // therefore also yields null, the same value callers get for an empty reply or a
            // failed status.
            if (advList != null && success(advList.getStatus()) && advList.getData().size() > 0) {
                return advList.getData();
            }
        }
        return null;
    }

    /**
     * 获取现场的广告
     *
     * @param position
     * @param latticeid
     * @param nsid      现场ID
     * @return
     */
    public static ArrayList<AdvEntity> getXCDAdv(String position, String latticeid, String nsid) {
        // Same request as getAdv with one extra nsid pair appended after latticeid. Reply handling
        // is identical, including null for an empty list.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "10006");
        addParam(params, "position", position);
        addParam(params, "latticeid", latticeid);
        addParam(params, "nsid", nsid);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            AdvEntityList advList = GsonTools.getObject(result, AdvEntityList.class);
            if (advList != null && success(advList.getStatus()) && advList.getData().size() > 0) {
                return advList.getData();
            }
        }
        return null;
    }

    /**
     * 获取推送信息
     *
     * @param currPage 当前页
     * @param key      缓存键
     * @return
     */
    public static ArrayList<MsgEntity> getPushMsg(String currPage, String key) {
        // Goes through CacheNewsAction with the caller's key rather than the shared poster. Unlike
        // getColumn, it does not fall back to getResultFromeCache when the post returns nothing.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "10004");
        addParam(params, "currpage", currPage);
        String result = CacheNewsAction.getInstance().doPost(params, key);
        if (!TextUtils.isEmpty(result)) {
            MsgEntityList msgEntityList = GsonTools.getObject(result, MsgEntityList.class);
            // Compares the status with equals directly instead of calling success(), and checks no
            // list size. A successful reply with an empty list is therefore returned as an empty
            // list, not null.
            if (msgEntityList != null && msgEntityList.getStatus().equals(Utils.SUCCESS)) {
                return msgEntityList.getData();
            }
        }
        return null;
    }

    /**
     * 上传头像
     *
     * @param headImage
     * @return
     */
    public static StatusEntity submitHead(String headImage) {
        // The image is sent as an ordinary string pair named headimage; this method applies no
        // encoding or size check, so the caller must supply the value in final form.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30008");
        addParam(params, "headimage", headImage);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            // The status is not checked here. Any reply that parses is returned, success or not,
            // and the caller must read its status. submitNewsComment, submitXCComment,
            // submitNewPwd, submitEmail, modifyNickName and modifyPwd follow the same rule.
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 获取请求服务器地址，下载地址
     *
     * @return
     */
    public static RequestUrlEntity getUrl() {
        // The only method that adds no action pair and calls getUrl on the poster instead of
        // doPost. The empty list is still passed in.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        String result = httpPostHelper.getUrl(params);
        if (!TextUtils.isEmpty(result)) {
            RequestUrlEntityList data = GsonTools.getObject(result, RequestUrlEntityList.class);
            if (data != null && data.getStatus().equals(Utils.SUCCESS)) {
                ArrayList<RequestUrlEntity> requestUrlEntitys = data.getData();
                // Only element 0 is used; any further entries in a successful reply are ignored,
                // and an empty list gives null.
                if (requestUrlEntitys.size() > 0) {
                    return requestUrlEntitys.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 初始化程序
     *
     * @return
     */
    public static InitInfoEntity getInitInfo() {
        // Sends action 10001 with no other pairs. Like getUrl, it keeps only the first entry of a
        // successful reply and gives null for an empty one.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "10001");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            InitEntityList data = GsonTools.getObject(result, InitEntityList.class);
            if (data != null && data.getStatus().equals(Utils.SUCCESS)) {
                ArrayList<InitInfoEntity> initInfoEntitys = data.getData();
                if (initInfoEntitys.size() > 0) {
                    return initInfoEntitys.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 获取栏目数据，请求失败时读取缓存
     *
     * @param parentId 父栏目id
     * @param key
     * @return
     */
    public static List<ColumnEntity> getColumn(String parentId, String key) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20001");
        addParam(params, "parentid", parentId);
        // Two-step read. The cached post runs first, and only if it yields null or "" is the cache
        // read directly with the same key. For example, an empty post result followed by a cached
        // string under key means the cached string is parsed below.
        String result = CacheNewsAction.getInstance().doPost(params, key);
        if (TextUtils.isEmpty(result)) {
            result = CacheNewsAction.getInstance().getResultFromeCache(key);
        }
        if (!TextUtils.isEmpty(result)) {
            ColumnEntityList columnList = GsonTools.getObject(result, ColumnEntityList.class);
            // This list type exposes upper-case getSTATUS and getDATA accessors. The check still
            // goes through success(), so a null status counts as failure rather than throwing.
            if (columnList != null && success(columnList.getSTATUS())) {
                return columnList.getDATA();
            }
        }
        return null;
    }

    /**
     * 获取新闻详情
     *
     * @param newsId
     * @return
     */
    public static NewsDetailEntity getNewsDetail(String newsId, String key) {
        // Uses the same post-then-cache fallback as getColumn, keyed by the caller's key rather
        // than by newsId.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20006");
        addParam(params, "id", newsId);
        String result = CacheNewsAction.getInstance().doPost(params, key);
        if (TextUtils.isEmpty(result)) {
            result = CacheNewsAction.getInstance().getResultFromeCache(key);
        }
        if (!TextUtils.isEmpty(result)) {
            // Parsed with JsonParse rather than GsonTools. It receives the outer list type, the
            // element type and the field name "data", so the array under that name becomes
            // NewsDetailEntity items. No status is checked: any reply with a non-empty data list
            // is accepted, and only the first item is returned.
            NewsDetailListEntity newsDetailListEntity = (NewsDetailListEntity) JsonParse
                    .getJsonParse().parseWebDataToObjectInCludeList(result,
                            NewsDetailListEntity.class, NewsDetailEntity.class, "data");
            if (newsDetailListEntity != null && newsDetailListEntity.getData() != null
                    && newsDetailListEntity.getData().size() > 0) {
                List<NewsDetailEntity> datas = newsDetailListEntity.getData();
                if (datas != null && datas.size() > 0) {
                    return datas.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 新闻图解列表
     *
     * @param newsId    新闻id
     * @param cacheName 缓存名称
     * @return
     */
    public static List<AtlasDetailEntity> getAtlasDetail(String newsId, String cacheName) {
        // Posts through the cache path under cacheName but, unlike getNewsDetail, has no
        // getResultFromeCache fallback when the post is empty.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20007");
        // Appending "" turns the value into a String; a null newsId becomes the four-character
        // text "null" rather than a null value.
        addParam(params, "id", newsId + "");
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            AtlasDetailEntityList atlasEntityList = (AtlasDetailEntityList) JsonParse
                    .getJsonParse().parseWebDataToObjectInCludeList(result,
                            AtlasDetailEntityList.class, AtlasDetailEntity.class, "data");
            // Returns the whole list rather than its first item. As in getNewsDetail there is no
            // status check; an empty or missing data list gives null.
            if (atlasEntityList != null && atlasEntityList.getData() != null
                    && atlasEntityList.getData().size() > 0) {
                return atlasEntityList.getData();
            }
        }
        return null;
    }

    /**
     * 文章评论
     *
     * @param currPage 当前页
     * @param progid   文章编号
     * @param commType 文章类型
     * @return
     */
    public static List<CommentEntity> getNewsCommentList(int currPage, String progid, String commType) {
        // Sent uncached, in the order action, currpage, newstype, progid. The int page is
        // converted with + "", so page 2 is sent as "2".
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addParam(params, "action", "20011");
        addParam(params, "currpage", currPage + "");
        addParam(params, "newstype", commType);
        addParam(params, "progid", progid);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            CommentListEntity commentList = GsonTools.getObject(result, CommentListEntity.class);
            // On success the list is returned even when empty. Null therefore means only an empty
            // reply, a parse failure or a status success() rejects.
            if (commentList != null && success(commentList.getStatus())) {
                return commentList.getData();
            }
        }
        return null;
    }

    /**
     * 提交评论
     *
     * @param content  评论内容
     * @param newsid   文章id
     * @param commType 文章类型
     * @return
     */
    public static StatusEntity submitNewsComment(String content, String newsid, String commType) {
        // Pairs go out as action 20012, progid, newstype, comment. The parsed status object is
        // returned whatever it says.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20012");
        addParam(params, "progid", newsid);
        addParam(params, "newstype", commType);
        addParam(params, "comment", content);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 提交现场评论
     *
     * @param content
     * @param id
     * @param address
     * @return
     */
    public static StatusEntity submitXCComment(String content, String id, String address) {
        // Same shape as submitNewsComment, but nsid and address take the place of progid and
        // newstype, under action 20013.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20013");
        addParam(params, "nsid", id);
        addParam(params, "address", address);
        addParam(params, "comment", content);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 获取现场评论列表
     *
     * @param id
     * @param page
     * @return
     */
    public static List<XcCommentEntity> getXCComment(String id, String page) {
        // page is already a String and is sent as given. Like getPushMsg, the status is compared
        // with equals and an empty list on success comes back as an empty list.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20017");
        addParam(params, "nsid", id);
        addParam(params, "currpage", page);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            XcCommentEntityList commentList = GsonTools.getObject(result, XcCommentEntityList.class);
            if (commentList != null && commentList.getStatus().equals(Utils.SUCCESS)) {
                return commentList.getData();
            }
        }
        return null;
    }

    /**
     * 忘记密码，修改密码
     *
     * @param phone
     * @param password
     * @return
     */
    public static StatusEntity submitNewPwd(String phone, String password) {
        // Phone and password are sent exactly as passed in. This method checks neither for empty
        // values, so "" reaches the server unchanged.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30005");
        addParam(params, "phone", phone);
        addParam(params, "password", password);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 提交邮箱
     *
     * @param eMail 邮箱
     * @return StatusEntity
     */
    public static StatusEntity submitEmail(String eMail) {
        // Single-pair request under action 30006. An empty reply gives null; otherwise the parsed
        // status is returned for the caller to check.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30006");
        addParam(params, "email", eMail);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 发送验证码
     *
     * @param captchaId 验证码类型
     * @param phone     手机号
     * @return
     */
    public static CheckCodeEntity getCheckCode(String captchaId, String phone) {
        // The captchaId argument is sent under the key operType. Whatever GsonTools returns is
        // passed straight back, with no null or status check here, so the caller must inspect the
        // CheckCodeEntity itself.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30002");
        addParam(params, "operType", captchaId);
        addParam(params, "phone", phone);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            return GsonTools.getObject(result, CheckCodeEntity.class);
        }
        return null;
    }

    /**
     * 验证验证码是否正确
     *
     * @param phone      手机号
     * @param captchaid  验证码
     * @return
     */
    public static boolean checkCode(String phone, String captchaid) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        // The captchaid argument is sent under the key captcha. The result collapses to a boolean:
        // true only for a parsed reply whose status equals Utils.SUCCESS. An empty reply, a parse
        // failure or any other status all give false, and the caller cannot tell these apart.
        addParam(params, "action", "30003");
        addParam(params, "phone", phone);
        addParam(params, "captcha", captchaid);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity statusEntity = GsonTools.getObject(result, StatusEntity.class);
            if (statusEntity != null && statusEntity.getStatus().equals(Utils.SUCCESS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取专题标题
     *
     * @param themeid
     * @return
     */
    public static ZhuanTiThemeEntity getZhuanTiTheme(String themeid, String key) {
        // Cached post with no getResultFromeCache fallback. Only the first theme is returned; a
        // null or empty data list gives null.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20014");
        addParam(params, "themeid", themeid);
        String result = CacheNewsAction.getInstance().doPost(params, key);
        if (!TextUtils.isEmpty(result)) {
            ZhuanTiThemeEntityList data = GsonTools.getObject(result, ZhuanTiThemeEntityList.class);
            if (data != null && success(data.getStatus())) {
                List<ZhuanTiThemeEntity> ztEntitys = data.getData();
                if (ztEntitys != null && ztEntitys.size() > 0) {
                    return ztEntitys.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 获取专题新闻列表
     *
     * @param themeid
     * @param currpage
     * @return
     */
    public static ArrayList<NewsEntity> getZhuanTi(String themeid, int currpage) {
        // Sent through the uncached poster, unlike getZhuanTiTheme, which goes through the cache.
        // The int page is converted as in getNewsCommentList, so page 1 is sent as "1".
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20015");
        addParam(params, "themeid", themeid);
        addParam(params, "currpage", currpage + "");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            NewsListEntity entityList = GsonTools.getObject(result, NewsListEntity.class);
            if (entityList != null && success(entityList.getStatus())) {
                return entityList.getData();
            }
        }
        return null;
    }

    /**
     * 登录
     *
     * @param phone
     * @param pwd
     * @return
     */
    public static UserInfoEntityList login(String phone, String pwd) {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30001");
        addParam(params, "phone", phone);
        addParam(params, "password", pwd);
        String result = httpPostHelper.doPost(params);
        // Starts as null so an empty reply falls straight through to the final return.
        UserInfoEntityList userInfoEntityList = null;
        if (!TextUtils.isEmpty(result)) {
            // First parse reads the whole reply as a user list, with the array under "data" mapped
            // to UserInfoEntity items.
            userInfoEntityList = (UserInfoEntityList) JsonParse.getJsonParse()
                    .parseWebDataToObjectInCludeList(result, UserInfoEntityList.class,
                            UserInfoEntity.class, "data");
            // On a non-success status, the reply is parsed again as a StatusEntity and its status
            // and data are copied into a new list object. The caller then always gets an object
            // whose status it must check. An empty or unparsable reply gives null.
            if (userInfoEntityList != null && !userInfoEntityList.getStatus().equals(Utils.SUCCESS)) {
                StatusEntity status = GsonTools.getObject(result, StatusEntity.class);
                userInfoEntityList = new UserInfoEntityList();
                userInfoEntityList.setStatus(status.getStatus());
                userInfoEntityList.setData(status.getData());
            }
        }
        return userInfoEntityList;
    }

    /**
     * 修改昵称
     *
     * @param nickName
     * @return
     */
    public static StatusEntity modifyNickName(String nickName) {
        // Sends only the nickname under usernick with action 30009. The parsed status, success or
        // not, is returned for the caller to read.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30009");
        addParam(params, "usernick", nickName);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param phone
     * @return
     */
    public static StatusEntity modifyPwd(String oldPassword, String newPassword, String phone) {
        // Old and new passwords travel together with the phone number in one request, in the order
        // phone, oldpwd, newpwd.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "30010");
        addParam(params, "phone", phone);
        addParam(params, "oldpwd", oldPassword);
        addParam(params, "newpwd", newPassword);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StatusEntity entity = GsonTools.getObject(result, StatusEntity.class);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 获取版本
     *
     * @return
     */
    public static VersionEntity updateApp() {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addParam(params, "action", "10003");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            VersionEntityList data = GsonTools.getObject(result, VersionEntityList.class);
            if (data != null && data.getStatus().equals(Utils.SUCCESS)) {
                List<VersionEntity> entitys = data.getData();
                // Only the first version entry is considered; an empty list on success gives null
                // and leaves App untouched.
                if (entitys.size() > 0) {
                    VersionEntity entity = entitys.get(0);
                    // Side effect before returning: the entry's getViUpdateCode value is stored in
                    // App through setVersionName. Code that reads the version name from App sees
                    // this value only after a successful call here.
                    App.getInstance().setVersionName(entity.getViUpdateCode());
                    return entity;
                }
            }
        }
        return null;
    }


    /**
     * 获取首页焦点图
     *
     * @param focusLatticeid 焦点图ID
     * @param cacheName
     * @return
     */
    public static List<NewsEntity> getNewsHomeFocus(String focusLatticeid, String cacheName) {
        // The focus id goes out under the key lattceid, which differs from the latticeid key used
        // by getAdv and getNews. The server receives exactly this name, so changing the spelling
        // changes the request.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20003");
        addParam(params, "lattceid", focusLatticeid);
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            NewsListEntity datas = GsonTools.getObject(result, NewsListEntity.class);
            if (datas != null && success(datas.getStatus())) {
                return datas.getData();
            }
        }
        return null;
    }

    /**
     * 获取首页新闻列表
     *
     * @param page
     * @return
     */
    public static List<NewsEntity> getNewsHome(int page, String cacheName) {
        // Sends only the page number, with no column or location, through the cache path under
        // cacheName. An empty successful list is returned as is.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20002");
        addParam(params, "currpage", page + "");
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            NewsListEntity datas = GsonTools.getObject(result, NewsListEntity.class);
            if (datas != null && success(datas.getStatus())) {
                return datas.getData();
            }
        }
        return null;
    }

    /**
     * 获取栏目对应新闻列表
     *
     * @param column
     * @param page
     * @return
     */
    public static List<NewsEntity> getNews(String column, int page, String cacheName) {
        // The column argument is sent under latticeid, the same key getAdv uses, followed by the
        // page converted to text.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20004");
        addParam(params, "latticeid", column);
        addParam(params, "currpage", page + "");
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            NewsListEntity data = GsonTools.getObject(result, NewsListEntity.class);
            if (data != null && success(data.getStatus())) {
                return data.getData();
            }
        }
        return null;
    }

    /**
     * 获取地域新闻列表
     *
     * @param location
     * @param page
     * @return
     */
    public static List<NewsEntity> getLocalNews(String location, int page, String cacheName) {
        // The location argument is sent under the key province; the rest mirrors getNews,
        // including the cache path and the status check.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20005");
        addParam(params, "province", location);
        addParam(params, "currpage", page + "");
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            NewsListEntity data = GsonTools.getObject(result, NewsListEntity.class);
            if (data != null && success(data.getStatus())) {
                return data.getData();
            }
        }
        return null;
    }

    /**
     * 获取现场列表
     *
     * @param page
     * @return
     */
    public static ArrayList<XianChangEntity> getXianChange(int page, String cacheName) {
        // Cached under cacheName with no fallback. Unlike getAdv, which also returns an ArrayList,
        // an empty successful list is returned rather than null.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20009");
        addParam(params, "currpage", page + "");
        String result = CacheNewsAction.getInstance().doPost(params, cacheName);
        if (!TextUtils.isEmpty(result)) {
            XianChangEntityList data = GsonTools.getObject(result, XianChangEntityList.class);
            if (data != null && success(data.getStatus())) {
                return data.getData();
            }
        }
        return null;
    }

    /**
     * 现场详情头部
     *
     * @param nsid
     * @return
     */
    public static XianChangDetailEntity getXianChangeDetail(String nsid) {
        // The nsid argument goes out under the key id, while getXCDAdv, getXCComment and
        // submitXCComment send it as nsid. Sent uncached, and only the first entry is kept.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20016");
        addParam(params, "id", nsid);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            XianChangDetialEntityList data = GsonTools.getObject(result, XianChangDetialEntityList.class);
            if (data != null && success(data.getStatus())) {
                ArrayList<XianChangDetailEntity> xianChange = data.getData();
                if (xianChange.size() > 0) {
                    return xianChange.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 现场详情列表
     *
     * @param nsid
     * @param page
     * @return
     */
    public static ArrayList<XianChangDetailItemEntity> getXianChangeDetailList(String nsid, int page) {
        // Uses the same id key as getXianChangeDetail plus currpage, and returns the whole page
        // list, empty or not, on success.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20010");
        addParam(params, "id", nsid);
        addParam(params, "currpage", page + "");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            XianChangDetailItemEntityList data = GsonTools.getObject(result, XianChangDetailItemEntityList.class);
            if (data != null && success(data.getStatus())) {
                return data.getData();
            }
        }
        return null;
    }

    /**
     * 获取省
     * @return
     */
    public static List<ProvinceEntity> getProvinces() {
        // Action 20008 with no other pairs, sent through the uncached poster. The full list is
        // returned on success.
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        addParam(params, "action", "20008");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            ProvinceEntityList data = GsonTools.getObject(result, ProvinceEntityList.class);
            if (data != null && success(data.getStatus())){
                return data.getData();
            }
        }
        return null;
    }

    /**
     * 获取开机广告图
     * @return
     */
    public static StartImgEntity getStartImg() {
        // Sends action 10006, the code getAdv uses, but with no position or latticeid. It reads
        // the reply into StartImgEntityList and returns only the first image.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addParam(params, "action", "10006");
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            StartImgEntityList data = GsonTools.getObject(result, StartImgEntityList.class);
            if (data != null && success(data.getStatus())) {
                if (data.getData().size() > 0) {
                    return data.getData().get(0);
                }
            }
        }
        return null;
    }

    /**
     * 反馈意见或建议
     * @param content
     * @return
     */
    public static StatusEntity submitSuggestion(String content) {
        // Returns GsonTools' result directly with no null or status check of its own. Null here
        // comes either from an empty reply or from the parse itself.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addParam(params, "action", "10005");
        addParam(params, "content", content);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            return GsonTools.getObject(result, StatusEntity.class);
        }
        return null;
    }
    /**
     * 提交用户信息
     * @param phone
     * @param name
     * @param pwd
     * @return
     */
    public static UserInfoEntityList submitUserInfo(String phone, String name,String pwd) {
        // Posts phone, username and password under action 30004 and returns the parsed list as is.
        // Unlike login, it does not rebuild the object when the status fails, so the caller must
        // check the status itself.
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addParam(params, "action", "30004");
        addParam(params, "phone", phone);
        addParam(params, "username", name);
        addParam(params, "password", pwd);
        String result = httpPostHelper.doPost(params);
        if (!TextUtils.isEmpty(result)) {
            return GsonTools.getObject(result, UserInfoEntityList.class);
        }
        return null;
    }
}
