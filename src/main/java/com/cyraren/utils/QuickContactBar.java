/*
 * Vertical A–Z index bar in which touchIndex links drawing and touch handling: onDraw splits the
 * height into 26 equal cells and colours the touched one green, while onTouchEvent maps the
 * finger's y to a cell and reports it. Release or cancel resets touchIndex to -1 and redraws, so
 * no letter stays highlighted.
 */
package com.cyraren.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：字母快速导航条
 * 
 * Draws the capital letters A to Z from top to bottom. Touching or sliding over a letter passes
 * it to the listener once each time the finger reaches a new letter.
 */
public class QuickContactBar extends View {

    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 当前触摸的字母，-1为未触摸 */
    private int touchIndex = -1;
    private QuickContactBarNaviListener quickNaviListener;

    public QuickContactBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        // Letters fill most of a cell, but never more than 14dp.
        paint.setTextSize(Math.min(cellHeight * 0.8f, 14 * density));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#00b23b")
                    : Color.parseColor("#666666"));
            // Centres the glyph in cell i: ascent is negative, so (cellHeight - ascent - descent)
            // / 2 puts the text's middle at the cell's middle.
            float baseline = cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // Example: height 520 and y 130 give 130 / 520 * 26 = 6.5, truncated to 6, which is
            // "G"; a sliding finger can leave the view, hence the clamp to 0..25.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // Moves within the same cell neither redraw nor call the listener again.
            if (index != touchIndex) {
                touchIndex = index;
                invalidate();
                if (quickNaviListener != null) {
                    quickNaviListener.naviToLetter(LETTERS[index]);
                }
            }
            // Returning true for ACTION_DOWN makes the following moves and the release come to
            // this view.
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            touchIndex = -1;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setQuickNaviListener(QuickContactBarNaviListener quickNaviListener) {
        this.quickNaviListener = quickNaviListener;
    }

    public interface QuickContactBarNaviListener {
        /** 导航到字母(A-Z) */
        public void naviToLetter(String letter);
    }
}
