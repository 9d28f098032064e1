/*
 * Replacement for the AndBase library's field-binding list adapter; only what this app calls.
 */
package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of beans in rows inflated from one layout: the bean field fieldNames[i] is written
 * as text into the TextView viewIds[i], then the ViewBinder, if set, is called for each of those
 * views.
 */
public class PowerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int itemLayout;
    private final int[] viewIds;
    private final Field[] fields;
    private final List<T> items = new ArrayList<T>();
    private ViewBinder viewBinder;

    public PowerAdapter(Context context, int itemLayout, int[] viewIds, Class<?> itemClass, String[] fieldNames) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.viewIds = viewIds;
        this.fields = new Field[viewIds.length];
        for (int i = 0; i < viewIds.length && i < fieldNames.length; i++) {
            try {
                fields[i] = itemClass.getDeclaredField(fieldNames[i]);
                fields[i].setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException(itemClass.getName() + " has no field " + fieldNames[i], e);
            }
        }
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list, boolean notify) {
        items.addAll(list);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        T item = items.get(position);
        for (int i = 0; i < viewIds.length; i++) {
            View view = row.findViewById(viewIds[i]);
            if (view == null) {
                continue;
            }
            if (fields[i] != null && view instanceof TextView) {
                Object value;
                try {
                    value = fields[i].get(item);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                ((TextView) view).setText(value == null ? "" : value.toString());
            }
            if (viewBinder != null) {
                viewBinder.binderViewValue(row, view, position);
            }
        }
        return row;
    }

    /**
     * Called once for each bound view of a row, after its text is set.
     */
    public interface ViewBinder {
        void binderViewValue(View parentView, View itemView, int position);
    }
}
