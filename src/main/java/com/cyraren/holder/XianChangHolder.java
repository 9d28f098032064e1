package com.cyraren.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's views; there is no logic. Only the last field is set explicitly, yet every field
 * starts null anyway.
 */
public class XianChangHolder {
	public TextView tvUserName;// 用户名称
	public TextView tvNewReportContent;// 最新报道内容
	public ImageView ivReportImg;// 最新报道图片
	public TextView tvReportNum;// 跟踪人数
	public TextView tvReportTime;// 最新报道时间
	public ImageView ivUserHead;// 用户头像
	public TextView tvNewsTitle;// 新闻标题
	public TextView tvNewsIntro;// 新闻简介
	public ImageView ivRecommendImg;// 推荐专题图
	public TextView tvLongUserName;// 长的用户名称
	public View top;//顶部
	public View normal;//普通部分
	public Button btnHead;//头布局
	public ImageView ivhasvod;// 用户名称右侧的视频
	public RelativeLayout lrreporylayout=null;//最新报道图片布局
}
