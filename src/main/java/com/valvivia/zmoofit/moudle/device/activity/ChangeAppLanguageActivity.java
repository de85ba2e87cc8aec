/*
 * Lists the app languages, preselects the saved one, and applies a tapped entry's locale to both
 * the application and activity resources. It then saves the choice as languageCode_country, and
 * after 800 ms shows a success dialog. When that dialog completes, it posts a LanguageChangeEvent
 * and finishes.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.LanguageChangeEvent;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.adapter.AppLanguageAdapter;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Locale;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;

public class ChangeAppLanguageActivity extends ProgressDialogActivity {

    public AppLanguageAdapter languageAdapter;

    @BindView(R.id.x6)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.r;
    }

    @Override
    public void initTitle() {
        languageAdapter = new AppLanguageAdapter();

        String appLang = AppLocalData.getInstance().getAppLanguage();
        int position = 0;
        AppLanguageAdapter.Language[] values = AppLanguageAdapter.Language.values();
        // The saved value has the form code + "_" + country; for example, "en" and "US" match
        // "en_US". When nothing matches, position stays 0 and the first entry is selected.
        for (int i = 0; i < values.length; i++) {
            if (appLang.equals(values[i].getLanguageCode() + "_" + values[i].getCountry())) {
                position = i;
                break;
            }
        }
        languageAdapter.setSelectedPosition(position);

        recyclerView.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                languageAdapter.setSelectedPosition(position);
                hideProgressDialog();

                AppLanguageAdapter.Language item = (AppLanguageAdapter.Language) adapter.getItem(position);

                Locale locale;
                // An empty language code means "follow the system", so the device locale is used
                // instead of building one.
                if (item.getLanguageCode().equals("")) {
                    locale = Resources.getSystem().getConfiguration().locale;
                } else {
                    locale = new Locale(item.getLanguageCode(), item.getCountry());
                }

                // Both application and activity resources are updated, so strings resolved through
                // either context use the new locale. The decor view's layout direction is also
                // updated, so right-to-left locales flip the current window.
                Resources resources = getApplication().getResources();

                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                Configuration configuration = resources.getConfiguration();
                configuration.setLayoutDirection(locale);
                configuration.locale = locale;
                resources.updateConfiguration(configuration, displayMetrics);

                Resources activityResources = getResources();
                DisplayMetrics activityMetrics = activityResources.getDisplayMetrics();
                Configuration activityConfiguration = activityResources.getConfiguration();
                activityConfiguration.setLayoutDirection(locale);
                activityConfiguration.locale = locale;
                getWindow().getDecorView().setLayoutDirection(activityConfiguration.getLayoutDirection());
                activityResources.updateConfiguration(activityConfiguration, activityMetrics);

                // Stored in the same code_country format that initTitle matches against. For the
                // system entry this is "_" followed by its country.
                AppLocalData.getInstance().setAppLanguage(item.getLanguageCode() + "_" + item.getCountry());
                // Re-runs AutoSize density conversion after the configuration update.
                AutoSize.autoConvertDensity(ChangeAppLanguageActivity.this, getSizeInDp(), isBaseOnWidth());
                CommonUtil.postDelayed(() -> showSuccessDialogThen(() -> {
                    EventBus.getDefault().post(new LanguageChangeEvent(locale));
                    dismissProgressDialog();
                    finish();
                }), 800);

            }
        });
    }
}
