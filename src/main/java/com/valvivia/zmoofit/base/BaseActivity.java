/*
 * Base activity that ignores the system font size, applies a stored in-app language in debug
 * builds, and sends the user to the launcher when local app data is not initialized. It then runs
 * a fixed setup order: layout, view binding, EventBus registration, presenter, views, data, title
 * and title listeners. It also tracks itself in ActivityManager and shows a dialog when the
 * find-phone callback reports success. Its helpers pack a Map into Intent extras to start or
 * return from activities. onDestroy releases what onCreate registered.
 */
package com.valvivia.zmoofit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.eventbus.LanguageChangeEvent;
import com.valvivia.zmoofit.bean.eventbus.MessageEvent;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.moudle.device.adapter.AppLanguageAdapter;
import com.valvivia.zmoofit.moudle.launch.activity.LauncherActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.FindPhoneCallBack;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.GlobalMsgDialogHelper;
import com.valvivia.zmoofit.util.LanguageChangeUtil;
import com.valvivia.zmoofit.util.StatusBarUtil;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends CustomAdaptActivity {
    /**
     * Set to this in onCreate after the skip-init check, and cleared in onDestroy; it stays null
     * when shouldSkipInit returns true.
     */
    public Activity activity;
    /**
     * Simple name of the concrete subclass plus an arrow, used as a log prefix.
     */
    public final String logTag = getClass().getSimpleName() + "--->>>>>>";
    /**
     * The log tag under the name subclasses read; it hides the platform Activity's private TAG.
     */
    public final String TAG = logTag;

    /**
     * Checked before binding in onCreate, and unbound in onDestroy when non-null.
     */
    public Unbinder unbinder;

    //是否需要重建
    public boolean needRecreate = false;
    /**
     * Bundle key that saveRecreateFlag sets to true; needRecreate is set by onLanguageMessageEvent
     * and cleared in onSaveInstanceState once the key is written.
     */
    public final String recreateKey = "KEY_RECREATE";

    /**
     * Sets fontScale on the configuration from appContext's resources and builds a configuration
     * context from it; attachBaseContext uses it with 1.0.
     */
    public static Context createFontScaledContext(Context appContext, float scale) {
        // 获取初始 Configuration
        Configuration configuration = appContext.getResources().getConfiguration();
        // 修改字体缩放比例
        configuration.fontScale = scale;
        return appContext.createConfigurationContext(configuration);
    }

    /**
     * Registered with CallBackManager at the end of onCreate and removed in onDestroy. On success
     * it shows a global message dialog whose button stops the ringtone and calls HBManager's
     * findPhone(false); on failure it dismisses that dialog.
     */
    public FindPhoneCallBack.ICallBack callBack = new FindPhoneCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            GlobalMsgDialogHelper.showMessageDialog(getString(R.string.s1), getString(R.string.F), (dialog, which) -> {
                RingtoneManager.getInstance().stopRinging();
                HBManager.getInstance().findPhone(false);
            });
        }

        @Override
        public void onFail() {
            GlobalMsgDialogHelper.dismissDialog();
        }
    };

    /**
     * Returns originalResources unchanged when its font scale already equals scale; otherwise it
     * sets the scale and builds new resources. Example: with the system at 1.3 and scale 1.0 the
     * values differ, so 1.0-scaled resources come back; at 1.0 the original object is returned.
     */
    public static Resources getScaledResources(Context context, Resources originalResources, float scale) {
        Configuration config = originalResources.getConfiguration();
        if (config.fontScale != scale) {
            config.fontScale = scale;
            return context.createConfigurationContext(config).getResources();
        }
        return originalResources;
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    public abstract int getLayoutId();

    /**
     * Hook called from onDestroy; MVP subclasses detach their presenter here.
     */
    public void detachPresenter() {

    }

    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * Copies each entry into extras by runtime type, testing in order. Integer, Float, Long,
     * String and Byte values get their own putExtra; other Serializable values such as Boolean or
     * Double go to the Serializable branch; a Bundle comes next. Null values and objects of any
     * other type are skipped silently. A null or empty map yields an Intent with no extras.
     */
    public final Intent buildIntent(Map<String, Object> paramsMap) {
        Intent intent = new Intent();
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String keyStr : paramsMap.keySet()) {
                Object valueObj = paramsMap.get(keyStr);
                if (valueObj instanceof Integer) {
                    intent.putExtra(keyStr, (Integer) valueObj);
                } else if (valueObj instanceof Float) {
                    intent.putExtra(keyStr, (Float) valueObj);
                } else if (valueObj instanceof Long) {
                    intent.putExtra(keyStr, (Long) valueObj);
                } else if (valueObj instanceof String) {
                    intent.putExtra(keyStr, (String) valueObj);
                } else if (valueObj instanceof Byte) {
                    intent.putExtra(keyStr, (Byte) valueObj);
                } else if (valueObj instanceof Serializable) {
                    intent.putExtra(keyStr, (Serializable) valueObj);
                } else if (valueObj instanceof Bundle) {
                    intent.putExtra(keyStr, (Bundle) valueObj);
                }
            }
        }
        return intent;
    }

    /**
     * Called in onCreate after initData and before initTitleListeners.
     */
    public abstract void initTitle();

    public void initTitleListeners() {

    }

    public void initPresenter() {

    }

    public void initViews() {

    }

    /**
     * The whole base context starts at font scale 1.0, whatever the system text size is.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(createFontScaledContext(newBase, 1.0F));
    }

    public void initData() {

    }

    /**
     * When true, onCreate returns right after tracking the activity and setting the status bar
     * theme: there is no layout, binding, EventBus registration, presenter or find-phone callback.
     */
    public boolean shouldSkipInit() {
        return false;
    }

    /**
     * By default the activity is recreated, so its resources reload in the new language.
     */
    public void onLanguageChanged(LanguageChangeEvent event) {
        recreate();
    }

    /**
     * 是否需要重建
     * 如果是,则标记此flag
     */
    public void saveRecreateFlag(Bundle outState) {
        // Called from onSaveInstanceState only when needRecreate is set.
        outState.putBoolean(recreateKey, true);
    }

    /**
     * onCreate()方法中代码都在title、presenter初始化完成后再执行
     */
    public void onCreated() {

    }

    /**
     * 关闭当前Activity，并携带Intent返回
     */
    public void finishWithResult(Map<String, Object> paramsMap) {
        // Always reports RESULT_OK; the map becomes extras through buildIntent.
        setResult(RESULT_OK, buildIntent(paramsMap));
        finish();
    }

    /**
     * activity禁止字体缩放
     */
    @Override
    public Resources getResources() {
        // Applied on every call, so resources fetched after a configuration change still carry
        // font scale 1.0.
        return getScaledResources(this, super.getResources(), 1.0F);
    }

    /**
     * A null class does nothing; the Intent is built from the application context.
     */
    public void startTargetActivity(Class targetClass) {
        if (targetClass != null) {
            startActivity(new Intent(getApplicationContext(), targetClass));
        }
    }

    /**
     * buildIntent makes an Intent without a target, so setClass supplies the component afterwards.
     */
    public void startTargetActivityWithExtras(Map<String, Object> paramsMap, Class targetClass) {
        if (targetClass != null) {
            Intent intent = buildIntent(paramsMap);
            intent.setClass(getApplicationContext(), targetClass);
            startActivity(intent);
        }
    }

    /**
     * finish still runs when targetClass is null, even though nothing is started.
     */
    public void startAndFinish(Class targetClass) {
        startTargetActivity(targetClass);
        finish();
    }

    public void startAndFinishWithExtras(Map<String, Object> paramsMap, Class targetClass) {
        startTargetActivityWithExtras(paramsMap, targetClass);
        finish();
    }

    /**
     * requestCode is passed on to startActivityForResult.
     */
    public void startTargetForResult(Class targetClass, int requestCode) {
        // A null map reaches buildIntent, which returns an Intent without extras.
        startTargetForResultWithExtras(null, targetClass, requestCode);
    }

    public void startTargetForResultWithExtras(Map<String, Object> paramsMap, Class targetClass, int requestCode) {
        if (targetClass != null) {
            Intent intent = buildIntent(paramsMap);
            intent.setClass(getApplicationContext(), targetClass);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The argument is ignored and true is always passed, so the task moves back even when this
     * activity is not its root.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    public void onRelease() {
        // 子类重写此方法，实现回收自定义的资源
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置语言
        if (BuildModelUtil.isDebugMode() && AppLocalData.getInstance().isInitialized()) {
            // Runs only when BuildModelUtil reports debug mode and AppLocalData is initialized.
            LanguageChangeUtil.restartIfLanguageChanged(this);
            // An empty stored tag leaves the current locale in place.
            String localeTag = AppLocalData.getInstance().getAppLanguage();
            if (!TextUtils.isEmpty(localeTag)) {
                AppLanguageAdapter.Language language = AppLanguageAdapter.Language.fromLocaleTagOrDefault(localeTag);
                // FOLLOW_SYSTEM also leaves the configuration alone; any other language builds a
                // Locale from its language code and country.
                if (language != AppLanguageAdapter.Language.FOLLOW_SYSTEM) {
                    Locale locale = new Locale(language.getLanguageCode(), language.getCountry());
                    Resources resources = getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    Configuration config = resources.getConfiguration();
                    // Layout direction follows the locale, and the decor view takes the same
                    // direction before the resources are updated.
                    config.setLayoutDirection(locale);
                    config.locale = locale;

                    getWindow().getDecorView().setLayoutDirection(config.getLayoutDirection());
                    resources.updateConfiguration(config, dm);

                    // Reapplies AutoSize density after the configuration update, using this
                    // activity's size base (by default 812 dp on height).
                    AutoSize.autoConvertDensity(this, getSizeInDp(), isBaseOnWidth());
                }
            }
        }
        // Pushed before the skip check, so skipped activities are still tracked and removed in
        // onDestroy.
        ActivityManager.getInstance().pushActivity(this);
        StatusBarUtil.setStatusBarTheme(this, true);
        if (shouldSkipInit()) {
            return;
        }
        activity = this;

        // Any activity other than LauncherActivity opened while AppLocalData is not initialized
        // closes all tracked activities, resets and re-inits TaskManager, and starts
        // LauncherActivity in a new task. There is no return here, so the setup below still runs.
        if (!(this instanceof LauncherActivity) && !AppLocalData.getInstance().isInitialized()) {
            ActivityManager.getInstance().finishAllActivities();
            TaskManager.getInstance().setInitialized(false);
            TaskManager.getInstance().init(getApplication());
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
        // Order matters: the content view comes before binding, and the presenter comes before
        // views and data.
        setContentView(getLayoutId());
        if (unbinder == null) {
            ButterKnife.bind(this);
        }
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter(); //初始化Presenter
        initViews(); //初始化views
        initData(); //加载数据
        initTitle();
        initTitleListeners();

        // Added last, after all setup steps have run.
        CallBackManager.getInstance().addFindPhoneCallBack(callBack);
    }

    public void onBeforeDestroy() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no event reaches the activity while it is being torn down.
        EventBus.getDefault().unregister(this);
        // Subclass hook; the presenter is still attached at this point.
        onBeforeDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        activity = null;
        ActivityManager.getInstance().removeActivity(this);
        //解除关联
        detachPresenter();

        CallBackManager.getInstance().removeFindPhoneCallBack(callBack);
    }

    /**
     * Receives every MessageEvent on the default bus but reacts only to LanguageChangeEvent.
     * needRecreate is set after onLanguageChanged, so the next state save writes the recreate
     * flag.
     */
    @Subscribe
    public void onLanguageMessageEvent(MessageEvent event) {
        if (event instanceof LanguageChangeEvent) {
            onLanguageChanged((LanguageChangeEvent) event);
            needRecreate = true;
        }
    }

    /**
     * needRecreate is cleared after writing, so each language change writes the flag at most once.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (needRecreate) {
            saveRecreateFlag(outState);
            needRecreate = false;
        }
    }
}
