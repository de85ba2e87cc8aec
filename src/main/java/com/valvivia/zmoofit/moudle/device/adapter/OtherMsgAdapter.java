/*
 * Lists apps with an icon, a name and an on/off switch, hiding the separator line on the last row.
 * A user toggle updates the AppInfo and writes it back into the list. It then stores the new state
 * in DataManager under the app's package name.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AppInfo;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

/**
 * 其他消息类型及其开关
 */
public class OtherMsgAdapter extends ViewAdapter<AppInfo> {

    public OtherMsgAdapter(Context context, List<AppInfo> list) {
        super(context, list, R.layout.C3);
    }

    @Override
    public void convert(ViewHolder holder, final AppInfo appInfo, final int position) {
        MsgItemLayout item = (MsgItemLayout) holder.findView(R.id.Z2);
        item.setChecked(appInfo.isOpen());
        item.setVisibleLine(!(position == getCount() - 1));
        item.setIcon(appInfo.getAppIcon());
        item.setTime(appInfo.getAppName());
        item.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes that do not come from a press, such as programmatic setChecked calls,
                // are ignored, so binding a row never writes to DataManager.
                if (!buttonView.isPressed()) {
                    return;
                }

                appInfo.setOpen(isChecked);

                getItems().set(position, appInfo);

                DataManager.updateFavoriteList(appInfo.getPackageName(), isChecked);
            }
        });
    }
}
