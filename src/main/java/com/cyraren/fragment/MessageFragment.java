/*
 * Lists pushed messages and opens the content a tapped message points to. onActivityCreated sets
 * up the title bar, hands MsgAction and MessageAdapter to the base list, starts a refresh and
 * closes the activity on a swipe reported as not left. onResume asks for data again each time the
 * screen returns, including right after creation.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyraren.action.MsgAction;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.adapter.MessageAdapter;
import com.cyraren.entity.MsgEntity;
import com.cyraren.view.PageGestureEvent;

public class MessageFragment extends BaseListFragment {
	private MessageAdapter adapter;
	private MsgAction msgAction;
	private ImageButton btnBack;
	private  TextView title;
	@Override
	public int setContentView() {
		return R.layout.xianchang_list_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		btnBack = (ImageButton) getView().findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.title_back_icon_click);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
		
		title = (TextView) getView().findViewById(R.id.tvTitle);
		title.setText("消息推送");
		getView().findViewById(R.id.rlTitleLayout).setBackgroundResource(R.color.login_bg);
		adapter = new MessageAdapter(getActivity());
		msgAction = new MsgAction(getActivity());
		super.initList(msgAction, null, adapter);
		startRefresh();
		
		PageGestureEvent pageGestureEvent = new PageGestureEvent(getActivity());
		pageGestureEvent.setGestureTouchView(listView, new PageGestureEvent.GestureOrientationListener() {	
			@Override
			public void orientation(boolean isLeft) {
				// 进行页面切换 
				if (!isLeft) {
					getActivity().finish();
				}		
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// Position minus one, because the list's first row is not an adapter item.
			MsgEntity msgEntity = (MsgEntity) adapter.getItem(position - 1);
			if(TextUtils.isEmpty(msgEntity.getAttribute())){
				msgEntity.setAttribute("0");
			}
			// An empty attribute becomes "0" and falls to default; a non-numeric one throws and,
			// like any other exception, is swallowed by the catch.
			switch (Integer.parseInt(msgEntity.getAttribute())) {
			// Most cases also check hasProg: attribute 200005 with hasProg "1" opens the news
			// detail for progID, while any other hasProg opens nothing.
			case 200004:
				if (msgEntity.getHasProg().equals("2")) 
				SubjectPhotoBrowserActivity.launcher(getActivity(), null, msgEntity.getProgID(), 0, "");	
				break;
			case 200005:
			case 200006:
			case 200007:
			case 200010:
				if (msgEntity.getHasProg().equals("1")) 
					NewsDetailActivity.newsLauncher(getActivity(),null, msgEntity.getProgID());
				break;
			case 200003:
				if (msgEntity.getHasProg().equals("2")) 
					ZhuanTiActivity.launcher(getActivity(), msgEntity.getProgID());
				break;
			// This case opens the event detail whatever hasProg holds, with an empty column id.
			case 200008:
				XianChangDetailActivity.xcDetailLauncher(getActivity(), msgEntity.getProgID(), "");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			
		}
	}
}
