/*
 * Loads one page of push messages. A cached response is parsed and delivered first if its status
 * equals Utils.SUCCESS. Then, only when a connection exists, a fresh page is fetched and
 * delivered, so update can run twice in one load.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;

import com.cyraren.data.GsonTools;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.MsgEntity;
import com.cyraren.entity.MsgEntityList;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;

import java.util.ArrayList;

/**
 * 消息
 * 
 */
public class MsgAction extends BaseListAction {

	public MsgAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		// The key is a fixed prefix plus the page, so page 3 gives "100043"; the network request
		// also receives this key.
		String key = "10004" + getCurrentPage();
		String result = CacheNewsAction.getInstance().getResultFromeCache(key);
		if (!TextUtils.isEmpty(result)) {
			MsgEntityList entitys = GsonTools.getObject(result, MsgEntityList.class);
			if (entitys != null && entitys.getStatus().equals(Utils.SUCCESS)) {
				update(entitys.getData());
			}
		}
		if (App.getInstance().isHasNetWork()) {
			ArrayList<MsgEntity> entitys = HttpRequestHelper.getPushMsg(
					getCurrentPage() + "", key);
			update(entitys);
		}
	}

	@Override
	public void loadList(boolean toFirst) {
		execute(toFirst);
	}

}
