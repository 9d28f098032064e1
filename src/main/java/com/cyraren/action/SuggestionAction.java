/*
 * Submits feedback text: submitSuggestion stores the content and starts the run, which sends it
 * and passes the returned status to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.StatusEntity;

/**
 * 意见反馈
 * 
 */
public class SuggestionAction extends BaseAction {
	private String content;

	public SuggestionAction(Context context) {
		super(context);
	}

	public void submitSuggestion(String content) {
		this.content = content;
		execute(true);
	}

	@Override
	public void doInbackground() {
		StatusEntity entity = HttpRequestHelper.submitSuggestion(content);
		update(entity);
	}
}
