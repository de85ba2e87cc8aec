package com.valvivia.zmoofit.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView 适配器
 * <p>
 * Each row is one layout, bound through ViewHolder in convert. The list setters don't notify;
 * callers call notifyDataSetChanged.
 */
public abstract class ViewAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    public int layoutId;

    public ViewAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public ViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
        this.layoutId = layoutId;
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
        Context inflateContext = context != null ? context : parent.getContext();
        ViewHolder holder = ViewHolder.from(inflateContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getRootView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }
}
