/*
 * Base list adapter that holds a shared object list, a context and an attached list view. Its
 * count, item and view methods return empty values, so subclasses must override them to show
 * anything.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommBaseAdapter extends BaseAdapter {

	protected List<Object> alObjects = new ArrayList<Object>();
	protected Context mContext;
	protected AbsListView absListView;

	public List<Object> getAlObjects() {
		return alObjects;
	}

	@Override
	public int getCount() {
		return 0;
	}

	/**
	 * Appends only non-empty lists. It refreshes the view only when the flag is true, so callers
	 * can batch several appends before a single notify.
	 */
	public void setList(List<Object> alObjects, boolean isCancelLoadingImage) {
		if (alObjects == null || alObjects.size() <= 0) {
			return;
		}
		this.alObjects.addAll(alObjects);
		if (isCancelLoadingImage) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setList, clearing always notifies at once.
	 */
	public void clear() {
		this.alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public AbsListView getAbsListView() {
		return absListView;
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}
}
