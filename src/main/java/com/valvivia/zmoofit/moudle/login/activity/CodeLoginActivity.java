/*
 * Screen with its own layout and a bound CountDownButton; it adds no title setup and no click
 * handling of its own.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.CountDownButton;

public class CodeLoginActivity extends ProgressDialogActivity {

    @Override
    public int getLayoutId() {
        return R.layout.U;
    }

    @Override
    public void initTitle() {

    }

    @BindView(R.id.v)
    CountDownButton countDownButton;

}
