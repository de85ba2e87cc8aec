/*
 * Menu screen with two items that each open QuickReplyListActivity, passing flag 1 for SMS replies
 * or flag 2 for phone call replies; the click wiring comes from QuickReplyActivity_ViewBinding.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;

public class QuickReplyActivity extends ProgressDialogActivity {
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.u3)
    protected ItemLayout itemQuickReplySms;
    @BindView(R.id.t3)
    protected ItemLayout itemQuickReplyPhone;

    @Override
    public int getLayoutId() {
        return R.layout.x0;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.u3, R.id.t3})
    public void onBindClick(View v) {
        // flag 1: SMS replies, flag 2: phone call replies
        if (v.getId() == R.id.u3) {
            // The flag travels as the "flag" intent extra, which QuickReplyListActivity reads with
            // 1 as its default.
            QuickReplyListActivity.launch(this, 1);
        } else if (v.getId() == R.id.t3) {
            QuickReplyListActivity.launch(this, 2);
        }
    }
}
