package com.cyraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.entity.ColumnEntity;

import java.util.ArrayList;

/**
 * 左侧菜单栏目Adapter
 * 
 * numColumns is the grid's column count. The last row is filled up with blank cells so the grid
 * stays a full rectangle, e.g. 7 columns in a 3-wide grid give 9 cells. Blank cells have no item
 * (getItem returns null) and are disabled, so they cannot be tapped.
 */
public class MenuColumnAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ColumnEntity> alColumns;
    private int numColumns;

    public MenuColumnAdapter(Context context, ArrayList<ColumnEntity> alColumns, int numColumns) {
        inflater = LayoutInflater.from(context);
        this.alColumns = alColumns;
        this.numColumns = numColumns;
    }

    @Override
    public int getCount() {
        int size = alColumns.size();
        if (numColumns > 1 && size % numColumns != 0) {
            size += numColumns - size % numColumns;
        }
        return size;
    }

    @Override
    public ColumnEntity getItem(int position) {
        return position < alColumns.size() ? alColumns.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < alColumns.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_grid is the name TextView.
            convertView = inflater.inflate(R.layout.item_grid, parent, false);
        }
        ColumnEntity column = getItem(position);
        ((TextView) convertView).setText(column != null ? column.getName() : "");
        return convertView;
    }
}
