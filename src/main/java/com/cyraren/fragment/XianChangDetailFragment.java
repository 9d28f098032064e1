/*
 * Shows one live-report thread: a header with its title and its browse, report and comment counts,
 * a list of report items, an advert banner that hides itself after a few seconds, and a comment
 * bar. onActivityCreated takes the thread id from a link path or the intent extras. It then builds
 * the advert, header and comment actions, and the base list drives the advert action along with
 * the item action. startRefresh reloads the header together with the list. Touching an item calls
 * ontouch, which shows a popup offering copy, share and related news; onClick handles those
 * choices using the item that ontouch stored. The comment count in tvRight is set from the header,
 * raised by addComment after a post, and raised by the receiver while the comment screen is open.
 */
package com.cyraren.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.CommentAction;
import com.cyraren.action.XCAdvAction;
import com.cyraren.action.XianChangDetailItemAction;
import com.cyraren.action.XianChangDetialAction;
import com.cyraren.activity.CommentActivity;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.adapter.XianChangDetailAdapter;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.entity.XianChangDetailEntity;
import com.cyraren.entity.XianChangDetailItemEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.help.ShareUtil;
import com.cyraren.utils.Utils;
import com.cyraren.view.PopupWindowTools;
import com.cyraren.view.UICommentInputView;

import java.util.ArrayList;
import java.util.List;

public class XianChangDetailFragment extends BaseListFragment implements
		View.OnClickListener, XianChangDetailActivity.ITouchListener {
	/**
	 * Thread id, taken from a link path or the "xcId" extra; the detail, item and advert actions
	 * are built with it, so it must be set before the init calls below run.
	 */
	private String xcId;
	private String columnId;

	private XCAdvAction advAction;
	public View bottomView, titleView, llRight,reportTitleView;

	private UICommentInputView uiCommentView;
	private TextView tv_browses, tv_report_num, tv_report_title;
	private CommentAction commentAction;
	private XianChangDetailItemAction listAction;
	private XianChangDetailAdapter adapter;
	private XianChangDetialAction topAction;
	ImageView advImage;
	private TextView tvRight;
	private ImageButton leftBtn;
	/**
	 * Text clipboard used by the copy option in the item popup.
	 */
	private ClipboardManager cmb = null;
	private View ibtnInput;
	/**
	 * Item last touched in the list; ontouch sets it, and the popup's copy, share and related-news
	 * options read it.
	 */
	private XianChangDetailItemEntity entity;
	View advView;
	private ImageView ivCloseAdv;
	private View popWindow;
	private LinearLayout llcopy, llshare, llNewsDetail, llPopupLayout;
	private PopupWindowTools popupWindowTools;
	private String title;
	/**
	 * Header data from the last successful load; sharing needs it, so share only closes the popup
	 * until the header has arrived.
	 */
	private XianChangDetailEntity detailEntity = null;
	/**
	 * True when the screen was opened from a link; back then launches the home screen before
	 * finishing.
	 */
	public boolean isProprietary = false;

	@Override
	public int setContentView() {

		return R.layout.xianchang_detail_fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A link's first path segment supplies the id and marks the screen as opened from a link.
		// The extras read below run afterwards, so an "xcId" extra wins over the link.
		if (getActivity().getIntent().getData() != null) {
			List<String> str = getActivity().getIntent().getData()
					.getPathSegments();
			if (str.size() > 0) {
				xcId = str.get(0);
				isProprietary = true;
			}
		}
		Bundle bundle = getActivity().getIntent().getExtras();
		if (bundle != null) {
			// A bundle without "xcId" keeps the id taken from the link.
			xcId = getActivity().getIntent().getExtras().getString("xcId", xcId);
			columnId = getActivity().getIntent().getExtras()
					.getString("columnId");
		}

		// Order matters: initAdv builds advAction from columnId and xcId, so it needs the values
		// read above, and initList below needs advAction to exist; initScropView finds the text
		// views that the header callback writes to.
		initTitle();
		initAdv();
		initScropView();
		adapter = new XianChangDetailAdapter(getActivity());
		adapter.setTouchListener(this);
		topAction = new XianChangDetialAction(getActivity(), xcId);
		topAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// Each field is written only when its value is non-empty, so a missing count keeps
				// the earlier text, such as the "0" that initTitle puts in tvRight.
				Object data = topAction.getData();
				if (data != null) {
					detailEntity = (XianChangDetailEntity) data;
					String browses = detailEntity.getBrowses();
					title = detailEntity.getNsTitle();
					String reportNum = detailEntity.getReports();
					String comments = detailEntity.getComments();

					if (!TextUtils.isEmpty(browses)) {
						tv_browses.setText(detailEntity.getBrowses());
					}
					if (!TextUtils.isEmpty(title)) {
						tv_report_title.setText(title);
					}
					if (!TextUtils.isEmpty(reportNum)) {
						tv_report_num.setText(reportNum);
					}
					if (!TextUtils.isEmpty(comments)) {
						tvRight.setText(comments);
					}
				}
			}
		});
		cmb = (ClipboardManager) getActivity().getSystemService(
				Context.CLIPBOARD_SERVICE);
		listAction = new XianChangDetailItemAction(getActivity(), xcId);
		super.initList(listAction, advAction, adapter);
		// The popup view is inflated once and reused; before each show, ontouch only resizes it
		// and toggles the related-news row.
		popWindow = LayoutInflater.from(getActivity()).inflate(
				R.layout.comment_item_popupwindown, null);
		llPopupLayout = (LinearLayout) popWindow
				.findViewById(R.id.llPopupLayout);
		llcopy = (LinearLayout) popWindow.findViewById(R.id.llcopy);
		llshare = (LinearLayout) popWindow.findViewById(R.id.llshare);
		llNewsDetail = (LinearLayout) popWindow.findViewById(R.id.llNewsDetail);
		// Stays hidden until ontouch finds that the touched item has a positive related news id.
		llNewsDetail.setVisibility(View.GONE);
		llcopy.setOnClickListener(this);
		llshare.setOnClickListener(this);
		llNewsDetail.setOnClickListener(this);
		popupWindowTools = new PopupWindowTools(getActivity(), popWindow);

	}

	@Override
	public void startRefresh() {
		// Reloads the header counts each time a list refresh starts.
		super.startRefresh();
		topAction.execute(true);
	}

	@SuppressWarnings("deprecation")
	private void initTitle() {

		leftBtn = (ImageButton) getView().findViewById(R.id.btnBack);
		leftBtn.setBackgroundResource(R.xml.title_back_icon_click);
		llRight = getView().findViewById(R.id.llRight);
		tvRight = (TextView) getView().findViewById(R.id.tvRight);
		// The comment count starts at zero, so addComment and the receiver have a number to add to
		// before the header loads.
		tvRight.setText("0");

		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XianChangDetailFragment.this.onClick(v);
			}
		});
		llRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the comment screen, then listens for "actionXc" so that comments posted
				// there raise the count shown here.
				CommentActivity.commentLauncher(getActivity(), xcId, "", true);
				// A non-null filter means the receiver is already registered; unregistering first
				// keeps a single registration however many times this is tapped.
				if (filter != null) {
					getActivity().unregisterReceiver(receiver);
				}
				filter = new IntentFilter();
				filter.addAction("actionXc");
				getActivity().registerReceiver(receiver, filter);

			}
		});

	}

	private void initAdv() {

		advView = getView().findViewById(R.id.adver_page_wrapper);
		ivCloseAdv = (ImageView) getView().findViewById(R.id.ivCloseAdv);
		ivCloseAdv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				advView.setVisibility(View.GONE);
			}
		});
		advImage = (ImageView) getView().findViewById(R.id.iv_xc_report_adv);

		advAction = new XCAdvAction(getActivity(), "1003", columnId, xcId);
		advAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				Object data = advAction.getData();
				if (data != null) {
					@SuppressWarnings("unchecked")
					final ArrayList<AdvEntity> entities = (ArrayList<AdvEntity>) data;
					// Only the first advert is used; an empty list leaves the banner's visibility
					// unchanged.
					if (entities != null && entities.size() > 0) {
						final AdvEntity entity = entities.get(0);
						advView.setVisibility(View.VISIBLE);
						advImage.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Utils.AdvSkipt(entity.getWebUrl(),
										entity.getTitle(),
										advImage.getContext());
							}
						});
						ImageLoaderUtil.display(advImage, entities.get(0)
								.getImgUrl());
						// 3秒后隐藏
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								((View) ivCloseAdv.getParent())
										.setVisibility(View.GONE);
							}
						}, 3 * 1000);
					}
				}
			}
		});
	}

	private void initScropView() {

		bottomView = getView().findViewById(R.id.llCommentBarLayout);
		titleView = getView().findViewById(R.id.titleLayout);
		reportTitleView = getView().findViewById(R.id.report_title);

		uiCommentView = (UICommentInputView) getView().findViewById(
				R.id.uiCommentView);
		uiCommentView
				.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

					@Override
					public void showState(boolean isShow) {
						// While the comment input is shown, the back, count and input buttons are
						// locked so they can't fire under it; hiding the input unlocks them.
						if (isShow) {
							disableView();
						} else {
							enableView();
						}
					}

					@Override
					public void submit(String comment) {
						// The progress shown here is replaced by the result message in
						// commentAction's callback.
						alertView.showProgress(R.string.status_sending);
						commentAction.submitXCComment(comment, xcId);
					}
				});
		commentAction = new CommentAction(getActivity());
		commentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object data = commentAction.getData();
				if (data != null) {
					StatusEntity status = (StatusEntity) data;
					// Only the exact status "Success" counts as posted: the input is cleared and
					// the count goes up by one. Any other status shows the status entity's data
					// text, and no data at all shows the generic failure.
					if (status.getStatus().equals("Success")) {
						uiCommentView.submitFinish();// 发布成功,清除评论uiComent信息
						addComment(1);
						alertView
								.show(R.drawable.request_success,
										R.string.status_comment_success);
					} else {
						alertView.show(R.drawable.network_error,
								status.getData());
					}
				} else {
					alertView.show(R.drawable.network_error,
							R.string.status_comment_fail);
				}
				// Runs on every outcome, undoing the disableView from onPreExecute.
				enableView();
			}
		});
		tv_browses = (TextView) getView().findViewById(R.id.tv_xc_browses);
		tv_report_num = (TextView) getView().findViewById(R.id.tv_xc_reportNum);
		tv_report_title = (TextView) getView().findViewById(R.id.tv_xc_title);
		ibtnInput = bottomView.findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);
	}

	/**
	 * Adds cNum to the count in tvRight. For example, "12" with cNum 1 becomes "13", and empty
	 * text is read as "0" and becomes "1". Text that isn't an integer is left as it is because the
	 * parse failure is swallowed.
	 */
	public void addComment(int cNum) {
		try {
			String oldStr = tvRight.getText().toString();
			if (TextUtils.isEmpty(oldStr)) {
				oldStr = "0";
			}
			int i = Integer.parseInt(oldStr);
			String newStr = new StringBuilder().append(i + cNum).toString();
			tvRight.setText(newStr);
		} catch (NumberFormatException e) {

		}
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Calls the base loadData on every resume, not only on first creation.
		loadData();
	}

	/**
	 * Registered by the llRight click; each broadcast it receives adds one to the comment count,
	 * and a count that isn't numeric is left unchanged.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1 == null) {
				return;
			} else {
				String action = arg1.getAction();
				if (action.equals("actionXc")) {
				}
				try {
					int i = Integer.parseInt(tvRight.getText().toString()) + 1;
					tvRight.setText(new StringBuilder().append(i)
							.toString());
				} catch (Exception e) {
				}
			}

		}
	};
	/**
	 * Used only to post the delayed banner hide; its handleMessage adds nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		};
	};

	@Override
	public void ontouch(MotionEvent event, int position) {
		// Stores the touched item for the popup options handled in onClick.
		entity = (XianChangDetailItemEntity) adapter.getItem(position);
		String relationNewsId = entity.getRelationNewsId();
		if (TextUtils.isEmpty(relationNewsId)) {
			relationNewsId = "0";
		}
		// A positive related news id shows the related-news row and uses the wider popup width; an
		// empty id counts as "0" and gets the narrow width. COMPLEX_UNIT_PX returns the dimension
		// unchanged, so width is getDimension's pixel value truncated to int.
		int width;
		if (Integer.parseInt(relationNewsId) > 0) {
			llNewsDetail.setVisibility(View.VISIBLE);
			width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.scene_pop_more_width),
					getResources().getDisplayMetrics());
		} else {
			llNewsDetail.setVisibility(View.GONE);
			width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.scene_pop_width),
					getResources().getDisplayMetrics());
		}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llPopupLayout
				.getLayoutParams();
		layoutParams.width = width;
		llPopupLayout.setLayoutParams(layoutParams);

		popupWindowTools.show(event, popWindow);
	}

	@Override
	public void onClick(View arg0) {
		llcopy.setOnClickListener(this);
		llshare.setOnClickListener(this);
		llNewsDetail.setOnClickListener(this);
		switch (arg0.getId()) {
		case R.id.ibtnInput:
			uiCommentView.show();
			break;
		case R.id.llcopy:
			// 将所选内容复制到剪贴板
			cmb.setText(entity.getNsrContent());
			popupWindowTools.dismissQuickActionBar();
			break;
		case R.id.llshare:
			popupWindowTools.dismissQuickActionBar();
			// Sharing needs both the touched item and the loaded header, which supplies the short
			// URL and file; otherwise the popup just closes.
			if (entity != null && detailEntity != null) {
				ShareUtil.getStance(getActivity()).shareNews(title,
						entity.getNsrContent(), detailEntity.getNsShortUrl(),
						detailEntity.getNsiFile());
			}
			break;
		case R.id.llNewsDetail:
			popupWindowTools.dismissQuickActionBar();
			NewsDetailActivity.newsLauncher(getActivity(), null,
					entity.getRelationNewsId());
			break;
		case R.id.btnBack:
			// 通过链接打开时,先启动首页
			if (isProprietary) {
				HomeActivity.launcher(getActivity());
			}
			getActivity().finish();
			break;
		}
	}

	/**
	 * Makes the input, back and comment-count buttons unclickable; called while the comment box is
	 * shown and while a comment is being sent.
	 */
	public void disableView() {
		ibtnInput.setClickable(false);
		leftBtn.setClickable(false);
		llRight.setClickable(false);
	}

	public void enableView() {
		ibtnInput.setClickable(true);
		leftBtn.setClickable(true);
		llRight.setClickable(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver was never registered, which happens when the
		// comment screen was never opened from here; the catch absorbs that.
		try {
			if (receiver != null)
				getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Non-null once the llRight click has registered the receiver.
	 */
	IntentFilter filter = null;

}
