/*
 * Lists files with their name and a human-readable size, and passes a tapped file to an optional
 * listener. Files are added one at a time, with only the new row notified, or all removed at once
 * by clear.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.FileBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GpxAdapter extends RecyclerView.Adapter<GpxAdapter.ViewHolder> {
    public final List<FileBean> files = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FileBean fileBean);
    }

    public void clear() {
        files.clear();
        this.notifyDataSetChanged();
    }

    public void addFile(FileBean it) {
        // Null files are dropped so the list never holds a null entry.
        if (it == null) {
            return;
        }
        this.files.add(it);
        this.notifyItemInserted(this.files.size() - 1);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public final String formatFileSize(long size) {
        // Zero and negative sizes both show "0B", which also keeps log10 away from non-positive
        // input.
        if (size <= 0) return "0B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The power of 1024 is found from the logs: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so
        // group 1, and 1536/1024 prints as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileBean fileBean = files.get(position);

        holder.fileName.setText(fileBean.getFileName());
        holder.fileSize.setText(formatFileSize(fileBean.getFileSize()));
        // The lambda captures the file bound to this row, and the listener is read when tapped, so
        // a listener set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(fileBean);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.L2, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName, fileSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.t9);
            fileSize = itemView.findViewById(R.id.u9);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
