package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * Test screen opened from the hidden test row of the about page. Its eight buttons are bound by
 * ScoTestActivity_ViewBinding; what each one tested is not known from the rest of the app, so a
 * press is only logged.
 */
public class ScoTestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sco_test;
    }

    @Override
    public void initTitle() {
    }

    public void onClick(View view) {
        LogUtil.debug("ScoTestActivity--->>>---点击 " + getResources().getResourceEntryName(view.getId()));
    }
}
