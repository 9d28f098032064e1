package com.cyraren.view.tab;

import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 描述：频道导航
 */
public interface TabIndicator {

    public void setOnTabSeselectedListener(OnTabSeselectedListener listener);

    /** 描述：以adapter的View作为标签 */
    public void setBaseAdapter(BaseAdapter adapter);

    /** 描述：选中标签 */
    public void setCurrentTab(int position);

    public interface OnTabSeselectedListener {
        /** 点击标签；tabView is null when the adapter's view is not a TextView */
        public void onTabReselected(int position, TextView tabView);
    }
}
