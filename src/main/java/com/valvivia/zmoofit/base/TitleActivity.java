/*
 * Activity base whose TitleLayout is bound to R.id.j8. Clicks on that layout go to onBackClicked,
 * and the title setters write their text into it.
 */
package com.valvivia.zmoofit.base;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * 带有 TitleLayout 的 Activity
 */
public abstract class TitleActivity extends BaseActivity {
    @BindView(R.id.j8)
    public TitleLayout titleLayout;

    @Override
    public void initTitleListeners() {
        // Guarded because the field is null until the binding has assigned it.
        if (titleLayout != null)
            titleLayout.setOnClickListener(v -> onBackClicked());
    }

    /**
     * 返回事件
     */
    public void onBackClicked() {
        // The default only logs, so a subclass must override this for the back click to do
        // anything more.
        LogUtil.e("返回事件");
    }

    public void setTitleRes(@StringRes int res) {
        if (titleLayout != null) titleLayout.setTextTitle(getString(res));
    }

    public void setTitleText(CharSequence text) {
        if (titleLayout != null) titleLayout.setTextTitle(text);
    }

    /**
     * Unlike the two title setters, this one has no null check and needs titleLayout already
     * bound.
     */
    public void setRightVisible(boolean visible) {
        titleLayout.setVisibleRight(visible);
    }
}
