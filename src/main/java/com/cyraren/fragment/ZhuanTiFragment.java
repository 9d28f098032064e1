/*
 * Shows one topic screen: a header with the topic's image, title and subtitle above a list of its
 * news items. onActivityCreated takes themeId from the launching intent and builds the header. It
 * then sets up two loaders keyed by that id: ZhuanTiThemeAction fills the header, and
 * ZhuanTiAction is handed to the base list setup together with ZhuanTiAdapter. startRefresh
 * reloads both. An item click first records the item as read, in ReadRememberDao and in an
 * in-memory id list, and then opens a screen chosen by the item's type codes.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.ZhuanTiAction;
import com.cyraren.action.ZhuanTiThemeAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.adapter.ZhuanTiAdapter;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.entity.ZhuanTiThemeEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.utils.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZhuanTiFragment extends BaseListFragment {
    private ImageButton btnBack;
    
    private ImageView head_img;
    private TextView head_title;
    private TextView head_subTitle;
    
    @Override
    public int setContentView() {
        return R.layout.zhuanti_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        super.initNotDataView();
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Must run after the fragment's view exists, since it looks up the title bar through
     * getView(); onActivityCreated calls it at that point.
     */
    private void initTitle() {
    // 标题
    ((TextView) this.getView().findViewById(R.id.tvTitle)).setText("专   题");
    btnBack = (ImageButton) this.getView().findViewById(R.id.btnBack);
    btnBack.setBackgroundResource(R.xml.title_back_icon_click);
    btnRight = (ImageButton) this.getView().findViewById(R.id.btnRight);
    btnRight.setVisibility(View.GONE);
    btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the screen was opened from an outside link, HomeActivity is started before this
            // activity finishes.
            if(isProprietary) {
                HomeActivity.launcher(getActivity());
            }
            getActivity().finish();
        }
    });
}
    private String themeId;

    private ZhuanTiThemeAction themeAction;
    public boolean isProprietary = false;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //外部链接到专题
        if(getActivity().getIntent().getData() != null){
            List<String> strList = getActivity().getIntent().getData().getPathSegments();
            // Only the first path segment of the link is used, as the theme id.
            if(strList.size() > 0){
                themeId  =  strList.get(0);
                isProprietary = true;
            }
        }
        
        //内部跳转
        Bundle bundle = getActivity().getIntent().getExtras();
        // Extras win over the link when they carry "themeId"; extras without it keep the id taken
        // from the link.
        if(bundle != null)
        {
            themeId = bundle.getString("themeId", themeId);
        }
        
        
        initTitle();
        
        // The header is inflated hidden and only becomes visible when theme data arrives, so a
        // failed or empty load leaves no blank header on screen.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.zhuanti_top_layout, null);
        head_img = (ImageView) view.findViewById(R.id.ivzhuanti_img);
        head_title = (TextView) view.findViewById(R.id.tvzhuanti_title);
        head_subTitle = (TextView) view.findViewById(R.id.tvzhuanti_subTitle);
        view.setVisibility(View.GONE);
        listView.addXHeadView(view, false);
        listView.showHeadView();
        
        themeAction = new ZhuanTiThemeAction(getActivity());
        themeAction.initInfo(themeId);
        themeAction.setTaskListener(new BaseAction.TaskListener(){

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                ZhuanTiThemeEntity entity = (ZhuanTiThemeEntity) themeAction.getData();
                // A null entity leaves the header hidden and the no-data view as it was.
                if(entity != null){
                    view.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.display(head_img, entity.getImgUrl(), R.drawable.list_default);
                    head_title.setText(entity.getTitle());
                    head_subTitle.setText(entity.getSubTitle());
                    uiNotDataView.gone();
                    
                }
            }
        });
        
        adapter = new ZhuanTiAdapter(getActivity());
        action = new ZhuanTiAction(getActivity());
        action.initInfo(themeId);
        super.initList(action, null, adapter);
        
        // The header data is loaded separately from the list, so startRefresh below has to reload
        // it again itself.
        themeAction.loadList(true);
        
        // Seeds the read ids from storage, so items already read in earlier sessions are not saved
        // a second time.
        readDao = new ReadRememberDao(getActivity());
        readEntitys.clear();
        readEntitys.addAll(readDao.findAllNews());
    }
    
    @Override
    public void startRefresh() {
        super.startRefresh();
        themeAction.loadList(true);
    }

    private ZhuanTiAdapter adapter;
    private ZhuanTiAction action;
    ReadRememberDao readDao;

    /**
     * Ids of items marked read; new ids go to the front.
     */
    private ArrayList<String> readEntitys = new ArrayList<String>();
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Any exception in this handler, for example from a null type code, is caught and dropped,
    	// so the click simply stops there.
    	try {
    	    super.onItemClick(parent, view, position, id);
            // The list position counts the header view added in onActivityCreated, so one is
            // subtracted to get the adapter index; position 1 maps to item 0.
            NewsEntity entity = (NewsEntity)adapter.getItem((position-1));
            if(!readEntitys.contains(entity.getId())){
                ReadRememberEntity readEntity = new ReadRememberEntity();
                readEntity.setColumnId("NEWS");
                readEntity.setNewsId(entity.getId());
                Date date = new Date();
                // Local time to the second, in the pattern shown.
                Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                readEntity.setDateTime(formatter.format(date));
                adapter.updateRead(entity.getId());
                
                readEntitys.add(0, entity.getId());
                readDao.save(readEntity);
            }
            // newsType 1001 branches again on attributeOfNew, 1005 opens the item's link URL, 1003
            // opens the photo browser, and any other value opens nothing.
            String newsType = entity.getNewsType();
            //图文
            if(newsType.equals("1001")) {
                String attributeOfNew = entity.getAttributeOfNew();
                if(attributeOfNew.equals("300002")
                        || attributeOfNew.equals("300001")
                        || attributeOfNew.equals("300003")){ //内容页
                    NewsDetailActivity.newsLauncher(getActivity(),Utils.copyToCollection(entity),entity.getId());
                } else if(attributeOfNew.equals("300006")) {
                    SubjectPhotoBrowserActivity.launcher(view.getContext(),Utils.copyToCollection(entity),entity.getId()+"",0,entity.getSubTitle());
                }
                //链接
            } else if(newsType.equals("1005")) {
                WapDetailActivity.wapLauncher(getActivity(), entity.getShortTitle(), entity.getLinkUrl());
            } 
            else if(newsType.equals("1003")) {//组图
                SubjectPhotoBrowserActivity.launcher(view.getContext(),Utils.copyToCollection(entity),entity.getId()+"",0,entity.getSubTitle());
            } 
    	} catch(java.lang.Exception ec){}
    }
}
