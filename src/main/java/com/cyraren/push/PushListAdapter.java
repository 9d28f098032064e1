/*
 * Shows the shared push cache in a ListView, with one row per PushEntity giving its message and
 * time. It holds the cache's own list, not a copy, so adds and clears in the cache show up after
 * notifyDataSetChanged.
 */
package com.cyraren.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.utils.App;

import java.util.ArrayList;

/**
 * 个推弹窗Adapter
 * 
 * */
public class PushListAdapter extends BaseAdapter {

	private ArrayList<PushEntity> alPushEntity;
	private Context context;

	public PushListAdapter(Context context) {
		this.context = context;
		// Taken once here; PushCache only adds to and clears this list and never replaces it, so
		// the reference stays current.
		alPushEntity = App.application.getPushCache().getAlPushEntity();
	}

	public ArrayList<PushEntity> getAlObjects() {
		return alPushEntity;
	}

	@Override
	public int getCount() {
		return alPushEntity.size();
	}

	@Override
	public PushEntity getItem(int position) {
		return alPushEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids move when a new push is inserted at the front.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PushEntity pushEntity = alPushEntity.get(position);
		ViewHolder viewHolder = null;

		// A row is inflated only when no recycled view is given; the ViewHolder stored in the tag
		// avoids repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.push_list_item, null);
			viewHolder.tvPushContent = (TextView) convertView
					.findViewById(R.id.tvcontent);
			viewHolder.tvPushTime = (TextView) convertView
					.findViewById(R.id.tvPushTime);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvPushContent.setText(pushEntity.getPush_message());
		viewHolder.tvPushTime.setText(pushEntity.getPush_time());
		return convertView;
	}

	static class ViewHolder {
		public TextView tvPushTime;
		public TextView tvPushContent;
	}

}
