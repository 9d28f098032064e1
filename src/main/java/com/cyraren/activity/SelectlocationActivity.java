/*
 * Loads provinces through ProvinceAction, sorts them by the pinyin head string of each name and
 * lists them, returning the chosen province to the caller as an activity result. A QuickContactBar
 * lets the user jump to the first province whose alpha key matches a letter, and that letter is
 * shown in an overlay that a Timer task hides one second later. The Timer runs its tasks off the
 * main thread, so the hide is posted as MESSAGE_HIDE_PANEL to the Handler, which changes the view
 * on the thread that created it.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.R;
import com.cyraren.action.BaseAction;
import com.cyraren.action.ProvinceAction;
import com.cyraren.adapter.SelectionLocationAdapter;
import com.cyraren.entity.ProvinceEntity;
import com.cyraren.fragment.NewsLocalFragment;
import com.cyraren.utils.PinYinUnits;
import com.cyraren.utils.QuickContactBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectlocationActivity extends XwxcBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, QuickContactBar.QuickContactBarNaviListener{
	ImageButton ibnsendcomm = null;
	SelectionLocationAdapter selectionLocationAdapter = null;
	private ListView listView;
	private ProvinceAction provinceAction;
	List<String> listold;
	ImageButton ibtnBack;
	TextView tvTitle;
	private QuickContactBar quickContactBar = null;
	/** 显示选中字母的控件 */
	private TextView showQuickLetterTextView = null;
	/** 延时隐藏字母提示的任务 */
	private ShowLetterTask showLetterTask = null;
	/** 定时器，1000毫秒后控件消失 */
	private Timer timer = new Timer();

	private static final int MESSAGE_HIDE_PANEL = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGE_HIDE_PANEL:
				showQuickLetterTextView.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectlocation_activity);

		initWidget();
	}
	public void initWidget() {
		quickContactBar = (QuickContactBar) findViewById(R.id.main_quickcontactbar);
		quickContactBar.setQuickNaviListener(this);
		showQuickLetterTextView = (TextView) findViewById(R.id.main_showletter);
		provinceAction=new ProvinceAction(SelectlocationActivity.this);
		provinceAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public void onPostExecute() {
				Object object=provinceAction.getData();
				if (object!=null) {
					// The adapter, list view and click listener are set up only when the action
					// returns a non-empty list; until then selectionLocationAdapter is null, so
					// naviToLetter skips its scan and never touches listView.
					List<Object> entitys=(List<Object>) object;
					if (entitys!=null&&entitys.size()>0) {
						Collections.sort(entitys, new PinyinHeadComparator());
						String[] arrayselectionAlbum=new String[entitys.size()];
						selectionLocationAdapter = new SelectionLocationAdapter(SelectlocationActivity.this,arrayselectionAlbum);
						selectionLocationAdapter.setList(entitys);
						listView = (ListView) findViewById(R.id.lv_local);
						listView.setAdapter(selectionLocationAdapter);
						listView.setOnItemClickListener(SelectlocationActivity.this);
					}
				}
				
			}
		});
		provinceAction.execute(true);
		ibtnBack=(ImageButton) findViewById(R.id.btnBack);
		tvTitle=(TextView) findViewById(R.id.tvTitle);
		ibtnBack.setBackgroundResource(R.xml.title_back_icon_click);
		ibtnBack.setOnClickListener(this);
		tvTitle.setText(getString(R.string.select_location_title));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finishactivity();
			break;
		}
	}
	/**
	 * requestCode comes back in the caller's onActivityResult.
	 */
	public static void launcher(Context context,int requestCode) {
		// The context must be an Activity because the result is requested through it.
		Intent intent = new Intent(context, SelectlocationActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);

		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishactivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Orders provinces by comparing the strings PinYinUnits builds from each name's head; because
	 * Collections.sort is stable, entries with equal strings keep their loaded order.
	 */
	class PinyinHeadComparator implements Comparator<Object> {
		public int compare(Object arg0, Object arg1) {
			ProvinceEntity province0 = (ProvinceEntity) arg0;
			ProvinceEntity province1 = (ProvinceEntity) arg1;
			String head0 = PinYinUnits.stringArrayToString(PinYinUnits
					.getHeadByString(province0.getName()));
			String head1 = PinYinUnits.stringArrayToString(PinYinUnits
					.getHeadByString(province1.getName()));
			return head0.compareTo(head1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
		try {
			Intent intent = new Intent();
			ProvinceEntity provinceItem = (ProvinceEntity) selectionLocationAdapter
					.getItem(arg2);
			// Names longer than four characters are cut to their first four plus "...", so a
			// six-character name comes back as four characters followed by the dots; the code goes
			// back unchanged as provinceId.
			intent.putExtra("province", provinceItem.getName().length()>4?provinceItem.getName().substring(0, 4)+"...":provinceItem.getName());
			intent.putExtra("provinceId", provinceItem.getCode());
			// The result code is NewsLocalFragment.REQUESTCODE, so the caller has to compare
			// resultCode against that constant.
			setResult(NewsLocalFragment.REQUESTCODE, intent);
			finish();
		} catch (Exception e) {
		}
		
	}
	@Override
	public void naviToLetter(String letter) {
		int position = -1;
		// Linear scan for the first item whose alpha key, taken from its pinyin head, equals the
		// tapped letter; with no match the list keeps its position but the letter is still shown.
		for (int i = 0; selectionLocationAdapter != null && i < selectionLocationAdapter.getList().size(); i++) {
			ProvinceEntity placeEntity = (ProvinceEntity) selectionLocationAdapter
					.getItem(i);
			if (placeEntity != null) {
				String head = PinYinUnits.stringArrayToString(PinYinUnits
						.getHeadByString(placeEntity.getName()));
				String firstLetter = selectionLocationAdapter.getAlpha(head);
				if (firstLetter.equals(letter)) {
					position = i;
					break;
				}
			}
		}
		if (position != -1) {
			listView.setSelection(position);
		}
		showQuickLetterTextView.setText(letter);
		showQuickLetterTextView.setVisibility(View.VISIBLE);
		// Cancelling the pending task before scheduling a new one keeps the overlay visible until
		// one second after the last letter tapped.
		if (showLetterTask != null) {
			showLetterTask.cancel();
		}
		showLetterTask = new ShowLetterTask();
		timer.schedule(showLetterTask, 1000);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so that no further hide task is posted to the handler once the screen is
		// gone.
		timer.cancel();
	}
	private class ShowLetterTask extends TimerTask {
		@Override
		public void run() {
			handler.obtainMessage(MESSAGE_HIDE_PANEL).sendToTarget();
		}
	}
}
