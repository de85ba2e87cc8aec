/*
 * Screen that explains verification codes, opened from ForgotPwdActivity. initData lets the base
 * class run first, then joins six string resources into one text.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;

/**
 * Description: 验证码说明
 */

public class CodeExplainActivity extends LeftTitleActivity {

    @BindView(R.id.K8)
    protected TextView tvCodeExplain;

    @Override
    public int getLayoutId() {
        return R.layout.n0;
    }

    @Override
    public void initData() {
        super.initData();
        String exp1 = getString(R.string.Z5);
        String exp2 = getString(R.string.a6);
        String exp3 = getString(R.string.b6);
        String exp4 = getString(R.string.c6);
        String exp5 = getString(R.string.d6);
        String exp6 = getString(R.string.e6);
        // Lines are separated by single newlines with none at the end, e.g. "A\nB\nC\nD\nE\nF".
        String explain = exp1 + "\n" + exp2 + "\n" + exp3 + "\n"
                + exp4 + "\n" +exp5+"\n"+exp6;
        tvCodeExplain.setText(explain);
    }
}
