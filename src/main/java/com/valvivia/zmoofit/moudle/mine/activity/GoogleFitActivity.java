/*
 * Screen with a single item row bound to itemGoogleFit; a click on it is routed through
 * OnClickEvent to handleGoogleFitClick, and activity results are passed straight to the
 * superclass.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;

public class GoogleFitActivity extends ProgressDialogActivity {

    @BindView(R.id.x2)
    ItemLayout itemGoogleFit;

    @Override
    public int getLayoutId() {
        return R.layout.E;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handleGoogleFitClick() {
    }

    /**
     * Only one id is listed, so every click arriving here comes from the item row and no id check
     * is needed.
     */
    @OnClick({R.id.x2,})
    public void OnClickEvent(View view) {
        handleGoogleFitClick();
    }


}
