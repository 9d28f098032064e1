/*
 * Submits a new head image: initInfo stores the photo before loadList starts the run, which sends
 * it and passes the returned status to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.StatusEntity;

/**
 * 修改头像
 * 
 */
public class UpdateHeadAction extends BaseListAction {
	private String photo;

	public UpdateHeadAction(Context context) {
		super(context);
	}

	public void initInfo(String photo) {
		this.photo = photo;
	}

	@Override
	protected void doInbackground() {
		StatusEntity entity = HttpRequestHelper.submitHead(photo);
		update(entity);
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
