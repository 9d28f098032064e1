package com.cyraren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.NewsEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.NewsHolder;

import java.util.ArrayList;

/**
 * 专题新闻Adapter
 * 
 * Rows use model_news_item like NewsAdapter: 300006 shows the photo-set block, 300003 the video
 * block, 300002 the brief block, and 300001 or any other code the image-and-text block. Items must
 * be NewsEntity. Read titles are grey (#999999), unread ones dark (#333333).
 */
public class ZhuanTiAdapter extends BaseAdapter {

    private ArrayList<Object> alObjects = new ArrayList<Object>();
    private LayoutInflater inflater;
    /** 已读新闻id，最新的在前，最多100条 */
    private ReadRememberDao readDao;
    private ArrayList<String> readEntitys = new ArrayList<String>();

    public ZhuanTiAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        readDao = new ReadRememberDao(context);
        readEntitys.addAll(readDao.findAllNews());
    }

    /** Appends; called by BasePullRefresFragment through @Add. */
    @Add
    public void addList(ArrayList<Object> alObject) {
        alObjects.addAll(alObject);
        notifyDataSetChanged();
    }

    /** Called by BasePullRefresFragment through @Clear before a refreshed page is added. */
    @Clear
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * 更新已读的新闻: the id goes first; beyond 100 ids the oldest are dropped here and deleted
     * from the database.
     */
    public void updateRead(String newsId) {
        if (readEntitys.contains(newsId)) {
            return;
        }
        readEntitys.add(0, newsId);
        while (readEntitys.size() > 100) {
            readDao.delOverNews(readEntitys.remove(readEntitys.size() - 1));
        }
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.model_news_item, null);
            holder = new NewsHolder();
            holder.atlas = convertView.findViewById(R.id.news_atlas);
            holder.flash = convertView.findViewById(R.id.news_flash);
            holder.picture = convertView.findViewById(R.id.news_picture);
            holder.video = convertView.findViewById(R.id.news_video);
            convertView.setTag(holder);
        } else {
            holder = (NewsHolder) convertView.getTag();
        }
        NewsEntity news = (NewsEntity) alObjects.get(position);
        String attribute = news.getAttributeOfNew();
        View block;
        if ("300006".equals(attribute)) {
            block = holder.atlas;
            bindAtlas(holder, news);
        } else if ("300003".equals(attribute)) {
            block = holder.video;
            holder.title = (TextView) block.findViewById(R.id.tvnews_video_title);
            holder.content = (TextView) block.findViewById(R.id.tvnews_value);
            holder.one = (ImageView) block.findViewById(R.id.ivnews_video);
            showFirstImage(holder.one, news);
        } else if ("300002".equals(attribute)) {
            block = holder.flash;
            holder.title = (TextView) block.findViewById(R.id.tvnews_flash_title);
            holder.content = (TextView) block.findViewById(R.id.tvnews_value);
            showTag((ImageView) block.findViewById(R.id.ivNewsType), news);
        } else {
            block = holder.picture;
            holder.title = (TextView) block.findViewById(R.id.tvnews_picture_title);
            holder.content = (TextView) block.findViewById(R.id.tvnews_value);
            holder.one = (ImageView) block.findViewById(R.id.ivnews_picture);
            showTag((ImageView) block.findViewById(R.id.ivNewsType), news);
            showFirstImage(holder.one, news);
        }
        holder.atlas.setVisibility(block == holder.atlas ? View.VISIBLE : View.GONE);
        holder.flash.setVisibility(block == holder.flash ? View.VISIBLE : View.GONE);
        holder.picture.setVisibility(block == holder.picture ? View.VISIBLE : View.GONE);
        holder.video.setVisibility(block == holder.video ? View.VISIBLE : View.GONE);
        if (block != holder.atlas) {
            holder.content.setText(news.getSubTitle());
        }
        holder.title.setText(news.getShortTitle());
        holder.title.setTextColor(Color.parseColor(readEntitys.contains(news.getId())
                ? "#999999" : "#333333"));
        return convertView;
    }

    /** 图集: up to three images; missing ones stay INVISIBLE so the others keep their places. */
    private void bindAtlas(NewsHolder holder, NewsEntity news) {
        holder.title = (TextView) holder.atlas.findViewById(R.id.tvnews_atlas_title);
        ImageView[] images = {
                (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_one),
                (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_two),
                (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_three) };
        String[] urls = TextUtils.isEmpty(news.getImgUrlList()) ? new String[0]
                : news.getImgUrlList().split(",");
        for (int i = 0; i < images.length; i++) {
            if (i < urls.length) {
                images[i].setVisibility(View.VISIBLE);
                ImageLoaderUtil.display(images[i], urls[i], R.drawable.list_default);
            } else {
                images[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The first image of imgUrlList, or the default picture. */
    private void showFirstImage(ImageView imageView, NewsEntity news) {
        if (!TextUtils.isEmpty(news.getImgUrlList())) {
            ImageLoaderUtil.display(imageView, news.getImgUrlList().split(",")[0],
                    R.drawable.list_default);
        } else {
            imageView.setImageResource(R.drawable.list_default);
        }
    }

    /** 新闻标签图标, hidden when the news has none. */
    private void showTag(ImageView ivNewsType, NewsEntity news) {
        if (!TextUtils.isEmpty(news.getNewsTag())) {
            ivNewsType.setVisibility(View.VISIBLE);
            ImageLoaderUtil.display(ivNewsType, news.getNewsTag());
        } else {
            ivNewsType.setVisibility(View.GONE);
        }
    }
}
