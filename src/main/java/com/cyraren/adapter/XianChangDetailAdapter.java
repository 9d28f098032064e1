/*
 * Binds a list of XianChangDetailItemEntity objects to list rows, each showing up to three
 * pictures and an optional video thumbnail, the poster's nickname and avatar, text that folds past
 * 100 characters, an address, a time, and a special background when a related news id is positive.
 * Items arrive through addList, which appends and refreshes. getView reuses inflated rows through
 * an XianChangDetailHolder kept as the view tag. displayImg sizes each frame, shows a placeholder,
 * wires the tap to play the video or open the photo list, and starts the image load. The fold
 * state lives on the entity, so toggling it and refreshing redraws the row; taps on the text reach
 * the activity's touch listener together with the last touch event recorded for the text view.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.PhotoListActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.entity.XianChangDetailItemEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.XianChangDetailHolder;
import com.cyraren.utils.App;
import com.cyraren.utils.SysMediaPlayer;

import java.util.ArrayList;

public class XianChangDetailAdapter extends BaseAdapter {
	/**
	 * While a row is folded, text longer than this is cut to this many characters plus "..."; for
	 * example, 150 characters show the first 100 followed by the dots.
	 */
	public static final int SHOW_FONT_NUM = 100;
	private LayoutInflater inflater = null;
	private IItemClickListener itemClickListener = null;
	/**
	 * Rows in display order; getView casts every element to XianChangDetailItemEntity, so only
	 * such entities should be added.
	 */
	private ArrayList<Object> alObjects = new ArrayList<Object>();
	/**
	 * Pixel sizes read once in the constructor; the small pair is used for multi-image rows and
	 * video thumbnails beside pictures, the big pair for a lone picture or a lone video.
	 */
	private int smallImgWidth;
	private int smallImgHeight;
	private int bigImgWidth;
	private int bigImgHeight;
	private Context mContext;
	/**
	 * Holder of the row currently being bound; getView reassigns it on each call, so it only
	 * describes the row in progress.
	 */
	XianChangDetailHolder holder;
	/**
	 * Suffixes appended to each image address to request a medium or a small variant, read from
	 * shared preferences with built-in defaults.
	 */
	private String REPORT_IMG_MID;
	private String REPORT_IMG_SMALL;
	/**
	 * One field shared by every row, so it holds whichever text view was touched last.
	 */
	private MotionEvent motionEvent;
	private XianChangDetailActivity.ITouchListener touchListener = null;

	// Remembers the last touch event so the click handler can pass it on
	public class LayoutTouchEvent implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			motionEvent = event;
			return false;
		}

	}

	/**
	 * Click handler for a row's text; passes the row position and the stored touch event to the
	 * listener set through setTouchListener.
	 */
	public class LayoutOnclickEvent implements View.OnClickListener {
		int position = 0;

		public LayoutOnclickEvent(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Relies on LayoutTouchEvent having seen the same gesture first, which holds because
			// touch events reach the view before its click fires.
			touchListener.ontouch(motionEvent, position);
		}

	}

	public void setTouchListener(XianChangDetailActivity.ITouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public interface IItemClickListener {
		void onclickImage(String imageurl);

		void onclickvideo(String videourl);
	}

	public interface IDisplayFinshListener {
		void isLoadFinshBackBitmap(String imageUrl, Bitmap bitmap);
	}

	@SuppressWarnings("deprecation")
	public XianChangDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		Resources r = mContext.getResources();
		// getDimension returns a float in pixels; the cast drops the fraction.
		smallImgWidth = (int) r.getDimension(R.dimen.scene_img_width);
		smallImgHeight = (int) r.getDimension(R.dimen.scene_img_height);
		bigImgWidth = (int) r.getDimension(R.dimen.scene_big_img_width);
		bigImgHeight = (int) r.getDimension(R.dimen.scene_big_img_height);
		// Keys "small" and "mid" select the suffixes; the second argument is used when a key is
		// absent.
		SharedPreferences rshare = App.getInstance()
				.getInitSharePreferences();
		REPORT_IMG_SMALL = rshare.getString("small",
				"@160w_120h_1e_1c_60Q_1x.jpg");
		REPORT_IMG_MID = rshare.getString("mid",
				"@490w_360h_1e_1c_60Q_1x.jpg");

	}

	@Add
	public void addList(ArrayList<Object> objs) {
		alObjects.addAll(objs);
		notifyDataSetChanged();
	}

	@Clear
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	public IItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are looked up only for newly inflated rows; recycled rows keep their old
		// visibility and sizes, so every branch below sets the visibility it needs explicitly.
		if (convertView == null) {
			holder = new XianChangDetailHolder();
			convertView = inflater.inflate(R.layout.scene_list_item_layout,
					parent, false);
			holder.lImgLineTwo = convertView
					.findViewById(R.id.mediaLayout2);
			holder.tvshowmore = (ImageView) convertView
					.findViewById(R.id.tvshowmore);
			holder.tvshowjizheinfo = (TextView) convertView
					.findViewById(R.id.tvshowjizheinfo);
			holder.tvshowdetailmsgfull = (TextView) convertView
					.findViewById(R.id.tvshowdetailmsgfull);
			holder.ivShowImg_one = (ImageView) convertView
					.findViewById(R.id.ivShowImg_one);
			holder.ivShowImg_two = (ImageView) convertView
					.findViewById(R.id.ivShowImg_two);
			holder.ivShowImg_three = (ImageView) convertView
					.findViewById(R.id.ivShowImg_three);
			holder.ivShowImg_four = (ImageView) convertView
					.findViewById(R.id.ivShowImg_four);
			holder.frameImgOne = (FrameLayout) convertView
					.findViewById(R.id.frameImgOne);
			holder.frameImgTwo = (FrameLayout) convertView
					.findViewById(R.id.frameImgTwo);
			holder.frameImgThree = (FrameLayout) convertView
					.findViewById(R.id.frameImgThree);
			holder.frameImgFour = (FrameLayout) convertView
					.findViewById(R.id.frameImgFour);
			holder.tvshowaddress = (TextView) convertView
					.findViewById(R.id.tvshowaddress);
			holder.tvshowtime = (TextView) convertView
					.findViewById(R.id.tvshowtime);
			holder.ivuserhead = (ImageView) convertView
					.findViewById(R.id.ivuserhead);
			holder.ivplayerone = (ImageView) convertView
					.findViewById(R.id.ivplayerone);
			holder.ivplayertwo = (ImageView) convertView
					.findViewById(R.id.ivplayertwo);
			holder.ivplayerthree = (ImageView) convertView
					.findViewById(R.id.ivplayerthree);
			holder.ivplayerfour = (ImageView) convertView
					.findViewById(R.id.ivplayerfour);
			convertView.setTag(holder);
		} else {
			holder = (XianChangDetailHolder) convertView.getTag();
		}
		// The second image line is hidden by default; only a three-picture row with a video shows
		// it.
		holder.lImgLineTwo.setVisibility(View.GONE);
		final XianChangDetailItemEntity itemEntity = (XianChangDetailItemEntity) alObjects
				.get(position);
		if (itemEntity != null) {
			// Missing flags count as "0"; parseInt throws on any non-numeric flag.
			String nsrHasImg = "0";
			if (TextUtils.isEmpty(itemEntity.getNsrHasImg())) {
				nsrHasImg = "0";
			} else {
				nsrHasImg = itemEntity.getNsrHasImg();
			}
			String nshasvod = "0";
			if (TextUtils.isEmpty(itemEntity.getNsrHasVod())) {
				nshasvod = "0";
			} else {
				nshasvod = itemEntity.getNsrHasVod();
			}
			String videoUrl = itemEntity.getNsvFile();
			boolean hasVideo = false;
			String imageurl = itemEntity.getImgList();
			boolean hasImage = false;
			// A video counts only when its flag is exactly 1 and the file address is non-empty;
			// pictures follow the same rule.
			if (Integer.parseInt(nshasvod) == 1) {
				if (!TextUtils.isEmpty(videoUrl)) {
					hasVideo = true;
				}
			}
			if (Integer.parseInt(nsrHasImg) == 1) {
				if (!TextUtils.isEmpty(imageurl)) {
					hasImage = true;
				}
			}

			// The picture list is one comma-separated string; "a,b" gives two addresses and l = 2,
			// and String.split drops trailing empty pieces.
			String[] imgs = imageurl == null ? new String[0] : imageurl.split(",");
			boolean hasImages = false;
			int l = 0;
			if (imgs != null) {
				l = imgs.length;
				if (l != 0) {
					// The && stops at the first non-empty entry, so "a" or "a,b" set hasImages
					// without reading later indexes; only leading empty entries cause reads past
					// the end, and the caught exception then leaves hasImages false.
					try {
						if (TextUtils.isEmpty(imgs[0])
								&& TextUtils.isEmpty(imgs[1])
								&& TextUtils.isEmpty(imgs[2])) {
							hasImages = false;
						} else {
							hasImages = true;
						}
					} catch (Exception e) {
					}
				}
			}
			// Pictures are shown only when both the flag check and the content check pass.
			if (!hasImage || !hasImages) {
				hasImage = false;
			}
			if (hasImage) {
				if (imgs != null) {
					String url = "";
					// 1 image: medium picture, shown big unless a video shares the row. 2 images:
					// small thumbnails, video third. 3 images: full row, video on the second line.
					// More than 3 show the first three as 3 do.
					switch (Math.min(l, 3)) {
					case 1:
						try {
							holder.frameImgOne.setVisibility(View.VISIBLE);
							holder.ivplayerone.setVisibility(View.GONE);

							url = imgs[0] + REPORT_IMG_MID;
							displayImg(false, url, imgs[0],
									holder.ivShowImg_one, false, null,
									holder.frameImgOne, imageurl, 0);
							if (hasVideo) {
								holder.frameImgTwo.setVisibility(View.VISIBLE);
								holder.ivplayertwo.setVisibility(View.VISIBLE);
								// INVISIBLE rather than GONE keeps the empty slot's space so the
								// row layout stays the same width.
								holder.frameImgThree
										.setVisibility(View.INVISIBLE);
								// The thumbnail comes from getNsvImgFile, while a tap plays
								// videoUrl.
								url = itemEntity.getNsvImgFile();
								displayImg(false, url, videoUrl,
										holder.ivShowImg_two, true,
										holder.ivplayertwo, holder.frameImgTwo,
										imageurl, 0);
							} else {
								// With no video the same medium picture is bound again with
								// isBigImg true, so its frame takes the big size; the first call
								// had set the small size.
								String smallImg = imgs[0] + REPORT_IMG_MID;
								displayImg(true, smallImg, imgs[0],
										holder.ivShowImg_one, false, null,
										holder.frameImgOne, imageurl, 0);
								holder.ivplayerone.setVisibility(View.GONE);
								holder.frameImgTwo.setVisibility(View.GONE);
								holder.frameImgThree.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							System.out.println("xianchagn e:" + e.toString());
						}
						break;
					case 2:
						try {
							holder.frameImgOne.setVisibility(View.VISIBLE);
							holder.frameImgTwo.setVisibility(View.VISIBLE);

							url = imgs[0] + REPORT_IMG_SMALL;
							displayImg(false, url, imgs[0],
									holder.ivShowImg_one, false, null,
									holder.frameImgOne, imageurl, 0);
							url = imgs[1] + REPORT_IMG_SMALL;
							displayImg(false, url, imgs[1],
									holder.ivShowImg_two, false, null,
									holder.frameImgTwo, imageurl, 1);

							holder.ivplayerone.setVisibility(View.GONE);
							holder.ivplayertwo.setVisibility(View.GONE);
							if (hasVideo) {
								holder.frameImgThree
										.setVisibility(View.VISIBLE);
								holder.ivplayerthree.setVisibility(View.VISIBLE);
								url = itemEntity.getNsvImgFile();
								displayImg(false, url, videoUrl,
										holder.ivShowImg_three, true,
										holder.ivplayerthree,
										holder.frameImgThree, imageurl, 0);
							} else {
								holder.frameImgThree.setVisibility(View.INVISIBLE);
							}
						} catch (Exception e) {
							System.out.println("xianchagn e:" + e.toString());
						}
						break;
					case 3:
						try {
							holder.frameImgOne.setVisibility(View.VISIBLE);
							holder.frameImgTwo.setVisibility(View.VISIBLE);
							holder.frameImgThree.setVisibility(View.VISIBLE);
							holder.ivplayerone.setVisibility(View.GONE);
							holder.ivplayertwo.setVisibility(View.GONE);
							holder.ivplayerthree.setVisibility(View.GONE);
							url = imgs[0] + REPORT_IMG_SMALL;
							displayImg(false, url, imgs[0],
									holder.ivShowImg_one, false, null,
									holder.frameImgOne, imageurl, 0);
							url = imgs[1] + REPORT_IMG_SMALL;
							displayImg(false, url, imgs[1],
									holder.ivShowImg_two, false, null,
									holder.frameImgTwo, imageurl, 1);
							url = imgs[2] + REPORT_IMG_SMALL;
							displayImg(false, url, imgs[2],
									holder.ivShowImg_three, false, null,
									holder.frameImgThree, imageurl, 2);
							if (hasVideo) {
								// The first line is full, so the video goes in the fourth slot on
								// the second line.
								holder.lImgLineTwo.setVisibility(View.VISIBLE);
								holder.ivplayerfour.setVisibility(View.VISIBLE);
								holder.ivShowImg_four.setVisibility(View.VISIBLE);

								url = itemEntity.getNsvImgFile();
								displayImg(false, url, videoUrl,
										holder.ivShowImg_four, true,
										holder.ivplayerfour,
										holder.frameImgFour, imageurl, 0);
							} else {
								holder.lImgLineTwo.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							System.out.println("xianchagn e:" + e.toString());
						}
						break;
					default:
						break;
					}
				}
			} else {
				// With no pictures, all three frames are hidden; a video-only row reopens the
				// first frame below.
				holder.frameImgOne.setVisibility(View.GONE);
				holder.frameImgTwo.setVisibility(View.GONE);
				holder.frameImgThree.setVisibility(View.GONE);
			}
			if (!hasImage) {
				if (hasVideo) {
					holder.frameImgOne.setVisibility(View.VISIBLE);
					holder.ivplayerone.setVisibility(View.VISIBLE);
					String url = itemEntity.getNsvImgFile();
					// !hasImage is true here, so a lone video uses the big frame and the big play
					// icon.
					displayImg(!hasImage, url, videoUrl, holder.ivShowImg_one,
							true, holder.ivplayerone, holder.frameImgOne,
							imageurl, 0);
				}
			}
			String userName = itemEntity.getUiNick();
			if (TextUtils.isEmpty(userName)) {
				// Fallback nickname shown when the entity has none.
				userName = "现场用户";
			}
			holder.tvshowjizheinfo.setText(userName);
			String nsrcont = itemEntity.getNsrContent();
			try {
				// A null content makes trim throw, and the catch turns it into empty text.
				nsrcont = nsrcont.trim();
			} catch (Exception e) {
				nsrcont = "";
			}
			// A set flag means expanded: full text with the rollup icon, and tapping the icon
			// folds it again.
			if (itemEntity.isHasScoll()) {
				holder.tvshowdetailmsgfull.setText(nsrcont);
				holder.tvshowmore.setImageResource(R.drawable.rollup);
				holder.tvshowmore.setVisibility(View.VISIBLE);
				holder.tvshowmore.setOnClickListener(new OnclickEvent(
						itemEntity));
			} else {
				if (nsrcont.length() > SHOW_FONT_NUM) {
					holder.tvshowdetailmsgfull.setText(nsrcont.substring(0,
							SHOW_FONT_NUM) + "...");
					holder.tvshowmore.setImageResource(R.drawable.unfold);
					holder.tvshowmore.setVisibility(View.VISIBLE);
					holder.tvshowmore.setOnClickListener(new OnclickEvent(
							itemEntity));
				} else {
					holder.tvshowmore.setVisibility(View.GONE);
					holder.tvshowdetailmsgfull.setText(nsrcont);
				}
			}
			// New listeners on each bind because a recycled view now stands for a different
			// position.
			holder.tvshowdetailmsgfull.setOnClickListener(new LayoutOnclickEvent(
					position));
			holder.tvshowdetailmsgfull
					.setOnTouchListener(new LayoutTouchEvent());

		}
		String head_image_url = itemEntity.getUiHeadImage();
		// The drawable is passed to the loader as the default avatar image.
		ImageLoaderUtil.display(holder.ivuserhead, head_image_url,
				R.drawable.report_head_img_default);
		String address = itemEntity.getNsrAddress();

		// The literal string "null" is also treated as no address.
		if (TextUtils.isEmpty(address) || address == null
				|| "null".equals(address)) {
			holder.tvshowaddress.setVisibility(View.GONE);
		} else {
			holder.tvshowaddress.setVisibility(View.VISIBLE);
			holder.tvshowaddress.setText(itemEntity.getNsrAddress());
		}
		holder.tvshowtime.setText(itemEntity.getTimestamp());
		String hasNews = itemEntity.getRelationNewsId();
		if (TextUtils.isEmpty(hasNews)) {
			hasNews = "0";
		}
		// A related news id above zero gives the text the scene_news_click background and 10-pixel
		// padding; the else branch clears both so recycled rows do not keep them.
		if (Integer.parseInt(hasNews) > 0) {
			holder.tvshowdetailmsgfull.setBackgroundResource(R.xml.scene_news_click);
			holder.tvshowdetailmsgfull.setPadding(10, 10, 10, 10);
		} else {
			holder.tvshowdetailmsgfull.setPadding(0, 0, 0, 0);
			holder.tvshowdetailmsgfull.setBackgroundResource(0);
		}
		return convertView;
	}

	/**
	 * Used for both pictures and video thumbnails; when isVideo is true, ivPlayIcon must be
	 * non-null because its image is set.
	 */
	public void displayImg(final boolean isBigImg, final String imageUrl,
			final String linkUrl, ImageView iv, final boolean isVideo,
			ImageView ivPlayIcon, FrameLayout frameLayout, final String imgArr,
			final int index) {
		// The frame's existing layout params are edited and then set back, which makes the new
		// size take effect.
		ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
		int defaultImgId = 0;
		if (isBigImg) {
			layoutParams.width = bigImgWidth;
			layoutParams.height = bigImgHeight;
			if (isVideo) {
				ivPlayIcon.setImageResource(R.drawable.play_big_default);
			}
			defaultImgId = R.drawable.scene_detail_big_img_bg;
		} else {
			layoutParams.width = smallImgWidth;
			layoutParams.height = smallImgHeight;
			if (isVideo) {
				ivPlayIcon.setImageResource(R.drawable.play_default);
			}
			defaultImgId = R.drawable.scene_detail_img_bg;
		}
		// The placeholder is set at once, so a recycled row never shows the previous row's picture
		// while loading.
		iv.setImageResource(defaultImgId);
		frameLayout.setLayoutParams(layoutParams);
		// The listener is replaced on each bind; a video plays linkUrl, and a picture opens
		// PhotoListActivity with the whole comma list and the tapped address.
		frameLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isVideo) {
					SysMediaPlayer.player(linkUrl, mContext);
				} else {
					PhotoListActivity.launcher(mContext, imgArr, linkUrl, true);
				}
			}
		});

		ImageLoaderUtil.display(iv, imageUrl, defaultImgId);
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
		// The id is just the position, so it changes when items are added before a row or the list
		// is cleared.
		return position;
	}

	/**
	 * Toggles the fold flag on the entity itself, so the state survives row recycling.
	 */
	public class OnclickEvent implements View.OnClickListener {
		XianChangDetailItemEntity sceneEntity;

		public OnclickEvent(XianChangDetailItemEntity sceneEntity) {
			this.sceneEntity = sceneEntity;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvshowmore:
				sceneEntity.setHasScoll(!sceneEntity.isHasScoll());
				// A full refresh makes getView read the new flag and redraw the text with the
				// other icon.
				notifyDataSetChanged();
				break;

			}
		}
	}

}
