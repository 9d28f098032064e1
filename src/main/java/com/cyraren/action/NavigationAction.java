/*
 * Fetches the columns under one column id in the background and hands the list to update;
 * loadAllColumn starts the run.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.ColumnEntity;

import java.util.List;

/**
 * 栏目
 * 
 */
public class NavigationAction extends BaseAction {
	private String columnId;

	public NavigationAction(Context context, String columnId) {
		super(context);
		this.columnId = columnId;
	}

	public void loadAllColumn() {
		execute(true);
	}

	@Override
	protected void doInbackground() {
		// The key is a fixed prefix plus the column id, and it goes to the request along with the
		// id.
		String key = "20001" + columnId;
		List<ColumnEntity> columnEntities = HttpRequestHelper.getColumn(
				columnId, key);
		update(columnEntities);
	}
}
