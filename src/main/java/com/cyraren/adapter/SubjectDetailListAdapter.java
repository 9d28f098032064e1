/*
 * Fills subject detail rows through PowerAdapter: the constructor registers a ViewBinder that
 * receives a row's child views and handles each one by its id. On each call the binder reads up to
 * three picture URLs from the item. Depending on the child it received, it then loads an image,
 * hides or shows a frame, or attaches a click listener carrying the item and picture index.
 * addList and clearAdapter pass through to PowerAdapter's own addAll and clear.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.cyraren.activity.R;
import com.cyraren.entity.SubjectDetailImgEntity;
import com.cyraren.entity.SubjectDetailListEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;

public class SubjectDetailListAdapter extends PowerAdapter<SubjectDetailListEntity> {

	public SubjectDetailListAdapter(Context context, int resource, int[] resId,Class<?> clazz, String[] columnName) {
		super(context, resource, resId, clazz, columnName);
		// viewBinder is a field initializer, which Java runs after super returns and before this
		// line, so it is not null here.
		setViewBinder(viewBinder);
	}

	PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View itemView, int position) {
			final SubjectDetailListEntity subjectDetailListEntity = SubjectDetailListAdapter.this.getItem(position);
			final ArrayList<SubjectDetailImgEntity> imgUrls = subjectDetailListEntity.getPics();
			String imageUrlOne = "";
			String imageUrlTwo = "";
			String imageUrlThree = "";
			// Each index is read in its own try, so a missing picture leaves only that URL empty;
			// example: two pictures fill URLs one and two and the third stays empty. A null list
			// leaves all three empty.
			try {
				imageUrlOne = imgUrls.get(0).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				imageUrlTwo = imgUrls.get(1).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				imageUrlThree = imgUrls.get(2).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			switch (itemView.getId()) {
			case R.id.ivSubjectImgOne:
				ImageView ivSubjectImgOne = (ImageView)itemView;
				// An empty URL loads nothing here; the matching frame case hides that frame
				// instead.
				if(!TextUtils.isEmpty(imageUrlOne)){
					ImageLoaderUtil.display(ivSubjectImgOne, imageUrlOne);
				}
				break;
			case R.id.ivSubjectImgTwo:
				ImageView ivSubjectImgTwo = (ImageView)itemView;
				if(!TextUtils.isEmpty(imageUrlTwo)){
					ImageLoaderUtil.display(ivSubjectImgTwo, imageUrlTwo);
				}
				break;
			case R.id.ivSubjectImgThree:
				ImageView ivSubjectImgThree = (ImageView)itemView;
				if(!TextUtils.isEmpty(imageUrlThree)){
					ImageLoaderUtil.display(ivSubjectImgThree, imageUrlThree);
				}
				break;
			case R.id.subjectFrameOne:
				// Visibility is set both ways so the result does not depend on the frame's earlier
				// state.
				if(TextUtils.isEmpty(imageUrlOne)){
					itemView.setVisibility(View.GONE);
				}else{
					itemView.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.subjectFrameTwo:
				if(TextUtils.isEmpty(imageUrlTwo)){
					itemView.setVisibility(View.GONE);
				}else{
					itemView.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.subjectFrameThree:
				if(TextUtils.isEmpty(imageUrlThree)){
					itemView.setVisibility(View.GONE);
				}else{
					itemView.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ibtnSubjectImgOne:
				itemView.setOnClickListener(new ItemClick(subjectDetailListEntity, 0));
				break;
			case R.id.ibtnSubjectImgTwo:
				itemView.setOnClickListener(new ItemClick(subjectDetailListEntity, 1));
				break;
			case R.id.ibtnSubjectImgThree:
				itemView.setOnClickListener(new ItemClick(subjectDetailListEntity, 2));
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Listener for one picture button; holds the item and the picture index, 0 to 2, matching the
	 * button it was set on.
	 */
	public class ItemClick implements View.OnClickListener {

		SubjectDetailListEntity subjectDetailListEntity;
		int index;

		public ItemClick(SubjectDetailListEntity subjectDetailListEntity, int index) {
			this.subjectDetailListEntity = subjectDetailListEntity;
			this.index = index;
		}

		@Override
		public void onClick(View v) {

		}

	}

	@Clear
	public void clearAdapter() {
		clear();
	}

	@Add
	public void addList(ArrayList<SubjectDetailListEntity> alCollection) {
		addAll(alCollection, true);
	}

}
