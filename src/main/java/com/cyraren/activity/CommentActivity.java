/*
 * Shows the comment list for one news item, lets the user post a new comment, and reports how many
 * were posted back to the screen that opened it. A caller starts it through commentLauncher, which
 * puts the ids in the intent and the list kind in a static flag. initWidget reads them, wires up
 * the input view, and creates one CommentAction whose single listener handles both submit and list
 * results by checking getDoType. A successful submit raises commentCount, reloads the first page
 * and sends a broadcast. back returns the count as the activity result.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.cyraren.action.BaseAction;
import com.cyraren.action.CommentAction;
import com.cyraren.entity.CommentEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.XcCommentEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;
import com.cyraren.view.UICommentInputView;
import com.cyraren.view.UINotDataView;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Static, so commentLauncher can set it before the activity exists; it picks the XC endpoints
	 * for submitting and listing, and each later launch overwrites it for every instance.
	 */
	private static boolean isXc = false;
	/**
	 * Used both as the request code in commentLauncher and as the result code passed to setResult
	 * in back.
	 */
	private static final int COMMENT_REQUEST_CODE = 2;
	/**
	 * Number of comments posted successfully during this visit; returned to the caller under the
	 * extra "comment".
	 */
	private int commentCount = 0;
	
	private UINotDataView uiNotDataView;
	private ImageView ivNotComment;
	private ImageButton ibtnInput;
	private UICommentInputView uiCommentView;
	
	private UIAlertView alertView;
	private PowerAdapter<CommentEntity> powerAdapter;
	private CommentAction commentAction;
	
	private String newsId;
	private String newstype;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_layout);
		
		showLeftButton("评  论", R.xml.title_back_icon_click);
		
		super.initXListView();
		initWidget();
	}
	
	/**
	 * mContext must be an Activity, because it is cast in order to start this screen for a result
	 * with COMMENT_REQUEST_CODE; the ids travel as intent extras, while isXiaoC goes into the
	 * static isXc.
	 */
	public static void commentLauncher(Context mContext,String NewsId,String Newstype,boolean isXiaoC){
		Bundle bundle = new Bundle();
		bundle.putString("newsId", NewsId);
		bundle.putString("newstype", Newstype);
		isXc = isXiaoC;
		Intent intent = new Intent(mContext, CommentActivity.class);
		intent.putExtras(bundle);
		((Activity)mContext).startActivityForResult(intent, COMMENT_REQUEST_CODE);
		((Activity)mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}
	
	public void initWidget(){
		// getExtras is used without a null check, so the activity must be started with the extras
		// that commentLauncher supplies.
		newsId = getIntent().getExtras().getString("newsId");
		newstype = getIntent().getExtras().getString("newstype");
		
		alertView = (UIAlertView) findViewById(R.id.alertView);
		listView.setDivider(getResources().getDrawable(R.drawable.comment_list_line));
		listView.setDividerHeight(1);
		
		ivNotComment = (ImageView) findViewById(R.id.ivNotComment);
		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		ibtnInput = (ImageButton) findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);
		
		uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
			
			@Override
			public void submit(String comment) {
				// The progress alert stays up until onPostExecute shows a success or failure alert
				// for this submit.
				alertView.showProgress(R.string.status_sending);
				if(isXc){
					commentAction.submitXCComment(comment, newsId);
				}else{
					commentAction.submitComment(comment, newsId, newstype);
				}
				
			}
			
			@Override
			public void showState(boolean isVisiable) {
				// ibtnInput is unclickable while the input panel is visible and becomes clickable
				// again once the panel hides.
				if(isVisiable){
					disableView();
				}else{
					enableView();
				}
			}
		});
		
		
		// Binds each CommentEntity to the item layout by pairing view ids with field names in
		// order: tvNickName with nickname, tvDate with timestamp, tvContent with comment.
		powerAdapter = new PowerAdapter<CommentEntity>(CommentActivity.this, R.layout.comment_item_layout,
				new int[] { R.id.tvNickName,R.id.tvDate,R.id.tvContent },
				CommentEntity.class, new String[] { 
					"nickname",
					"timestamp",
					"comment" }) {
		};
		super.setAdater(powerAdapter);
		
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		commentAction = new CommentAction(this);
		commentAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// The input button is blocked for the whole of each request, whether it is a
				// submit or a list load.
				disableView();
			}
			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				enableView();
				// getData holds the result of whichever request ran last; getDoType tells whether
				// that result is a submit StatusEntity or a list of comments.
				Object obj = commentAction.getData();
				if(obj != null){
					if(CommentAction.DO_SUBMIT_COMMENT == commentAction.getDoType() || CommentAction.DO_SUBMIT_XC_COMMENT == commentAction.getDoType()){
						StatusEntity statusEntity = (StatusEntity) obj;
						if (statusEntity.getStatus().equals(Utils.SUCCESS)) {
							commentCount++;
							uiCommentView.submitFinish();
							alertView.show(R.drawable.request_success, R.string.status_comment_success);
							// Setting isRefresh before execute(true) makes the list branch clear
							// the adapter, so the reloaded first page replaces the rows instead of
							// being appended to them.
							isRefresh = true;
							if(isXc){
								commentAction.setDoXCCommentListType(newsId);
								commentAction.execute(true);
								
								Intent intent = new Intent();
								// The action is "actionXc" for XC comments and "action" plus
								// newstype otherwise; for example, newstype "3" gives "action3".
								intent.setAction("actionXc");
								sendBroadcast(intent);
							}else{
								commentAction.setDoCommentListType(newsId, newstype);
								commentAction.execute(true);
								
								Intent intent = new Intent();
								intent.setAction("action" + newstype);
								sendBroadcast(intent);
							}
						} else {
							alertView.show(R.drawable.network_error, R.string.status_comment_fail);
						}
					}else{
						int size = 0;
						if(isXc){
							// XC results arrive as XcCommentEntity and are copied into
							// CommentEntity, taking nickname from getUiNick and comment from
							// getScComment, because the adapter is typed to CommentEntity.
							ArrayList<XcCommentEntity> data = (ArrayList<XcCommentEntity>) obj;
							if (data != null) {
								size = data.size();
								if (size > 0) {
									ArrayList<CommentEntity> comList = new ArrayList<CommentEntity>();
									for(int i = 0;i < data.size(); i ++){
										CommentEntity entity = new CommentEntity();
										entity.setNickname(data.get(i).getUiNick());
										entity.setTimestamp(data.get(i).getTimestamp());
										entity.setComment(data.get(i).getScComment());
										comList.add(entity);
									}
									// Only a refresh clears the adapter; a load-more request
									// appends the new page after the existing rows.
									if (isRefresh) {
										powerAdapter.clear();
									}
									powerAdapter.addAll(comList, true);
								}
							}
							
							// hasNextPage decides from the count just received whether to offer
							// load more; a null or empty list gives size 0.
							showLoadMore(commentAction.hasNextPage(size));
							ivNotComment.setVisibility(View.GONE);
						}else{
							ArrayList<CommentEntity> data = (ArrayList<CommentEntity>) obj;
							if (data != null) {
								size = data.size();
								if (size > 0) {
									if (isRefresh) {
										powerAdapter.clear();
									}
									powerAdapter.addAll(data, true);
								}
							}
							showLoadMore(commentAction.hasNextPage(size));
							ivNotComment.setVisibility(View.GONE);
						}
					}
				}else{
					// Null data marks a failed request: a submit shows the failure alert, and a
					// list load hides load more.
					if(CommentAction.DO_SUBMIT_COMMENT == commentAction.getDoType() || commentAction.getDoType() == CommentAction.DO_SUBMIT_XC_COMMENT){
						alertView.show(R.drawable.network_error, R.string.status_comment_fail);
					}else{
						showLoadMore(false);
						if(isRefresh && hasData(powerAdapter)){
							ivNotComment.setVisibility(View.VISIBLE);
						}
					}
				}
				// Ends the refresh state in every outcome, after submits and list loads alike.
				stopRefresh();
			}
		});
		startRefresh();
		
		/** 滑动手势返回上一页 */
		PageGestureEvent pg = new PageGestureEvent(this);
		// A swipe reported as not left-right closes the screen, but only while the comment input
		// panel is hidden.
		pg.setGestureTouchView(listView,new PageGestureEvent.GestureOrientationListener() {
			@Override
			public void orientation(boolean isLeftRight) {
				if (!isLeftRight) {
					if (!uiCommentView.isShow()) {
						back();
					}
				}
			}
		});
	}
	
	public void disableView(){
		ibtnInput.setClickable(false);
	}
	
	public void enableView(){
		ibtnInput.setClickable(true);
	}
	
	@Override
	public void loadData() {
		super.loadData();
		ivNotComment.setVisibility(View.GONE);
		if (App.application.isHasNetWork()) {
			uiNotDataView.gone();
			if(isXc){
				commentAction.setDoXCCommentListType(newsId);
				commentAction.execute(isRefresh);
			}else{
				commentAction.setDoCommentListType(newsId, newstype);
				commentAction.execute(isRefresh);
			}
			
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if(hasData(powerAdapter)){
				uiNotDataView.show();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.ibtnInput:
			uiCommentView.show();
			break;
		}
	}

	@Override
	public boolean onClickLeft() {
		back();
		return true;
	}

	// 返回键
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// If uiCommentView.back returns true, the key is handled there and the screen stays open;
		// otherwise the screen closes.
		if(!uiCommentView.back()){
			back();
		}
		return true;
	}
	
	/**
	 * Every close path in this class goes through here, so the caller always receives
	 * commentCount, even when it is 0, as the "comment" extra.
	 */
	public void back(){
		Intent intent = new Intent();
		intent.putExtra("comment", commentCount);
		CommentActivity.this.setResult(COMMENT_REQUEST_CODE, intent);
		finishactivity(CommentActivity.this);
	}
}
