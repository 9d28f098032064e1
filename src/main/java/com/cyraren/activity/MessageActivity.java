/*
 * Shows a MessageFragment in the fragment_activity layout; launcher starts it with a slide-in
 * transition and needs an Activity context.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyraren.fragment.MessageFragment;

//我的消息
public class MessageActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);
		MessageFragment messageFragment = new MessageFragment();
		// replace() fills the xianchang_detial container, so the fragment takes up this screen's
		// content area.
		getSupportFragmentManager().beginTransaction().replace(R.id.xianchang_detial, messageFragment).commit();
	}
	
	public static void launcher(Context context){
		Intent intent = new Intent(context,MessageActivity.class);
		((Activity)context).startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}


}
