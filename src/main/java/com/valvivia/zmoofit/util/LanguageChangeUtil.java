package com.valvivia.zmoofit.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.adapter.AppLanguageAdapter;

import java.util.Locale;

/**
 * App 语言切换工具类
 * <p>
 * The app language is the one saved in AppLocalData, or the system language when none is saved or
 * the saved one follows the system.
 */
public class LanguageChangeUtil {

    public static Locale getAppLocale() {
        String localeTag = AppLocalData.getInstance().getAppLanguage();
        if (!TextUtils.isEmpty(localeTag)) {
            AppLanguageAdapter.Language language = AppLanguageAdapter.Language.fromLocaleTagOrDefault(localeTag);
            if (language != AppLanguageAdapter.Language.FOLLOW_SYSTEM) {
                return new Locale(language.getLanguageCode(), language.getCountry());
            }
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * Puts the app language into the application's resources, with its layout direction.
     */
    public static void applyLanguage() {
        Resources resources = App.getInstance().getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getAppLocale();
        config.setLayoutDirection(locale);
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * When the application's resources are not in the app language (it was changed since they were
     * set), applies it and recreates the activity so that it shows in that language.
     */
    public static void restartIfLanguageChanged(BaseActivity activity) {
        Locale current = App.getInstance().getResources().getConfiguration().locale;
        if (getAppLocale().equals(current)) {
            return;
        }
        applyLanguage();
        activity.recreate();
    }
}
