/*
 * Shows a horizontal history of images, each row loading one image through Glide from a value held
 * by a HistoryBean. The list passed in is used directly and typed loosely, so each element is cast
 * when it is bound.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.model.HistoryBean;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public Context context;
    /**
     * Untyped; every element is expected to be a HistoryBean, and binding casts it.
     */
    public List historyBeans;

    public HistoryAdapter(Context context, List historyBeans) {
        this.context = context;
        this.historyBeans = historyBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        // A non-HistoryBean element here would throw ClassCastException during binding.
        HistoryBean historyBean = (HistoryBean) historyBeans.get(position);
        // The value is converted to an Integer, which Glide loads as a resource id rather than a
        // path or URL.
        Glide.with(context)
                .load(Integer.valueOf(historyBean.getValue()))
                .into(holder.image);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.M2, parent, false);
        return new HistoryHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return historyBeans == null ? 0 : historyBeans.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView image;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.M4);
        }
    }
}
