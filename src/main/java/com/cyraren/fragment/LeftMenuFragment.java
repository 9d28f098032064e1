/*
 * Shows the column menu as a grid and reports the tapped column to a listener. onCreateView finds
 * the grid and a guide overlay; onActivityCreated wires clicks and, only when the app's post URL
 * is set, asks MenuColumnAction (created with "0") for all columns. When that load returns, its
 * columns replace the grid adapter and the one-time guide is checked. setItemChangeListener must
 * be called before the first tap, since clicks call the listener with no null check.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.MenuColumnAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;
import com.cyraren.adapter.MenuColumnAdapter;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.file.SharedPreferencesDao;
import com.cyraren.utils.App;

import java.util.ArrayList;

public class LeftMenuFragment extends Fragment {
	private GridView gridView;
	private FrameLayout columnLeadLayout;
	private MenuColumnAdapter menuColumnAdapter;
	private MenuColumnAction leftMenuAction;
	private ArrayList<ColumnEntity> alColumns = null;
	private ItemChangeListener itemChangeListener;
	private HomeActivity homeActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast ties this fragment to HomeActivity, whose menu is closed back to the content
		// after each column tap.
		homeActivity = (HomeActivity) getActivity();
		View view = inflater.inflate(R.layout.left_menu_layout, null);
		gridView = (GridView) view.findViewById(R.id.dynamicGrid);
		columnLeadLayout = (FrameLayout) view.findViewById(R.id.columnLeadLayout);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		leftMenuAction = new MenuColumnAction(getActivity(), "0");
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entity comes from whichever adapter the grid holds at tap time, so it
				// follows the latest loaded columns.
				ColumnEntity columnEntity = (ColumnEntity) parent.getAdapter().getItem(position);
				itemChangeListener.onItemChange(columnEntity);
				homeActivity.menu.showContent();
			}
		});
		
		leftMenuAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = leftMenuAction.getData();
				// 没有数据时保留原来的栏目列表
				// A menu the recreated screen has already removed takes no columns.
				if (object != null && getActivity() != null) {
					alColumns = (ArrayList<ColumnEntity>) object;
					// A fresh adapter is built for each non-null result rather than updating the
					// old one.
					menuColumnAdapter = new MenuColumnAdapter(getActivity(), alColumns, 3);
					gridView.setAdapter(menuColumnAdapter);
					//初始化栏目列表的引导页
					columnUseLead();
				}			
			}
		});
		if(!TextUtils.isEmpty(App.getInstance().getPostUrl())){
			leftMenuAction.findAllColumn();
			System.out.println("left menu oncreate");
		}
		
	}
	
	
	public interface ItemChangeListener {
		public void onItemChange(ColumnEntity columnEntity);
	}

	public void setItemChangeListener(ItemChangeListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 栏目列表的引导页
	 */
	public void columnUseLead() {
		// The stored flag becomes true as soon as the guide is shown, not when it is dismissed, so
		// it appears only once even if never touched; any touch hides it and returning true
		// consumes that touch.
		boolean isFirst = SharedPreferencesDao.getColumnLead(getActivity());
		if (isFirst) {
			columnLeadLayout.setVisibility(View.GONE);
		} else {
			columnLeadLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					columnLeadLayout.setVisibility(View.GONE);
					return true;
				}
			});
			columnLeadLayout.setVisibility(View.VISIBLE);
			SharedPreferencesDao.saveColumnLead(getActivity(), true);
		}
	}
}
