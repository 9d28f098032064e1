/*
 * Drives the right-side menu: the signed-in user's name and head image, and entries for settings,
 * messages, collections and the account. onCreateView inflates the layout and registers this
 * fragment as click listener on four views. onResume calls setUserName each time, so the header
 * follows the login state in App. onClick dispatches by view id to the matching screen.
 */
package com.cyraren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.AccountManagerActivity;
import com.cyraren.activity.CollectionPagerActivity;
import com.cyraren.activity.MessageActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SettingActivity;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.help.LoginHelper;
import com.cyraren.utils.App;

public class RightMenuFragment extends Fragment implements View.OnClickListener {
	private TextView tvUserLogin;
	/**
	 * Click targets for the settings, message and collection entries, all handled by onClick.
	 */
	private View rlSettingLayout, rlMessageLayout, rlCollectionLayout;
	/**
	 * ibtnUserHead only shows the picture, while ibtnUserHeadClick receives the tap.
	 */
	private ImageView ibtnUserHead, ibtnUserHeadClick;
	private TextView tvMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right_menu_layout, null);
		tvUserLogin = (TextView) view.findViewById(R.id.tvUserLogin);
		rlSettingLayout = view.findViewById(R.id.llSettingLayout);
		rlSettingLayout.setOnClickListener(this);
		rlMessageLayout = view.findViewById(R.id.llMessageLayout);
		rlMessageLayout.setOnClickListener(this);
		rlCollectionLayout = view.findViewById(R.id.llCollectionLayout);
		rlCollectionLayout.setOnClickListener(this);
		ibtnUserHead = (ImageView) view.findViewById(R.id.ibtnUserHead);
		ibtnUserHeadClick = (ImageView) view.findViewById(R.id.ibtnUserHeadClick);
		ibtnUserHeadClick.setOnClickListener(this);
		tvMessage = (TextView) view.findViewById(R.id.tvMessage);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * A null user entity from App means nobody is signed in, so the header shows the login prompt
	 * and the default head image.
	 */
	public void setUserName() {
		UserInfoEntity entity = App.getInstance().getUserEntity();
		if (entity != null) {
			tvUserLogin.setText(entity.getUiNick());
			tvUserLogin.setTextColor(Color.parseColor("#008bcc"));
			// The default head drawable is passed along with the user's image address.
			ImageLoaderUtil.display(ibtnUserHead, entity.getUiHeadImage(),R.drawable.right_menu_user_head_default);
		} else {
			tvUserLogin.setText("用户登录");
			ibtnUserHead.setImageResource(R.drawable.right_menu_user_head_default);
			tvUserLogin.setTextColor(Color.parseColor("#727272"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the header every time the fragment resumes, after the views from onCreateView
		// exist.
		setUserName();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llSettingLayout:// 设置
			SettingActivity.settingLauncher(getActivity());
			break;
		case R.id.llMessageLayout:// 消息
			MessageActivity.launcher(getActivity());
			break;
		case R.id.llCollectionLayout:// 收藏
			Intent intent = new Intent(getActivity(),CollectionPagerActivity.class);
			startActivity(intent);
			break;
		case R.id.ibtnUserHeadClick:// 用户登录
			// The account screen opens only when LoginHelper.login returns true.
			if (LoginHelper.login(getActivity(), true)) {
				AccountManagerActivity.launcher(getActivity());
			}
			break;
		}
	}
}
