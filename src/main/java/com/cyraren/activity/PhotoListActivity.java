/*
 * Shows a swipeable, full-screen pager of images decoded from one delimited string passed in the
 * launching Intent, with a "current/total" counter in the footer. onInit inflates the header and
 * footer into the base browser, parses the string into AtlasDetailEntity items, hands them to the
 * base adapter and jumps to the image matching the "img" extra. The footer button downloads the
 * current page's image through DownloadImgAction, whose listener reports the result in an alert
 * view and re-enables the button. A right swipe on the first page closes the screen, and
 * onResume/onPause report page views to analytics.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.DownloadImgAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.AtlasDetailEntity;
import com.cyraren.file.FileRwUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;
import com.bramerel.ui.PhotoBrowserBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据传过来的地址打开相应的图片列表
 */
public class PhotoListActivity extends PhotoBrowserBaseActivity {

    private View footView;
    private ImageButton ibtndownloadphoto;
    /**
     * Inflated at the end of onInit and added as an external content view; the download listener
     * shows the save result in it.
     */
    private UIAlertView alertView;
    private DownloadImgAction downloadImgAction;
    private boolean isXc = false;
    private PageGestureEvent pageGestureEvent;
    // 屏幕识别器
    private GestureDetector gestureScanner;

    private TextView tvNum;
    /**
     * Filled once in onInit from the "imageUrl" extra and passed to the base adapter, so pager
     * positions index straight into it. It stays null when that extra is empty, which both the
     * counter and the download handler check.
     */
    private List<AtlasDetailEntity> alDetailImgEntities;// 图片列表

    /**
     * The Context is cast to Activity for the slide-in transition, so callers must pass an
     * Activity or the cast fails after the screen has already been started. isXc selects the
     * comma-separated format, and img names the image to open on.
     */
    public static void launcher(Context context, String imageUrl, String img, boolean isXc) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("img", img);
        intent.putExtra("isXc", isXc);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    @Override
    protected void loadImageBitmap(String imageUrl, ImageView imageView) {
        // When loading ends, the callback passes its image path to showImage from the base class;
        // the bitmap argument is not used.
        App.getInstance().getImageLoaderUtils()
                .display(imageUrl, imageView, 0, new ImageLoadCallback() {
                    @Override
                    public void imageLoadFinish(ImageView imgView, Bitmap bitmap, String imgPath) {
                        showImage(imgPath);
                    }
                });
    }

    @Override
    protected void recycleBitmap(String index) {
    }

    @Override
    protected void onPageScrollStateChanged(int arg0) {
    }

    @Override
    protected void onPageSelected(int arg0) {
        //刷新显示当前几个几张图片
        if (alDetailImgEntities != null) {
            // Positions are zero-based, and arg0 + 1 is added as numbers before the string join,
            // so page index 2 of 5 shows "3/5". A single-image list hides the counter instead.
            int count = alDetailImgEntities.size();
            if (count == 1) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(arg0 + 1 + "/" + count);
            }
        }
    }

    @Override
    protected void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the shared finish helper but still forwards the event to the base
        // implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseActivity.finishactivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onInit() {
        //添加头部
        View headView = LayoutInflater.from(this).inflate(R.layout.subject_photo_top_layout, null);
        this.addViewheadview(headView);
        //设置返回按钮
        ImageButton ibtnBack = (ImageButton) this.findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                BaseActivity.finishactivity(PhotoListActivity.this);
            }
        });

        findViewById(R.id.llRight).setVisibility(View.GONE);
        //添加底部
        footView = LayoutInflater.from(this).inflate(R.layout.photo_simple_bottom_layout, null);
        this.addViewfootview(footView);
        ibtndownloadphoto = (ImageButton) footView.findViewById(R.id.ibtndownloadphoto);
        tvNum = (TextView) footView.findViewById(R.id.tvNum);
        tvNum.setVisibility(View.VISIBLE);//显示图片的张数
        //初始化数据
        String imageUrl = getIntent().getExtras().getString("imageUrl");
        boolean isXc = getIntent().getExtras().getBoolean("isXc");
        String img = getIntent().getExtras().getString("img");

        // An empty or missing imageUrl leaves the list null: no adapter is set and the counter
        // keeps the layout's text.
        if (!TextUtils.isEmpty(imageUrl)) {
            alDetailImgEntities = new ArrayList<AtlasDetailEntity>();
            // Start position, which stays 0 when no entry matches img. If several entries match,
            // the last one wins because the loops keep scanning.
            int index = 0;
            // Comma mode hides the base class's bottom info area, and each comma-separated piece
            // becomes one entry with no intro. Example: "a.jpg,b.jpg,c.jpg" with img "b.jpg" gives
            // three entries and index 1.
            if (isXc) {
                llbottominfo.setVisibility(View.GONE);
                String[] arr = imageUrl.split(",");
                for (int i = 0; i < arr.length; i++) {
                    // An exact match is needed here, and img is dereferenced for every piece, so
                    // it must be non-null whenever imageUrl is non-empty.
                    if (img.equals(arr[i])) {
                        index = i;
                    }
                    AtlasDetailEntity shootDetailImgEntity = new AtlasDetailEntity();
                    shootDetailImgEntity.setImgUrl(arr[i]);
                    alDetailImgEntities.add(shootDetailImgEntity);
                }
            } else {
                // split takes a regular expression, in which "$" and "|" are special, so the
                // literal separators are first replaced by the plain text "ABA". Example:
                // "u1.jpg|First$#$u2.jpg" yields the segments "u1.jpg|First" and "u2.jpg".
                String[] imgTitle = imageUrl.replace("$#$", "ABA").split("ABA");
                for (int i = 0; i < imgTitle.length; i++) {
                    // Segments of four characters or fewer are dropped, which also discards the
                    // empty segment left by a leading separator.
                    if (imgTitle[i].length() > 4) {
                        // Within a segment "|" separates the URL from an optional intro: two parts
                        // give URL plus intro, one part gives URL only, and any other count is
                        // skipped. Here img only has to end with the URL, so img may carry a
                        // prefix in front of it.
                        String[] arr = imgTitle[i].replace("|", "ABA").split("ABA");
                        if (arr.length == 2) {
                            AtlasDetailEntity shootDetailImgEntity = new AtlasDetailEntity();
                            shootDetailImgEntity.setImgUrl(arr[0]);
                            shootDetailImgEntity.setIntro(arr[1]);
                            alDetailImgEntities.add(shootDetailImgEntity);
                            if (img.endsWith(arr[0])) {
                                // The index comes from the list size rather than i, because
                                // skipped segments would make i point past the matching entry.
                                index = alDetailImgEntities.size() - 1;
                            }
                        } else if (arr.length == 1) {
                            AtlasDetailEntity shootDetailImgEntity = new AtlasDetailEntity();
                            shootDetailImgEntity.setImgUrl(arr[0]);
                            alDetailImgEntities.add(shootDetailImgEntity);
                            if (img.endsWith(arr[0])) {
                                index = alDetailImgEntities.size() - 1;
                            }
                        }
                    }

                }
            }


            //刷新显示当前几个几张图片
            int count = alDetailImgEntities.size();
            // The adapter is set before the pager is moved, so setCurrentItem has pages to select.
            super.setAdapter(alDetailImgEntities);
            if (count == 1) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                // This "1/count" text is replaced at once by onPageSelected(index), which writes
                // the real starting position.
                tvNum.setText("1" + "/" + count);

                onPageSelected(index);
                pictureBrowseViewPager.setCurrentItem(index);
                recycleBitmap(index);
            }

            super.setHasAnimTitle(true);
        }
        ibtndownloadphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run in order: network, then storage card, then a parsed list. The first
                // two failures show a toast, while a null list does nothing.
                if (App.application.isHasNetWork()) {
                    if (FileRwUtil.sdcardState()) {
                        if (alDetailImgEntities != null) {
                            // The button stays unclickable until the download listener's
                            // onPostExecute, so further taps are ignored while a download runs.
                            ibtndownloadphoto.setClickable(false);
                            int current = pictureBrowseViewPager.getCurrentItem();
                            AtlasDetailEntity shootDetailImgEntity = alDetailImgEntities.get(current);
                            downloadImgAction.download(shootDetailImgEntity.getImgUrl());
                        }
                    } else {
                        ToastView.showToast("下载失败,存储卡不存在");
                    }
                } else {
                    ToastView.showToast(R.string.network_error);
                }
            }
        });
        //隐藏整套图片简要信息
        rlbottominfotitle.setVisibility(View.GONE);

        pageGestureEvent = new PageGestureEvent(this);
        // Swipe direction is reported per gesture on the pager; only a rightward swipe while page
        // 0 is showing closes the screen, sliding it out to the right.
        pageGestureEvent.setGestureTouchView(
                pictureBrowseViewPager, new PageGestureEvent.GestureOrientationListener() {

                    @Override
                    public void orientation(boolean isLeftOrientation) {
                        // 在第一张图片上向右滑动时关闭页面
                        if (!isLeftOrientation
                                && pictureBrowseViewPager.getCurrentItem() == 0) {
                            finish();
                            overridePendingTransition(0, R.anim.push_right_out);
                        }

                    }
                });

        // This is created after the click listener is set. That is safe because the listener only
        // uses it when a tap happens after onInit returns.
        downloadImgAction = new DownloadImgAction(this);
        downloadImgAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // A Boolean result selects the success or failure alert; a null result shows
                // nothing, but the button is still re-enabled below.
                Object object = downloadImgAction.getData();
                if (object != null) {
                    boolean save = (Boolean) object;
                    if (save) {
                        alertView.show(R.drawable.request_success,
                                R.string.success_save_photo);
                    } else {
                        alertView.show(R.drawable.network_error,
                                R.string.error_save_photo);
                    }
                }
                ibtndownloadphoto.setClickable(true);
            }
        });
        alertView = (UIAlertView) getLayoutInflater().inflate(
                R.layout.alert_view_layout, null);
        this.addContentExternalView(alertView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity is consumed by returning true, and any exception
        // thrown by the detector is printed and swallowed.
        try {
            gestureScanner.onTouchEvent(event);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen"); // 页面名称参数必须与onPageStart中的参数一致。保证页面统计分析的正确性。
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); // 页面名称可自定义
        MobclickAgent.onResume(this);
    }

}
