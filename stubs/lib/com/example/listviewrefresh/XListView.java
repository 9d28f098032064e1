/*
 * Replacement for the pull-to-refresh list library's XListView; only what this app calls.
 */
package com.example.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with one header row and one footer row, both built here.
 * The header row holds the pull-down indicator and, below it, the view given to addXHeadView; it is
 * list position 0, so the first data row is always position 1. Pulling the list down past the
 * indicator's height and releasing calls onRefresh. The footer row, while shown, calls onLoadMore
 * when tapped or when a scroll comes to rest with it in view.
 */
public class XListView extends ListView {
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_MORE = "查看更多";
    /** The pull moves the header by the finger's distance divided by this. */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener listener;

    private final LinearLayout pullRow;
    private final TextView pullText;
    private final ProgressBar pullProgress;
    private final FrameLayout xHeadBox;
    private final int refreshHeight;
    private boolean refreshing;
    private float lastY = -1;

    private final LinearLayout footRow;
    private final TextView footText;
    private final ProgressBar footProgress;
    private boolean loadingMore;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        pullProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        pullText = new TextView(context);
        pullRow = row(context, pullProgress, pullText);
        pullRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.addView(pullRow);
        xHeadBox = new FrameLayout(context);
        xHeadBox.setVisibility(View.GONE);
        header.addView(xHeadBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(header, null, false);
        setPullState(0);

        LinearLayout footer = new LinearLayout(context);
        footProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footText = new TextView(context);
        footRow = row(context, footProgress, footText);
        footRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footRow);
        addFooterView(footer, null, false);
        hideLoadMore();

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private static LinearLayout row(Context context, ProgressBar progress, TextView text) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(progress);
        text.setPadding(16, 0, 16, 0);
        row.addView(text);
        return row;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the header refreshing and calls onRefresh, unless a refresh is already running.
     */
    public void startPullRefresh() {
        if (!refreshing) {
            setSelection(0);
            startRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setPullState(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footProgress.setVisibility(View.GONE);
        footText.setText(TEXT_MORE);
    }

    public void showLoadMore() {
        footRow.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        footRow.setVisibility(View.GONE);
        stopLoadMore();
    }

    /**
     * Puts view in the header row, below the pull indicator; shown at once only when show is true.
     */
    public void addXHeadView(View view, boolean show) {
        xHeadBox.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        xHeadBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showHeadView() {
        xHeadBox.setVisibility(View.VISIBLE);
    }

    public void hideHeadView() {
        xHeadBox.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
            lastY = ev.getRawY();
            int height = pullRow.getLayoutParams().height;
            if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                setPullState((int) (height + dy / PULL_RATIO));
                setSelection(0);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            if (!refreshing && pullRow.getLayoutParams().height > 0) {
                if (pullRow.getLayoutParams().height > refreshHeight) {
                    startRefresh();
                } else {
                    setPullState(0);
                }
                // The gesture was a pull: the list must not take it as a tap on a row.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        setPullState(refreshHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (footRow.getVisibility() == View.VISIBLE && !loadingMore) {
            loadingMore = true;
            footProgress.setVisibility(View.VISIBLE);
            footText.setText(TEXT_LOADING);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    /**
     * Shows the pull indicator this many pixels high, with the text for the current state.
     */
    private void setPullState(int height) {
        pullRow.getLayoutParams().height = Math.max(0, height);
        pullRow.requestLayout();
        pullProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        pullText.setText(refreshing ? TEXT_LOADING : height > refreshHeight ? TEXT_RELEASE : TEXT_PULL);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
