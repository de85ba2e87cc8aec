/*
 * Lists device languages and sends the chosen one to the connected device. A tap updates the
 * adapter's selection at once, starts an 8-second timeout and calls HBManager.setLanguage. The
 * registered SetLanguageCallBack then either saves the language and closes the screen, or reverts
 * the selection. The adapter's selection is the shared state: onSuccess reads it, and a failure
 * resets it to LocalLanguageMap's selected language.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.LanguageMessageEvent;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.LanguageAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.SetLanguageCallBack;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;
import com.valvivia.zmoofit.util.ui.ToastUtil;

public class LanguageActivity extends ProgressDialogActivity {

    @BindView(R2.id.lv_list_view)
    ListView listView;
    public LanguageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initTitle() {
        adapter = new LanguageAdapter(getApplicationContext(), LocalLanguageMap.getSelectedLanguage(), LocalLanguageMap.getSupportedLanguages());
        listView.setAdapter(adapter);
        // With no device connected, a tap only shows a toast and leaves the selection unchanged.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!HBManager.getInstance().isDeviceConnected()) {
                ToastUtil.show(getApplicationContext(), R.string.device_not_connected);
                return;
            }
            LocalLanguageMap.LocalLanguage item = adapter.getItem(position);
            adapter.setSelectedLanguage(item.content);
            // The timeout and the device request start only after the progress dialog has been
            // hidden.
            hideProgressDialogThen(() -> {
                startTimeout();
                HBManager.getInstance().setLanguage(item.deviceId);
            });
        });
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addSetLanguageCallBack(languageCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeSetLanguageCallBack(languageCallBack);
        CommonUtil.removeCallback(timeoutRunnable);
    }

    /**
     * Gives the device 8000 ms to answer before the request is treated as failed.
     */
    public final void startTimeout() {
        CommonUtil.postDelayed(timeoutRunnable, 8000);
    }

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onSetLanguageFailed();
        }
    };

    /**
     * Reached from the timeout or from onComplete; it cancels the timeout and restores the
     * previous selection in the list.
     */
    private void onSetLanguageFailed() {
        CommonUtil.removeCallback(timeoutRunnable);
        adapter.setSelectedLanguage(LocalLanguageMap.getSelectedLanguage());
        showDefaultLoadingDialog();
    }

    /**
     * Registered in onCreated and removed in onRelease, so replies arrive only while the screen is
     * alive.
     */
    public SetLanguageCallBack.ICallBack languageCallBack = new SetLanguageCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.info(R.string.set_language_success);
            LanguageMessageEvent.create(adapter.getSelectedLanguage()).post2EventBus();
            LocalLanguageMap.LocalLanguage language = LocalLanguageMap.getLanguage(adapter.getSelectedLanguage());
            if (language != null) {
                DataManager.setDeviceLanguage(language.deviceId);
            }
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        // Treated as a failure reply, which reverts the selection.
        @Override
        public void onComplete() {
            LogUtil.error(R.string.set_language_failed);
            LanguageActivity.this.onSetLanguageFailed();
        }
    };
}
