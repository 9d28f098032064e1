/*
 * List screen that inflates the subclass layout and binds its XListView to pull-to-refresh and
 * load-more. Both feed into the load cycle of BasePullRefresFragment. A pull sets isRefresh true
 * and calls onLoadData. Load more checks the network first and then sets isRefresh false. The
 * parent's abstract list hooks (startRefresh, stopRefresh, showLoadMore, setAdater) are
 * implemented here against listView.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cyraren.utils.App;
import com.example.listviewrefresh.XListView;
import com.umeng.soexample.R;

/**
 * The subclass layout from setContentView must hold listView, whose id resolves through
 * com.umeng.soexample.R. Other resources come from com.cyraren.activity.R.
 */
public abstract class BaseListFragment extends BasePullRefresFragment implements AdapterView.OnItemClickListener{
	
	protected View view = null;
	
	protected XListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A subclass that keeps the default 0 gets no view: a toast is shown, null is returned and
		// no controls are initialised.
		int layoutId = setContentView();
		
		if(layoutId!=0){
			view = inflater.inflate(layoutId, null);
		}
		
		if(view!=null){
			//初始化下拉刷新控件
			initXListView(view);
			//初始化其余控件
			initView();
		}else
			Toast.makeText(getActivity(), "BaseListFragment.java 44行附近有错误，没有找到填充的View", Toast.LENGTH_LONG).show();
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	/**
	 * 初始化XListView的刷新事件
	 * @param view
	 */
	private void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		// Sets the row selector from a colour resource and removes dividers entirely (null
		// drawable, height 0).
		listView.setSelector(com.cyraren.activity.R.color.null_color);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			/**
			 * 下拉刷新
			 */
			@Override
			public void onRefresh() {
				isRefresh = true;
				//加载数据
				onLoadData();
				// The one-argument startRefresh is an empty hook here, called after the load has
				// been requested.
				startRefresh(isRefresh);
			}

			/**
			 * 加载更多
			 */
			@Override
			public void onLoadMore() {
				if(App.getInstance().isHasNetWork()){
					isRefresh = false;
					//加载数据
					onLoadData();
					startRefresh(isRefresh);
				}else{
					listView.stopLoadMore();
					alertView.show(com.cyraren.activity.R.drawable.network_error,
							com.cyraren.activity.R.string.network_error);
				}
			}
		});
	}
	
	/**
	 * 打开刷新
	 */
	public void startRefresh(){
		listView.startPullRefresh();
	}
	
	/**
	 * 停止刷新和加载更多
	 */
	@Override
	public void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * 是否可显示load more
	 * @param isShow
	 */
	public void showLoadMore(boolean isShow){
		if(isShow){
			listView.showLoadMore();
		}else{
			listView.hideLoadMore();
		}
	}
	
	/**
	 * 设置adapter
	 * @param baseAdapter
	 */
	public void setAdater(BaseAdapter baseAdapter){
		listView.setAdapter(baseAdapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/**
	 * Must run after onCreateView has assigned view, for example from initView.
	 */
	protected void initNotDataView(){
		super.initNotDataView(view);
	}
	
	protected void initView(){
		
	}
	
	public void startRefresh(boolean isRefresh){
		
	}

}
