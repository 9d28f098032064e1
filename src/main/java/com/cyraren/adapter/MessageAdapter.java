/*
 * Lists message-center entries, each row showing a MsgEntity's title and send time. Inflated views
 * are cached in a MessageHolder kept as the row's tag, so recycled rows skip the lookups.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.entity.MsgEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;

import java.util.ArrayList;

/**
 * 消息中心适配器
 * 
 */
public class MessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<MsgEntity> alObjects = new ArrayList<MsgEntity>();
	MessageHolder holder;
	private MsgEntity msg;

	public MessageAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Add
	public void addList(ArrayList<MsgEntity> alObject) {
		alObjects.addAll(alObject);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without notifying the view; the refresh comes from a later addList.
	 */
	@Clear
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	public int getCount() {
		return alObjects.size();
	}

	public Object getItem(int arg0) {
		return alObjects.get(arg0);
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Inflates and tags a row only when no recycled view is given. Otherwise it reuses the tagged
	 * holder and just resets the two texts.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		msg = alObjects.get(position);
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = mInflater.inflate(R.layout.message_item_layout, null);

			holder.message = (TextView) convertView
					.findViewById(R.id.tvMessage);
			holder.time = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		holder.message.setText(msg.getNewsTitle());
		holder.time.setText(msg.getSendTime());
		return convertView;
	}

	/**
	 * Caches the two TextViews of a row so rebinding needs no findViewById calls.
	 */
	class MessageHolder {
		TextView message;
		TextView time;
	}
}
