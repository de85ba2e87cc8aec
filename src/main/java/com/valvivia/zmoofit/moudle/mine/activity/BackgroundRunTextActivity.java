/*
 * Screen that shows static text from its layout; tapping the view with id D opens
 * H5LocalProtocolActivity with argument 2.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;

public class BackgroundRunTextActivity extends LeftTitleActivity {
    @Override
    public int getLayoutId() {
        return R.layout.m;
    }

    @OnClick({R.id.D})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.D) {
            H5LocalProtocolActivity.start(2, this);
        }
    }
}
