/*
 * Shows a list of StyleBean entries in a RecyclerView. Each row shows the bean's name, a
 * circle-cropped image that Glide loads from the bean's style id, and a mask and icon that appear
 * only when the bean is selected. Tapping a row reports its position to an optional listener. The
 * adapter reads the caller's list on every bind, so changes to the list or to a bean's selected
 * flag appear only after the caller notifies the adapter.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.model.StyleBean;

import java.util.List;

public class WatchStyleAdapter extends RecyclerView.Adapter<WatchStyleAdapter.VH> {

    /**
     * The constructor stores the caller's list reference, so adapter positions index straight into
     * that list.
     */
    public final List<StyleBean> items;
    /**
     * May be null, and taps are then ignored.
     */
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public WatchStyleAdapter(@NonNull List<StyleBean> items, @Nullable OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e3, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        StyleBean bean = items.get(position);
        holder.nameText.setText(bean.getName());

        // Glide is bound to the row's context, and CircleCrop crops the loaded image to a circle
        // before it is set.
        Glide.with(holder.itemView.getContext())
                .load(bean.getStyleId())
                .transform(new CircleCrop())
                .into(holder.styleImage);
        // Both branches set visibility because a recycled holder would otherwise keep the marker
        // of the row it showed before.
        if (bean.isSelected()) {
            holder.selectedMask.setVisibility(View.VISIBLE);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMask.setVisibility(View.GONE);
            holder.selectedIcon.setVisibility(View.GONE);
        }

        // The lambda captures the position passed to this bind, and that value is what the
        // listener receives.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so later binds do not repeat
     * findViewById.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView styleImage;
        public View selectedMask;
        public ImageView selectedIcon;
        public TextView nameText;

        public VH(@NonNull View itemView) {
            super(itemView);
            styleImage = itemView.findViewById(R.id.u5);
            selectedMask = itemView.findViewById(R.id.Gc);
            selectedIcon = itemView.findViewById(R.id.y4);
            nameText = itemView.findViewById(R.id.ya);
        }
    }
}
