/*
 * A FrameLayout that inflates an alert strip showing an icon or a spinner beside a line of text,
 * sliding it in and out with 240 ms animations. The public show and showProgress methods set the
 * content and the auto-cancel flag, then call the private show(), which starts the slide-in when
 * hidden. Once the slide-in ends, the shared AnimListener queues a hide after 1000 ms for icon
 * alerts. After the slide-out it sets the strip gone and notifies the registered listener. The
 * isShow and isAutoCancel flags are the state shared between these calls and the animation
 * callbacks.
 */
package com.bramerel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramerel.ui.R;

public class UIAlertView extends FrameLayout {

    private LinearLayout llAlert;

    private ImageView ivAlertIcon;

    private TextView tvAlertTxt;

    private ProgressBar progress;

    /**
     * True from the start of a slide-in until hiden(). The animation callbacks read it to tell
     * whether the animation that ended was the entry or the exit.
     */
    private boolean isShow = false;

    /**
     * True for icon alerts and false for spinners; it decides whether a hide is queued once the
     * strip is shown.
     */
    private boolean isAutoCancel = false;

    private Animation animRightIn;

    private Animation animRightOut;

    private View parentView;

    private IAnimListener animListener;

    public UIAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.alert_layout, null);
        this.addView(parentView);
        llAlert = (LinearLayout) findViewById(R.id.llAlert);
        // The strip starts hidden; the first show() makes it visible.
        llAlert.setVisibility(View.GONE);

        ivAlertIcon = (ImageView) findViewById(R.id.ivAlertIcon);

        tvAlertTxt = (TextView) findViewById(R.id.tvAlertTxt);

        progress = (ProgressBar) findViewById(R.id.progress);
        // Both animations use the same listener class, which reads isShow rather than the
        // animation to choose its branch.
        this.animRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.right_out2);
        this.animRightOut.setDuration(240);
        this.animRightOut.setAnimationListener(new AnimListener());
        this.animRightIn = AnimationUtils.loadAnimation(getContext(), R.anim.right_in2);
        this.animRightIn.setDuration(240);
        this.animRightIn.setAnimationListener(new AnimListener());
    }

    /**
     * AlerView show
     * 
     * @param resIcon : 显示的图标资源id
     * @param resTxt : 显示的文本资源id
     */
    public void show(int resIcon, int resTxt) {
        showContent(resIcon);
        this.tvAlertTxt.setText(resTxt);
    }

    public void show(int resIcon, String resTxt) {
        showContent(resIcon);
        this.tvAlertTxt.setText(resTxt);

    }

    public void showProgress(int resTxt) {
        progress();
        this.tvAlertTxt.setText(resTxt);
    }

    public void showProgress(String resTxt) {
        progress();
        this.tvAlertTxt.setText(resTxt);
    }

    private void showContent(int resIcon) {
        this.isAutoCancel = true;
        // An icon id of 0 hides the icon, leaving text only.
        if (0 == resIcon) {
            this.ivAlertIcon.setVisibility(View.GONE);
        } else {
            this.ivAlertIcon.setImageResource(resIcon);
            this.ivAlertIcon.setVisibility(View.VISIBLE);
        }
        this.progress.setVisibility(View.GONE);
        // Example: show(icon, text) while hidden slides in for 240 ms, and a hide is then queued
        // 1000 ms later, so the slide-out starts about 1.24 s after the call.
        this.show();

    }

    public void progress() {
        // No auto-dismiss: a hide still pending from an earlier alert is dropped as well.
        this.isAutoCancel = false;
        AutoCancelHandler.removeMessages(0);
        this.progress.setVisibility(View.VISIBLE);
        this.ivAlertIcon.setVisibility(View.GONE);
        this.show();
    }

    private void show() {
        // If already visible, the slide-in does not replay. The new content stays and, unless it is
        // a spinner, a hide fires 1000 ms later.
        if (!isShow) {
            isShow = true;
            this.tvAlertTxt.setVisibility(View.VISIBLE);
            llAlert.setVisibility(View.VISIBLE);
            llAlert.startAnimation(this.animRightIn);
        } else if (isAutoCancel) {
            autoCancel();
        }
    }

    public void hiden() {
        // Cleared before the slide-out starts so its end callback takes the hide branch; removing
        // queued messages keeps a pending auto-hide from replaying the slide-out.
        isShow = false;
        AutoCancelHandler.removeMessages(0);
        llAlert.startAnimation(this.animRightOut);
    }

    public void autoCancel() {
        // Queued hides are removed when the alert hides, so none outlives the alert it was for.
        AutoCancelHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created without a Looper, so it posts to the thread that builds the view; any message it
     * handles hides the alert.
     */
    Handler AutoCancelHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hiden();
        }
    };

    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            if (isShow) {
                // Makes the strip visible when a slide-in starts.
                llAlert.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isShow) {
                // End of the slide-out: the strip leaves the layout, then the listener is told.
                llAlert.setVisibility(View.GONE);
                if (animListener != null) {
                    animListener.stopAnim();
                }
            } else {

                // End of the slide-in: only icon alerts schedule their own hide.
                if (isAutoCancel) {
                    autoCancel();
                }
            }
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public interface IAnimListener {
        void stopAnim();
    }
}
