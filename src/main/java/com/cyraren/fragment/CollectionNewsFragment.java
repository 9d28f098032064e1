/*
 * Plain View, not a fragment, that inflates the saved-news list and fills it from the local
 * collection database when constructed. Callers display getView(), the inflated layout, rather
 * than this object. Scroll state is passed to the adapter, and edit mode is tracked so initState
 * can switch it off.
 */
package com.cyraren.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyraren.action.CollectionNewsAction;
import com.cyraren.activity.R;
import com.cyraren.adapter.CollectionNewsAdapter;
import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionNewsFragment extends View implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Inflated by each instance with its own context, so no screen keeps another's context.
	 */
	private View newsView;
	private ListView listView;
	private CollectionNewsAdapter adapter;
	private CollectionNewsAction action;
	private ArrayList<CollectionNewsEntity> newsList = new ArrayList<CollectionNewsEntity>();
	
	private int editState = 0;

	public CollectionNewsFragment(Context context) {
		super(context);
		if (newsView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			newsView = inflater.inflate(
					R.layout.collection_news_fragment, null);

		}
		listView = (ListView) newsView.findViewById(R.id.listview);
		adapter = new CollectionNewsAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
 		// Rows are read from CollectionDao synchronously on the constructing thread.
 		adapter.addList(getData());
	}

	public View getView() {
		return newsView;
	}

	private List<CollectionNewsEntity> getData() {
		CollectionDao collectionDao = new CollectionDao(getContext());
		return collectionDao.findNews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Any non-idle state (touch scroll 1 or fling 2, where idle is 0) marks the adapter as
		// scrolling.
		if (scrollState > 0) {
			adapter.setScrollState(true);
		} else {
			adapter.setScrollState(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * currentState is expected to be Utils.EDITOPEN or Utils.EDITCLOSE; it is stored so initState
	 * knows whether to close.
	 */
	public void edit(int currentState) {
        
		editState = currentState;
		adapter.edit(currentState);

	}
	

	public void initState() {
		
		// Only an open edit mode is closed; any other state is left as is.
		if(editState == Utils.EDITOPEN)
		   edit(Utils.EDITCLOSE);	
	}

}
