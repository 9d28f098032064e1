/*
 * An empty-data placeholder that inflates its layout into itself and starts hidden, so it takes no
 * space until a caller runs show() after a load yields nothing. A tap anywhere on it reaches the
 * listener given to setClickLoadListener, which is expected to reload and then call gone().
 */
package com.cyraren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyraren.activity.R;

/**
 * 描述：无数据页面，点击重新加载
 * 
 * Starts hidden; show() and gone() switch the whole view.
 */
public class UINotDataView extends FrameLayout implements View.OnClickListener {

	/** 点击重新加载监听 */
	private IClickLoadListener clickLoadListener;

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.not_data_view_layout, this);
		// The whole view is the click target, not only a child of the inflated layout.
		setOnClickListener(this);
		setVisibility(GONE);
	}

	/**
	 * 描述：显示无数据页面
	 */
	public void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * 描述：隐藏无数据页面
	 */
	public void gone() {
		setVisibility(GONE);
	}

	public void setClickLoadListener(IClickLoadListener clickLoadListener) {
		this.clickLoadListener = clickLoadListener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap does nothing.
		if (clickLoadListener != null) {
			clickLoadListener.load();
		}
	}

	public interface IClickLoadListener {
		/** 点击重新加载 */
		public void load();
	}
}
