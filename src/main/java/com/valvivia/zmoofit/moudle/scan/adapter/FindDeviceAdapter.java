/*
 * Binds a list of BLEDevice items to rows of layout t3. Each row with a non-empty address shows
 * the device name, its address and an icon in z4. The icon is z0 for the selected row and a
 * signal-strength icon for the others. Selection is one position held in selectedPosition. Setting
 * or clearing it does not redraw any row, so the icon only changes when rows are bound again.
 */
package com.valvivia.zmoofit.moudle.scan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;

import java.util.List;

public class FindDeviceAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {

    /**
     * -1 means no row is selected; convert compares this with the holder's adapter position.
     */
    public int selectedPosition = -1;

    public FindDeviceAdapter(List<BLEDevice> list) {
        super(R.layout.t3, list);
    }

    /**
     * Empties the backing list returned by getData in place and redraws every row;
     * selectedPosition keeps its value.
     */
    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, BLEDevice item) {
        // Rows without an address are not bound, so a recycled view keeps its old content.
        if (item != null && !TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.ya, item.getDeviceName());
            helper.setText(R.id.ea, item.getDevice().getAddress());

            // 选中的项显示选中图标，其余按信号强度显示
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setBackgroundResource(R.id.z4, R.mipmap.z0);
            } else {
                helper.setBackgroundResource(R.id.z4, getSignalIcon(item.getRssi()));
            }
        }
    }

    /**
     * Maps RSSI to one of three icons with inclusive lower bounds. For example, -60 gives z2, -75
     * gives y2 and -76 gives x2.
     */
    public final int getSignalIcon(int rssi) {
        if (rssi >= -65) {
            return R.mipmap.z2;
        } else if (rssi >= -75) {
            return R.mipmap.y2;
        } else {
            return R.mipmap.x2;
        }
    }

    // 判断是否为选中状态
    public boolean isSelected(int position) {
        // The -1 test means a position of -1 never counts as selected, even when nothing is
        // selected.
        return selectedPosition != -1 && position == selectedPosition;
    }

    // 清除选中状态
    public void clearSelection() {
        setSelectedPosition(-1);
    }

    // 设置选中项的位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
