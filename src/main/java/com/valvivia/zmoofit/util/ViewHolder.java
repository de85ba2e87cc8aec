/*
 * Inflates a list row layout once and caches its child views by id, so adapters can reuse rows.
 * The holder is stored as the root view's tag, which lets from hand back the same holder when a
 * recycled convertView comes in. findView fills the sparse array lazily on each id's first lookup.
 */
package com.valvivia.zmoofit.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    /**
     * Cache from view id to the view found under rootView; clear empties it, so later lookups
     * search the view tree again.
     */
    public final SparseArray views;

    public View rootView;

    /**
     * Inflates with attach set to false, so the caller adds the row to parent; the tag links the
     * root back to this holder.
     */
    public ViewHolder(Context context, ViewGroup parent, int layoutResId, int itemPosition) {
        this.views = new SparseArray(); //View id 映射
        View root = LayoutInflater.from(context).inflate(layoutResId, parent, false);  //设置root
        root.setTag(this); //绑定Tag
        rootView = root;
    }

    /**
     * A non-null convertView must have been made by this class, since its tag is cast to
     * ViewHolder; layoutResId is read only when a new holder is built.
     */
    public static ViewHolder from(Context context, View convertView, ViewGroup parent, int layoutResId, int itemPosition) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutResId, itemPosition);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public void clear() {
        this.views.clear();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A view that is not found is never served from the cache, because a stored null reads as a
     * miss and triggers another search.
     */
    public View findView(int viewId) {
        View view = (View) this.views.get(viewId);
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return view;
    }

    /**
     * A resId of 0 is skipped, leaving the current background in place.
     */
    public void setBackgroundRes(int viewId, int resId) {
        if (resId != 0) {
            findView(viewId).setBackgroundResource(resId);
        }
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
    }

    public void setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }

    /**
     * Unlike the other setters, this one tolerates an id with no view in the layout.
     */
    public void setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
