/*
 * Comment entry bar whose open state lives in isShow. show and the private hiden switch it
 * together with visibility, focus and the soft keyboard, and report each change through showState.
 * back lets the host's back-key handling close the bar before anything else. onClick forwards text
 * to submit, and the host calls submitFinish after a successful send.
 */
package com.cyraren.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cyraren.activity.R;
import com.cyraren.utils.KeyboardManager;

/**
 * 描述：评论输入框
 * 
 * Hidden until show(). The send button passes the trimmed text to submit; an empty comment is
 * refused here, so the callers never receive one. The text stays until submitFinish, so a failed
 * send can be retried.
 */
public class UICommentInputView extends FrameLayout implements View.OnClickListener {

	private EditText etComment;
	/** 输入框是否显示 */
	private boolean isShow = false;
	private IcommentViewVisiableListener commentViewVisiableListener;

	public UICommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.comment_input_view_layout, this);
		etComment = (EditText) findViewById(R.id.etComment);
		findViewById(R.id.sendBtn).setOnClickListener(this);
		// Starts GONE with isShow false, so the first show() opens it.
		setVisibility(GONE);
	}

	/**
	 * 描述：显示输入框并弹出键盘
	 */
	public void show() {
		// Repeated calls do nothing, so showState(true) is reported once per opening.
		if (isShow) {
			return;
		}
		isShow = true;
		setVisibility(VISIBLE);
		// Focus comes first so the keyboard opens on the input field.
		etComment.requestFocus();
		KeyboardManager.getStance().showSoftKeyboard(getContext(), etComment.getWindowToken());
		if (commentViewVisiableListener != null) {
			commentViewVisiableListener.showState(true);
		}
	}

	/**
	 * 描述：输入框是否显示
	 */
	public boolean isShow() {
		return isShow;
	}

	/**
	 * 描述：返回键处理，输入框显示时关闭它并返回true
	 */
	public boolean back() {
		if (!isShow) {
			return false;
		}
		hiden();
		return true;
	}

	/**
	 * 描述：评论发送成功，清空并关闭输入框
	 */
	public void submitFinish() {
		etComment.setText("");
		// The text is always cleared, but hiding happens only when open, so a finish while closed
		// sends no showState(false).
		if (isShow) {
			hiden();
		}
	}

	private void hiden() {
		// The flag is cleared first, so isShow() already reads false inside the showState(false)
		// callback.
		isShow = false;
		KeyboardManager.getStance().hidenSoftKeyboard(getContext(), etComment.getWindowToken());
		etComment.clearFocus();
		setVisibility(GONE);
		if (commentViewVisiableListener != null) {
			commentViewVisiableListener.showState(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so "  " counts as empty and gets the toast, while " hi " is sent as "hi".
		String comment = etComment.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (commentViewVisiableListener != null) {
			// Without a listener a valid comment goes nowhere.
			commentViewVisiableListener.submit(comment);
		}
	}

	public void setCommentViewVisiableListener(
			IcommentViewVisiableListener commentViewVisiableListener) {
		this.commentViewVisiableListener = commentViewVisiableListener;
	}

	public interface IcommentViewVisiableListener {
		/** 发送评论 */
		public void submit(String comment);

		/** 输入框显示或隐藏 */
		public void showState(boolean isShow);
	}
}
