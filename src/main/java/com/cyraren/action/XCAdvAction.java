/*
 * Fetches ads for the position, column id and nsid fixed at construction and passes the list to
 * update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.AdvEntity;

import java.util.ArrayList;

/**
 * 现场广告
 * 
 */
public class XCAdvAction extends BaseListAction {
	private String position;
	private String columnId;
	private String nsid;

	public XCAdvAction(Context context, String position, String columnId,
			String nsid) {
		super(context);
		this.position = position;
		this.columnId = columnId;
		this.nsid = nsid;
	}

	@Override
	protected void doInbackground() {
		ArrayList<AdvEntity> entitys = HttpRequestHelper.getXCDAdv(position,
				columnId, nsid);
		update(entitys);
	}

	@Override
	public void loadList(boolean toFirst) {
		// Each load runs with true, whatever toFirst holds.
		execute(true);
	}

}
