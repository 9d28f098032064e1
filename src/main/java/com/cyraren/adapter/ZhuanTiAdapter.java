package com.cyraren.adapter;

import android.content.Context;

/**
 * 专题新闻列表: the topic's news rows are drawn, paged and marked read as in NewsAdapter.
 */
public class ZhuanTiAdapter extends NewsAdapter {

    public ZhuanTiAdapter(Context context) {
        super(context);
    }
}
