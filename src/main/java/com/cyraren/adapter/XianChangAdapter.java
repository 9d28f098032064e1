/*
 * Feeds a list view with XianChangEntity rows. Each row inflates one layout holding a top variant
 * and a normal variant, and only one of them is shown at a time. The constructor loads read ids
 * from ReadRememberDao into memory. getView checks each entity's id against those ids to grey out
 * titles already read, and updateRead records newly read ids. Rows arrive through addList and are
 * dropped by clear; getView casts every stored Object to XianChangEntity, so only such entities
 * may be added.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.XianChangEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.XianChangHolder;

import java.util.ArrayList;
import java.util.List;

public class XianChangAdapter extends BaseAdapter {

    /**
     * Rows in display order; getCount and getItem read straight from this list.
     */
    protected List<Object> alObjects = new ArrayList<Object>();
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only refers to the row currently being bound.
     */
    private XianChangHolder holder;
    ReadRememberDao readDao;
    /**
     * Read entry ids, newest first, because updateRead inserts at index 0.
     */
    private ArrayList<String> readEntitys=new ArrayList<String>();
    /**
     * Set in getView just before showTopView or showNormalView reads it, so both helpers rely on
     * getView having run for the same entity.
     */
    boolean isContain = false;
    private View firstView;
    private boolean isShowIntro = true;

    public XianChangAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        readDao = new ReadRememberDao(mContext);
        // Emptied before the DAO's ids are copied in, so the list holds exactly what the database
        // returned.
        readEntitys.clear();
        readEntitys.addAll(readDao.findAllXc());
    }

    public boolean isShowIntro() {
        return isShowIntro;
    }

    public void setShowIntro(boolean isShowIntro) {
        this.isShowIntro = isShowIntro;
    }

    /**
     * An id already present does nothing and triggers no refresh. Exceptions are swallowed, so a
     * failing DAO call leaves the list as it stood at that point.
     */
    public void updateRead(String nsRefId) {
        try {
            if (!readEntitys.contains(nsRefId)) {
                readEntitys.add(0, nsRefId);
                // keep only the newest 100 read entries in the database
                if (readEntitys.size() > 100) {
                    // With 101 ids after the insert, this loop runs only for i = 100 and asks the
                    // DAO to delete the oldest id; the in-memory list keeps all 101.
                    for (int i = 100; i < readEntitys.size(); i++) {
                        readDao.delOverNews(readEntitys.get(i));
                    }
                }
                // Redraws visible rows so the newly read title turns grey.
                notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Add
    public void addList(ArrayList<Object> obj) {
        // Appends rather than replaces; call clear first to replace the contents.
        alObjects.addAll(obj);
        notifyDataSetChanged();
    }

    @Clear
    public void clear() {
        // No notifyDataSetChanged here, so the list view only updates on the next notify, such as
        // the one addList makes.
        if (alObjects != null) {
            alObjects.clear();
        }
    }

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids shift when rows are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row inflates the layout and caches both variant containers in a new holder; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new XianChangHolder();
            convertView = inflater.inflate(R.layout.xianchang_item, null);
            holder.top = convertView.findViewById(R.id.xianchang_top);
            holder.normal = convertView.findViewById(R.id.xianchang_normal);
            convertView.setTag(holder);
        } else {
            holder = (XianChangHolder) convertView.getTag();
        }
        XianChangEntity entity = (XianChangEntity) alObjects.get(position);
        isContain = readEntitys.contains(entity.getId());
        // Only the first row with NsHasImg equal to "1" uses the top variant. Position 0 with "0",
        // or position 3 with "1", gets the normal variant. Both containers are toggled every time
        // because a recycled view may still show the other one.
        if (position == 0 && entity.getNsHasImg().equals("1")) {
            holder.top.setVisibility(View.VISIBLE);
            holder.normal.setVisibility(View.GONE);
            showTopView(holder, entity);
        } else {
            holder.top.setVisibility(View.GONE);
            holder.normal.setVisibility(View.VISIBLE);
            showNormalView(holder, entity);
        }
        return convertView;
    }

    private void showTopView(XianChangHolder holder, XianChangEntity entity) {
        // The child views are looked up on every bind, because the holder fields are reassigned to
        // whichever variant is being drawn.
        holder.tvNewsTitle = (TextView) holder.top.findViewById(R.id.tvRecommendTitle);
        holder.tvReportNum = (TextView) holder.top.findViewById(R.id.tvRecommendReportNum);
        holder.tvNewsIntro = (TextView) holder.top.findViewById(R.id.tvRecommedIntro);
        holder.tvNewReportContent = (TextView) holder.top.findViewById(R.id.tvNewReportContent);
        holder.tvUserName = (TextView) holder.top.findViewById(R.id.tvUserName);
        holder.tvLongUserName = (TextView) holder.top.findViewById(R.id.tvLongUserName);
        holder.tvReportTime = (TextView) holder.top.findViewById(R.id.tvReportTime);
        holder.ivUserHead = (ImageView) holder.top.findViewById(R.id.ivUserHead);
        holder.ivRecommendImg = (ImageView) holder.top.findViewById(R.id.ivRecommendImg);
        holder.lrreporylayout = (RelativeLayout) holder.top.findViewById(R.id.lrreporylayout);
        holder.ivReportImg = (ImageView) holder.top.findViewById(R.id.ivReportImg);
        holder.ivhasvod = (ImageView) holder.top.findViewById(R.id.ivhasvod);
        holder.btnHead = (Button) holder.top.findViewById(R.id.btnHead);

        holder.tvNewsTitle.setText(entity.getNsTitle());
        holder.tvNewsIntro.setText(entity.getNsIntro());
        holder.tvReportNum.setText(entity.getReports());
        holder.tvReportTime.setText(entity.getTimestamp());
        holder.tvNewReportContent.setText(entity.getNsrContent());
        // Nicknames longer than two characters go to the long-name view. For example "Tom" (3)
        // uses tvLongUserName, while "Al" uses tvUserName. An empty nickname leaves both views as
        // a recycled row last had them.
        if (!TextUtils.isEmpty(entity.getUiNick())) {
            if (entity.getUiNick().length() > 2) {
                holder.tvUserName.setVisibility(View.GONE);
                holder.tvLongUserName.setVisibility(View.VISIBLE);
                holder.tvLongUserName.setText(entity.getUiNick());
            } else {
                holder.tvLongUserName.setVisibility(View.GONE);
                holder.tvUserName.setVisibility(View.VISIBLE);
                holder.tvUserName.setText(entity.getUiNick());
            }
        }
        // The recommend image is loaded with the list_default placeholder, and the video badge is
        // shown only when NsrHasVod is "1".
        if (entity.getNsHasImg().equals("1")) {
            holder.ivReportImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.display(holder.ivRecommendImg, entity.getNsFile(), R.drawable.list_default);
            if(entity.getNsrHasVod().equals("1")){
           	 holder.ivhasvod.setVisibility(View.VISIBLE);
           }else{
           	 holder.ivhasvod.setVisibility(View.GONE);
           }
        } else {
        	holder.ivhasvod.setVisibility(View.GONE);
            holder.ivReportImg.setVisibility(View.GONE);

        }
        // Decides the report image's final visibility, overriding what the block above set for
        // ivReportImg.
        if (entity.getNsrHasImg().equals("1") && !TextUtils.isEmpty(entity.getNsiFile())) {
            holder.ivReportImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.display(holder.ivReportImg, entity.getNsiFile());

        } else {
            holder.ivReportImg.setVisibility(View.GONE);

        }

        ImageLoaderUtil.display(holder.ivUserHead, entity.getUiHeadImage(), R.drawable.report_head_img_default);
        // Read titles are drawn in lighter grey #999999; unread titles in darker #333333.
        if (isContain) {
            holder.tvNewsTitle.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tvNewsTitle.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Binds the normal variant the same way as the top one, but without the recommend image or the
     * video badge toggle.
     */
    private void showNormalView(XianChangHolder holder, XianChangEntity entity) {

        holder.tvNewsTitle = (TextView) holder.normal.findViewById(R.id.tvNewsTitle);
        holder.tvReportNum = (TextView) holder.normal.findViewById(R.id.tvReportNum);
        holder.tvNewsIntro = (TextView) holder.normal.findViewById(R.id.tvNewsIntro);
        holder.tvNewReportContent = (TextView) holder.normal.findViewById(R.id.tvNewReportContent);
        holder.tvUserName = (TextView) holder.normal.findViewById(R.id.tvUserName);
        holder.tvLongUserName = (TextView) holder.normal.findViewById(R.id.tvLongUserName);
        holder.tvReportTime = (TextView) holder.normal.findViewById(R.id.tvReportTime);
        holder.ivUserHead = (ImageView) holder.normal.findViewById(R.id.ivUserHead);
        holder.ivReportImg = (ImageView) holder.normal.findViewById(R.id.ivReportImg);
        holder.lrreporylayout = (RelativeLayout) holder.normal.findViewById(R.id.lrreporylayout);
        holder.ivhasvod = (ImageView) holder.normal.findViewById(R.id.ivhasvod);
        holder.btnHead = (Button) holder.normal.findViewById(R.id.btnHead);

        holder.tvNewsTitle.setText(entity.getNsTitle());
        holder.tvNewsIntro.setText(entity.getNsIntro());
        holder.tvReportNum.setText(entity.getReports());

        holder.tvReportTime.setText(entity.getTimestamp());
        holder.tvNewReportContent.setText(entity.getNsrContent());
        if (!TextUtils.isEmpty(entity.getUiNick())) {
            if (entity.getUiNick().length() > 2) {
                holder.tvUserName.setVisibility(View.GONE);
                holder.tvLongUserName.setVisibility(View.VISIBLE);
                holder.tvLongUserName.setText(entity.getUiNick());
            } else {
                holder.tvLongUserName.setVisibility(View.GONE);
                holder.tvUserName.setVisibility(View.VISIBLE);
                holder.tvUserName.setText(entity.getUiNick());
            }
        }
        // The report image appears only when NsrHasImg is "1" and a file path is present;
        // otherwise it is hidden.
        if (entity.getNsrHasImg().equals("1") && !TextUtils.isEmpty(entity.getNsiFile())) {
            holder.ivReportImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.display(holder.ivReportImg, entity.getNsiFile());

        } else {
            holder.ivReportImg.setVisibility(View.GONE);
        }

        ImageLoaderUtil.display(holder.ivUserHead, entity.getUiHeadImage(), R.drawable.report_head_img_default);
        if (isContain) {
            holder.tvNewsTitle.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tvNewsTitle.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Returns the adapter's own list, so a caller's changes alter the rows without a notify.
     */
    public List<Object> getAlObjects() {
        return alObjects;
    }

    /**
     * Passes the placeholder through, so it shows until the image at the URL has loaded.
     */
    public void displayImage(ImageView imag, String url, int loadingImg) {
        ImageLoaderUtil.display(imag, url, loadingImg);
    }

}
