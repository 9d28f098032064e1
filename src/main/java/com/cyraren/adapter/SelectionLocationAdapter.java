package com.cyraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.entity.ProvinceEntity;
import com.cyraren.utils.PinYinUnits;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份Adapter，按拼音首字母分组
 * 
 * The list must already be sorted by pinyin initials and hold ProvinceEntity items. sections has
 * one slot per item: the letter where a new letter group starts, null elsewhere; a row shows the
 * letter header only when its slot is set.
 */
public class SelectionLocationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Object> list = new ArrayList<Object>();
    private String[] sections;

    /**
     * sections must be at least as long as the list later given to setList.
     */
    public SelectionLocationAdapter(Context context, String[] sections) {
        inflater = LayoutInflater.from(context);
        this.sections = sections;
    }

    public void setList(List<Object> list) {
        this.list = list;
        String previous = null;
        for (int i = 0; i < list.size(); i++) {
            ProvinceEntity province = (ProvinceEntity) list.get(i);
            String alpha = getAlpha(PinYinUnits.stringArrayToString(PinYinUnits
                    .getHeadByString(province.getName())));
            sections[i] = alpha.equals(previous) ? null : alpha;
            previous = alpha;
        }
        notifyDataSetChanged();
    }

    public List<Object> getList() {
        return list;
    }

    /**
     * 获取拼音首字母: the first character in upper case, "#" when it is not a letter A to Z or
     * pinyinHead is empty.
     */
    public String getAlpha(String pinyinHead) {
        if (pinyinHead == null || pinyinHead.trim().length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyinHead.trim().charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.selection_location_item, parent, false);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProvinceEntity province = (ProvinceEntity) list.get(position);
        holder.name.setText(province.getName());
        if (sections[position] != null) {
            holder.alpha.setText(sections[position]);
            holder.alpha.setVisibility(View.VISIBLE);
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView alpha;
        TextView name;
    }
}
