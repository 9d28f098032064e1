/*
 * Shared load cycle for refreshable lists. initList stores the adapter, hands it to the subclass
 * through setAdater and listens to the list action. onLoadData asks the action for a page, and
 * when it finishes the result is pushed into the adapter. isRefresh is set before loading and
 * decides whether old rows are cleared first and whether an empty result shows the no-data view.
 */
package com.cyraren.fragment;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.cyraren.action.BaseAction;
import com.cyraren.action.BaseListAction;
import com.cyraren.activity.R;
import com.cyraren.help.Add;
import com.cyraren.help.AnnotationHelp;
import com.cyraren.help.Clear;
import com.cyraren.help.InvokeMethodHelp;
import com.cyraren.utils.App;

import java.util.ArrayList;

/**
 * 下拉刷新列表的基类，通过反射调用adapter中带@Clear、@Add注解的方法填充数据
 */
public abstract class BasePullRefresFragment extends BaseFragment{
	
    protected boolean isRefresh = false;
	
	private BaseListAction baseAction;
	
	private BaseAdapter baseAdapter;
	
	/**
	 * Makes advAction load only once, on the first non-empty result.
	 */
	private boolean isLoadAdv = false;

	/**
	 * Layout resource for the subclass; 0 means none.
	 */
	public int setContentView(){
		return 0;
	}
	
	
	/**
	 * 初始化ListAction
	 * @param baseAction
	 * @param advAction
	 * @param baseAdapter
	 */
	public <T> void initList(final BaseListAction baseAction , final BaseListAction advAction ,final BaseAdapter baseAdapter){
		this.baseAdapter = baseAdapter;
		setAdater(this.baseAdapter);
		this.baseAction = baseAction;
		baseAction.setTaskListener( new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				BasePullRefresFragment.this.onPreExecute();
			}
			
			@Override
			public void onPostExecute() {
				Object data = baseAction.getData();
				if(data != null){
					ArrayList<T> alNews = (ArrayList<T>) data;
					int size = 0;
					if (alNews != null) {
						size = alNews.size();
						if (size > 0 ) {
							if (!isLoadAdv && advAction != null) {
									advAction.loadList(true);
									isLoadAdv = true;
							} 
							// Example: a refresh returning 10 items calls the @Clear method, then
							// the @Add method with those 10; a load-more page skips the clear. If
							// either annotated method is not found, the callback returns here
							// without updating load more, stopping the refresh or calling
							// onPostExecute.
							if (isRefresh && baseAdapter != null) {
								String methodClear = AnnotationHelp.getMethodByAnnotation(baseAdapter,
										Clear.class);
								if(TextUtils.isEmpty(methodClear)){
									return ;
								}
								//使用反射调用方法
								InvokeMethodHelp.invokeMethodByName(baseAdapter, methodClear);
								
							}
							String methodAdd = AnnotationHelp.getMethodByAnnotation(baseAdapter,
									Add.class);
							if(TextUtils.isEmpty(methodAdd)){
								return ;
							}
							//使用反射调用方法，并且传递参数
							InvokeMethodHelp.invokeMethodByName(baseAdapter, methodAdd ,alNews);
						}
					} 
					if(uiNotDataView != null){
						uiNotDataView.gone();
					}
					// A non-null but empty list also reaches here with size 0: it hides the
					// placeholder and lets hasNextPage(0) decide the footer.
					showLoadMore(baseAction.hasNextPage(size));
					stopRefresh();
						
					BasePullRefresFragment.this.onPostExecute();
				}else{
					stopRefresh();
					showLoadMore(false);
					if (isRefresh) {
						if (uiNotDataView != null && isEmpty(baseAdapter)) {
							uiNotDataView.show();
						}
					}
				}
			} 
			
		});
	}
	
	/**
	 * 加载完成前回调函数（在当前主线程中执行）
	 */
	public void onPreExecute(){
		
	}

	
	/**
	 * 加载完成后回调函数（在当前主线程中执行）
	 */
	public void onPostExecute(){
		
	}
	
	/**
	 * 列表为空时开始刷新加载数据
	 */
	public void loadData() {
		if (baseAdapter != null && baseAdapter.getCount() == 0 ) {
			startRefresh();
		}
	}
	
	protected void onLoadData(){
		if(uiNotDataView != null){
			uiNotDataView.gone();
			baseAction.loadList(isRefresh);
		}
		// Offline, the refresh stops right away, the network error is shown and an empty list
		// falls back to the no-data view.
		if(!App.application.isHasNetWork()){
			stopRefresh();
			if(alertView != null)
				alertView.show(R.drawable.network_error, R.string.network_error);
			if(uiNotDataView != null && isEmpty(baseAdapter)){
				uiNotDataView.show();
			}
		}
	}
	
	public abstract void startRefresh();
	public abstract void stopRefresh();
	public abstract void showLoadMore(boolean isShow);
	/**
	 * 设置adater
	 * @param adater
	 */
	public abstract void setAdater(BaseAdapter adater);
	
	@Override
	protected void reLoad() {
		startRefresh();
	}
	
	/**
	 * 即没有数据
	 * @param baseAdapter
	 * @return
	 */
	public boolean isEmpty(BaseAdapter baseAdapter){
		if(baseAdapter != null && baseAdapter.getCount() == 0){
			return true;
		}
		return false;
	}

}
