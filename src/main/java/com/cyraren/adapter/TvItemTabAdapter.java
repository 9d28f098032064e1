/*
 * Shows a list of tab titles: addTab replaces all tabs and redraws, and each row is a single
 * TextView holding one tab's title.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.entity.TVItemTabEntity;

import java.util.ArrayList;
import java.util.List;

public class TvItemTabAdapter extends BaseAdapter {

	private List<TVItemTabEntity> alTabs = new ArrayList<TVItemTabEntity>();
	private LayoutInflater inflater;

	public TvItemTabAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Clearing first makes each call replace the tabs instead of appending; the given list's
	 * elements are copied into the adapter's own list.
	 */
	public void addTab(List<TVItemTabEntity> alTabs) {
		this.alTabs.clear();
		this.alTabs.addAll(alTabs);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alTabs != null ? alTabs.size() : 0;
	}

	@Override
	public TVItemTabEntity getItem(int position) {
		return alTabs != null ? alTabs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so a tab's id changes when addTab reorders the tabs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tv_item_tab, parent, false);
			viewHolder = new ViewHolder();
			// The layout's root view is itself the TextView, so tv_item_tab must have a TextView
			// as its root.
			viewHolder.txtItem = (TextView) convertView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TVItemTabEntity tvItemEntity = getItem(position);
		// Concatenating with an empty string turns a null title into the text "null".
		viewHolder.txtItem.setText(tvItemEntity.getTitle() + "");
		return convertView;
	}

	static class ViewHolder {
		TextView txtItem;
	}
}
