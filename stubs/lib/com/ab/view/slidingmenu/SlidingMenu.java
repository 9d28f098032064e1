/*
 * Replacement for the AndBase library's sliding menu view; only what this app calls.
 */
package com.ab.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content above a left and a right menu. Opening a menu moves the content aside until only
 * the behind offset of it stays in view, at the far side, darkened by the fade degree and edged by
 * the shadow. A tap or swipe on that part closes the menu; with TOUCHMODE_FULLSCREEN a horizontal
 * swipe on the content opens the menu on the side it moves away from, if the mode allows it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** What shows: the content, or the left (LEFT) or right (RIGHT) menu. */
    private static final int CONTENT = -1;

    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    private final FrameLayout contentFrame;
    private final int touchSlop;
    private final Paint fadePaint = new Paint();
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int showing = CONTENT;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private Drawable secondaryShadow;
    private OnCloseListener onCloseListener;
    private OnClosedListener onClosedListener;
    private float downX;
    private float downY;
    private boolean tracking;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        leftFrame = new FrameLayout(context);
        rightFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(leftFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(rightFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fadePaint.setColor(Color.BLACK);
        setWillNotDraw(false);
        apply();
    }

    void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    void setMenu(View view) {
        leftFrame.removeAllViews();
        leftFrame.addView(view);
    }

    public void setSecondaryMenu(int layoutRes) {
        rightFrame.removeAllViews();
        rightFrame.addView(LayoutInflater.from(getContext()).inflate(layoutRes, rightFrame, false));
    }

    /** LEFT, RIGHT or LEFT_RIGHT: the menus that may open. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** TOUCHMODE_FULLSCREEN lets a swipe on the content open a menu; TOUCHMODE_NONE does not. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int res) {
        shadowWidth = getResources().getDimensionPixelSize(res);
        invalidate();
    }

    public void setShadowDrawable(int res) {
        shadow = getResources().getDrawable(res);
        invalidate();
    }

    public void setSecondaryShadowDrawable(int res) {
        secondaryShadow = getResources().getDrawable(res);
        invalidate();
    }

    /** How much of the content stays in view while a menu is open. */
    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
        ((LayoutParams) leftFrame.getLayoutParams()).rightMargin = behindOffset;
        ((LayoutParams) rightFrame.getLayoutParams()).leftMargin = behindOffset;
        requestLayout();
        apply();
    }

    /** From 0 (none) to 1 (black): how dark the content in view is while a menu is open. */
    public void setFadeDegree(float fadeDegree) {
        fadePaint.setAlpha((int) (fadeDegree * 255));
        invalidate();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return showing != CONTENT;
    }

    /** Opens the left menu, if the mode allows it. */
    public void showMenu() {
        open(LEFT);
    }

    /** Opens the right menu, if the mode allows it. */
    public void showSecondaryMenu() {
        open(RIGHT);
    }

    /** Closes an open menu: OnCloseListener first, OnClosedListener once the content is back. */
    public void showContent() {
        if (showing == CONTENT) {
            return;
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        showing = CONTENT;
        apply();
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    private void open(int side) {
        if (mode == side || mode == LEFT_RIGHT) {
            showing = side;
            apply();
        }
    }

    /** Places the content and shows only the open menu. */
    private void apply() {
        int shift = Math.max(0, getWidth() - behindOffset);
        contentFrame.setTranslationX(showing == LEFT ? shift : showing == RIGHT ? -shift : 0);
        leftFrame.setVisibility(showing == LEFT ? VISIBLE : INVISIBLE);
        rightFrame.setVisibility(showing == RIGHT ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /** True when x falls on the part of the content left in view by the open menu. */
    private boolean onContent(float x) {
        return showing == LEFT ? x >= getWidth() - behindOffset : showing == RIGHT && x <= behindOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            tracking = onContent(downX);
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (showing == CONTENT && touchModeAbove == TOUCHMODE_FULLSCREEN && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY) && (mode == LEFT_RIGHT || mode == (dx > 0 ? LEFT : RIGHT))) {
                tracking = true;
            }
            break;
        default:
            break;
        }
        return tracking;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Reached when no view below took the touch: keep it to see whether it is a swipe.
            downX = ev.getX();
            downY = ev.getY();
            return onContent(downX) || (showing == CONTENT && touchModeAbove == TOUCHMODE_FULLSCREEN);
        case MotionEvent.ACTION_UP:
            float dx = ev.getX() - downX;
            if (showing != CONTENT) {
                if (onContent(downX)) {
                    showContent();
                }
            } else if (touchModeAbove == TOUCHMODE_FULLSCREEN && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                open(dx > 0 ? LEFT : RIGHT);
            }
            tracking = false;
            return true;
        case MotionEvent.ACTION_CANCEL:
            tracking = false;
            return true;
        default:
            return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showing == CONTENT) {
            return;
        }
        int left = (int) (contentFrame.getLeft() + contentFrame.getTranslationX());
        int right = left + contentFrame.getWidth();
        int height = getHeight();
        canvas.drawRect(Math.max(left, 0), 0, Math.min(right, getWidth()), height, fadePaint);
        Drawable edge = showing == LEFT ? shadow : secondaryShadow;
        if (edge != null) {
            if (showing == LEFT) {
                edge.setBounds(left - shadowWidth, 0, left, height);
            } else {
                edge.setBounds(right, 0, right + shadowWidth, height);
            }
            edge.draw(canvas);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
