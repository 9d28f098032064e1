/*
 * Loads and submits comments for news items and for a second kind of item keyed by an xc id,
 * choosing the request by doType. The list setters only configure, so the caller then calls
 * execute, passing false to advance a page; the submit methods configure and start the task at
 * once. getDoType lets the listener tell lists from submit results.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.CommentEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.XcCommentEntity;
import com.cyraren.utils.App;

import java.util.List;

public class CommentAction extends BaseAction {
    public static final int DO_COMMENT_LIST = 0x01;
    public static final int DO_SUBMIT_COMMENT = 0x02;
    public static final int DO_SUBMIT_XC_COMMENT = 0x03;
    public static final int DO_XCCOMMENT_LIST = 0x04;

    private int doType = 0;
    private String newsId = "";
    private String newstype = "";
    private String content = "";

    public CommentAction(Context context) {
        super(context);
    }

    public void setDoCommentListType(String newsId, String newstype) {
        this.newsId = newsId;
        this.newstype = newstype;
        doType = DO_COMMENT_LIST;
    }

    public void setDoXCCommentListType(String xcId) {
        this.newsId = xcId;
        doType = DO_XCCOMMENT_LIST;
    }

    /**
     * Overwrites newsId and doType, so a later list load needs its setter called again.
     */
    public void submitXCComment(String content, String xcid) {
        this.newsId = xcid;
        this.content = content;
        doType = DO_SUBMIT_XC_COMMENT;
        execute(true);
    }

    public void submitComment(String content, String newsId, String newstype) {
        doType = DO_SUBMIT_COMMENT;
        this.content = content;
        this.newsId = newsId;
        this.newstype = newstype;
        execute(true);
    }

    @Override
    public void doInbackground() {
        // List branches page with getCurrentPage, which execute has already reset or advanced.
        if (doType == DO_COMMENT_LIST) {
            List<CommentEntity> arrayList = HttpRequestHelper
                    .getNewsCommentList(getCurrentPage(), newsId, newstype);
            update(arrayList);
        } else if (doType == DO_SUBMIT_COMMENT) {
            StatusEntity statusEntity = HttpRequestHelper.submitNewsComment(
                    content, newsId, newstype);
            update(statusEntity);
        } else if (doType == DO_SUBMIT_XC_COMMENT) {
            // The address comes from the "local" preferences, falling back to an empty string when
            // none is stored.
            String address = App
                    .getInstance()
                    .getSharedPreferences("local", Context.MODE_PRIVATE)
                    .getString("address", "");
            StatusEntity statusEntity = HttpRequestHelper.submitXCComment(
                    content, newsId, address);
            update(statusEntity);
        } else if (doType == DO_XCCOMMENT_LIST) {
            // The page goes out as a string here, unlike the news comment list.
            List<XcCommentEntity> entitys = HttpRequestHelper.getXCComment(
                    newsId, String.valueOf(getCurrentPage()));
            update(entitys);
        }
    }

    public int getDoType() {
        return doType;
    }
}
