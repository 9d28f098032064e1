/*
 * Plain public fields for one detail item layout: address, time, detail and reporter texts, a more
 * image, a head image, and two picture rows. There is no logic.
 */
package com.cyraren.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class XianChangDetailHolder {
	public TextView tvshowaddress;// 主题地点
	public TextView tvshowtime;// 主题时间
	public TextView tvshowdetailmsgfull;// 主题详细信息
	public TextView tvshowjizheinfo;// 记者信息
	public ImageView tvshowmore;// 更多图片
	public ImageView ivuserhead;// 头像
	/**
	 * Frames, images and ivplayer views come in matching sets of four, named one to four, so slot
	 * n uses the nth of each set.
	 */
	public FrameLayout frameImgOne, frameImgTwo, frameImgThree, frameImgFour;
	public ImageView ivShowImg_one, ivShowImg_two, ivShowImg_three,
			ivShowImg_four;// 第一行四张图片
	public ImageView ivplayerone, ivplayertwo, ivplayerthree, ivplayerfour;

	public View lImgLineOne,lImgLineTwo;//图片布局

}
