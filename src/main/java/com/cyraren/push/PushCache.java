/*
 * Holds the received PushEntity objects in memory, newest first.
 */
package com.cyraren.push;

import java.util.ArrayList;

/**
 * 个推缓存缓存类
 * 
 * */
public class PushCache {
	
	// 个推推送消息集合
	public ArrayList<PushEntity> alPushEntity = new ArrayList<PushEntity>();
	
	// 添加一条数据
	public void addPush(PushEntity pushEntity) {
		// Inserting at index 0 keeps the newest push at the top of the list.
		this.alPushEntity.add(0,pushEntity);
	}
	
	// 清空缓存
	public void clear() {
		this.alPushEntity.clear();
	}

	public ArrayList<PushEntity> getAlPushEntity() {
		return alPushEntity;
	}

}
