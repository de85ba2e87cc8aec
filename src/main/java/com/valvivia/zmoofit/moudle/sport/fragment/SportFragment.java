/*
 * Shows a tab strip of sport types above a pager of full-screen background images, shows a
 * distance and count summary or an elapsed duration pushed in by the presenter, and runs a
 * numbered chain of checks before opening a sport screen. The sport list comes from DataManager,
 * falls back to defaults, or arrives later as a SportItemMessageEvent, and addTabs copies it into
 * sportItems, which the tabs, the pager adapter, highLightTabText and openSportMap all index by
 * tab position. A start begins at startActivity(1), from the go button or a RESULT_OK from the
 * settings screen. The chain then continues through onRequestPermissionsResult (code 260) and
 * onActivityResult (codes 1 to 3) up to step 5. There it either opens the map screen at once or
 * sends a device query whose answer reaches exerciseModeCallback. startFlag gates every step after
 * 1, and antStarted stops a second query while one is waiting.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpBaseFragment;
import com.valvivia.zmoofit.bean.eventbus.SportItemMessageEvent;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.sport.activity.GaoDeMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GlobalSettingActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GoogleMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.NoMapActivity;
import com.valvivia.zmoofit.moudle.sport.activity.RecordActivity;
import com.valvivia.zmoofit.moudle.sport.activity.SportManagerActivity;
import com.valvivia.zmoofit.moudle.sport.activity.SportPermissionActivity;
import com.valvivia.zmoofit.moudle.sport.presenter.SportPresenter;
import com.valvivia.zmoofit.moudle.sport.view.ISportView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.GetExerciseModeCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.GooglePlayUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.WindowPermissionCheck;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends MvpBaseFragment<ISportView, SportPresenter> implements ISportView {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sport_title)
    TextView tvSportTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.img_sport_bg)
    ImageView imgSportBg;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.vp_sport)
    ViewPager vpSport;
    /**
     * Replaced only by addTabs; index i always matches tab i and page i, so tabs and pages must be
     * rebuilt whenever this list changes.
     */
    public List<SportTypeItem> sportItems = new ArrayList<>();
    /**
     * Set true by the go button and by a RESULT_OK from the settings screen, false only when that
     * screen returns anything else; steps 2 to 5 and the permission result do nothing while it is
     * false.
     */
    public boolean startFlag;

    @Override
    public void updateSportData(final String distance, final String count) {
        // Both helpers write to bound views, so the update is posted to the UI thread rather than
        // run on the caller's thread.
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                showDistanceText(distance);
                showCountText(count);
            }
        });

    }

    /**
     * True from the moment step 5 sends queryCommand21 until an exercise mode arrives or the
     * device disconnects; while true, step 5 sends nothing.
     */
    public boolean antStarted = false;

    /**
     * Registered in initPresenter; a disconnect clears antStarted so the next start can query the
     * device again instead of waiting for an answer that will not come.
     */
    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            antStarted = false;
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }
    };

    /**
     * Receives the answer to step 5's query and is registered only while lazyLoadData sees app
     * state 1.
     */
    public final GetExerciseModeCallBack.ICallBack exerciseModeCallback = new GetExerciseModeCallBack.ICallBack() {
        @Override
        public void onMode(ExerciseMode mode) {
            antStarted = false;
            // tabLayout is nulled by the view binding's unbind, so an answer that arrives after
            // the view is gone is dropped here.
            if (tabLayout == null) {
                return;
            }
            // A mode in STATE_EXIT opens the sport screen directly; any other state first shows a
            // dialog and opens it only on confirm.
            if (mode.getState() == ExerciseStateEnum.STATE_EXIT) {
                openSportMap();
            } else {
                DialogUtil.showExerciseStateDialog(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        openSportMap();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    };

    @Override
    public void deinitPresenter() {
        super.deinitPresenter();
        // Undoes the registrations from initPresenter and lazyLoadData.
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        CallBackManager.getInstance().removeGetExerciseModeCallBack(exerciseModeCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    public void initViews() {
        List<SportTypeItem> sportTypeList = DataManager.getSportTypeList();
        // A stored list that is null or empty both fall back to the defaults.
        if (sportTypeList == null || sportTypeList.size() == 0) {
            sportTypeList = SportItemUtils.getDefaultSportItems(getActivity());
        }
        // The adapter must exist before addTabs, which notifies it; highLightTabText(0) then needs
        // addTabs to have created at least one tab with a custom view.
        pagerAdapter = new MyPagerAdapter();
        addTabs(sportTypeList);
        highLightTabText(0);
    }

    @Override
    public void initListeners() {
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The tab listener moves the pager and the page listener moves the tab selection, so
        // swiping and tapping stay in step.
        vpSport.setAdapter(pagerAdapter);
        vpSport.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @OnClick({R.id.rel_record, R.id.iv_go, R.id.iv_sport_manager, R.id.iv_sport_permission, R.id.iv_settings})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.rel_record) {
            startTargetActivity(RecordActivity.class);
        } else if (view.getId() == R.id.iv_go) {
            // A start is refused while a sync is running; startFlag is left as it was.
            if (SyncManager.getInstance().isSyncing()) {
                ToastUtil.show(getActivity(), R.string.syncing_data);
                return;
            }
            startFlag = true;
            startActivity(1);
        } else if (view.getId() == R.id.iv_sport_manager) {
            startTargetActivity(SportManagerActivity.class);
        } else if (view.getId() == R.id.iv_sport_permission) {
            startTargetActivity(SportPermissionActivity.class);
        } else if (view.getId() == R.id.iv_settings) {
            // Launched through resultLauncher so that a RESULT_OK from the settings screen starts
            // the same check chain as the go button.
            resultLauncher.launch(new Intent(getActivity(), GlobalSettingActivity.class));
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    @Override
    public void initWidgets() {
        if (UiUtil.isRtl(getActivity())) {
            // A 180 degree Y rotation mirrors the pager so pages scroll in the same direction as
            // the right-to-left tab strip.
            vpSport.setRotationY(180);
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    @Override
    public void lazyLoadData(boolean isVisibleToUser) {
        boolean stateReady = getApp().isState(1);
        LogUtil.debug(logTag + " lazyLoadData " + !stateReady);
        // Outside app state 1 the mode callback is removed and no summary is requested; in state 1
        // it is added again on each visible load.
        if (!stateReady) {
            CallBackManager.getInstance().removeGetExerciseModeCallBack(exerciseModeCallback);
        } else {
            CallBackManager.getInstance().addGetExerciseModeCallBack(exerciseModeCallback);
            presenter.refreshSportSummary();
        }

    }

    @Override
    public SportPresenter createPresenter() {
        return new SportPresenter();
    }

    public ActivityResultLauncher resultLauncher;
    public MyPagerAdapter pagerAdapter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The guard skips a second register call, which EventBus would reject with an exception
        // because the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Activity result launchers must be registered before the fragment is created, which
        // onAttach satisfies.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (SyncManager.getInstance().isSyncing()) {
                                ToastUtil.show(getActivity(), R.string.syncing_data);
                                return;
                            }
                            startFlag = true;
                            startActivity(1);
                        } else {
                            startFlag = false;
                            GlobalSetting.reset();
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the registration made in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SportItemMessageEvent event) {
        List<SportTypeItem> list = event.getMessage();
        // addTabs refills sportItems and rebuilds the tabs; the adapter is then detached and set
        // again so the pager drops its old pages, because MyPagerAdapter keeps the default item
        // positions and would otherwise reuse them.
        addTabs(list);
        vpSport.clearOnPageChangeListeners();
        vpSport.setAdapter(null);
        vpSport.setAdapter(pagerAdapter);
        vpSport.setCurrentItem(0);
        vpSport.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes back from the battery optimization screen of step 3; when
        // DeviceUtils.isXiaomi() is true the chain goes on to step 4 whatever the result,
        // otherwise only on RESULT_OK.
        if (requestCode == 1) {
            if (DeviceUtils.isXiaomi()) {
                startActivity(4);
            } else if (resultCode == Activity.RESULT_OK) {
                startActivity(4);
            }
        } else if (requestCode == 2) {
            startActivity(2);
        } else if (requestCode == 3) {
            if (WindowPermissionCheck.canDrawOverlays(getActivity())) {
                startActivity(3);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results that arrive without a pending start are ignored.
        if (!startFlag) {
            return;
        }
        // 260 is the request code used in step 1. A full grant, or one where only background
        // location is refused, continues at step 2, so on this path step 1's location-service
        // check does not run again.
        if (requestCode == 260) {
            if (AppPermissionsManager.isAllGranted(grantResults)
                    || isGrantedExceptBackground(permissions, grantResults)) {
                startActivity(2);
            } else {
                DialogUtil.showAppSettingsDialog(getActivity(), R.string.permission_denied, null, 0);
            }
        }
    }

    /**
     * True only when every refused entry is ACCESS_BACKGROUND_LOCATION; an empty result, as when
     * the request is cancelled, counts as refused. For example {FINE granted, BACKGROUND denied}
     * gives true and {FINE denied} gives false. The arrays are indexed together, as the platform
     * returns them.
     */
    private boolean isGrantedExceptBackground(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissions[i])) {
                return false;
            }
        }
        return true;
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs without a custom view cannot be restyled, so selection is only logged.
            if (tab.getCustomView() == null) {
                LogUtil.error("tabView is null");
                return;
            }
            highLightTabText(tab.getPosition());
            // The presenter reloads the summary for each newly selected tab before the pager
            // follows it.
            presenter.loadSportSummary();
            vpSport.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView == null) {
                LogUtil.error("tabView is null");
                return;
            }
            TextView textView = customView.findViewById(R.id.label);
            ImageView imgView = customView.findViewById(R.id.icon);
            // The label falls back to 23, the size used by createTabView, and its width is
            // measured again so the narrower text gets a fixed width without wrapping.
            textView.setTextSize(23);
            TextPaint paint = textView.getPaint();
            float textLength = Layout.getDesiredWidth(textView.getText().toString(), 0, textView.getText().length(),
                    paint);
            textView.setLayoutParams(new LinearLayout.LayoutParams((int) textLength,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_indicator_normal));

        }
    };

    public final class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows sportItems, which addTabs keeps equal to the tab count.
            return sportItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = createPageImageView();
            SportTypeItem typeItem = sportItems.get(position);
            // Custom sports all share one background; other types look theirs up by sport type.
            if (typeItem.isCustomSport()) {
                imageView.setImageResource(R.mipmap.bg_custom_sport);
            } else {
                imageView.setImageResource(SportItemUtils.getSportBgResourceId(typeItem.getType()));
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Titles follow the same rule as the tab labels built in addTabs.
         */
        public CharSequence getPageTitle(int position) {
            SportTypeItem typeItem = sportItems.get(position);
            if (typeItem.isCustomSport()) {
                return SportItemUtils.getSportName(typeItem.getType());
            }
            return typeItem.getText();
        }

    }

    @Override
    public void setSportState(int state) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // state is taken as a count of seconds: 3725 gives h=1, 3725/60%60=2 and
                // 3725%60=5, so "01:02:05".
                int h = state / 3600;
                String format = "%02d:%02d:%02d";
                // Above 100 hours the hour field is padded to three digits; widths are minimums,
                // so an hour count of 100 or over 999 still prints in full.
                if (h > 100) {
                    format = "%03d:%02d:%02d";
                }
                String timeString = String.format(Locale.ENGLISH, format, h, state / 60 % 60, state % 60);

                UiUtil.setBebasText(getResources(), tvDistance, SpanStringUtil.buildSpannableNotBold(timeString, 0,
                        3.8f, timeString));
                // tvDistance is shared with the distance view, so the title is switched to match
                // whichever was written last.
                tvSportTitle.setText(R.string.sport_duration);

            }
        });
    }

    public final ImageView createPageImageView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT values are replaced with the screen's pixel size before the params are
        // used.
        params.width = ScreenUtil.getScreenWidth(getActivity());
        params.height = ScreenUtil.getScreenHeight(getActivity());
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        return imageView;
    }

    public void showCountText(String count) {
        String content = getString(R.string.sport_count_format, count);
        UiUtil.setTextIfNotEmpty(tvCount, content);
    }

    public void showDistanceText(String distance) {
        // The unit string depends on DataManager.isMetric(); the distance is inserted through %s,
        // so it appears exactly as the presenter formatted it.
        String distanceText = String.format("%s " + getString(DataManager.isMetric() ? R.string.unit_km : R.string.unit_mile), distance);
        UiUtil.setBebasText(getResources(), tvDistance, SpanStringUtil.buildSpannableNotBold(distanceText, 0, 3.8f, distance));
        tvSportTitle.setText(R.string.sport_total_distance);
    }

    @Override
    public int getSportState() {
        // Returns the type of the selected item, or -1 when no tab is selected (position -1) or
        // the position is past the end of the list.
        List<SportTypeItem> tempList = new ArrayList<>();
        tempList.addAll(sportItems);
        int selectedTapPosition = tabLayout.getSelectedTabPosition();
        if (selectedTapPosition >= 0 && selectedTapPosition < tempList.size()) {
            SportTypeItem item = tempList.get(selectedTapPosition);
            return item.getType();
        }
        return -1;
    }

    /**
     * 进入运动界面,需要判断选中的运动类型,是室内还是户外,然后传递到具体的界面
     */
    public final void openSportMap() {
        // Assumes a tab is selected; the sport type always goes along as the "sportType" extra.
        SportTypeItem type = sportItems.get(tabLayout.getSelectedTabPosition());
        Map<String, Object> map = new HashMap<>();
        map.put("sportType", type.getType());
        if (SportItemUtils.isRunningType(type.getType())) {
            // Running types open a map screen: with App.debuggable set it is the mapType 0 screen,
            // otherwise the Google Maps screen, which needs Play services and opens nothing if
            // they are missing. Every other type opens NoMapActivity.
            if (!isAppFlagOff()) {
                map.put("mapType", 0);
                startTargetActivityWithExtras(map, GaoDeMapsActivity.class);
            } else {
                if (!GooglePlayUtil.isGooglePlayServicesAvailable(getActivity())) {
                    return;
                }
                map.put("mapType", 1);
                startTargetActivityWithExtras(map, GoogleMapsActivity.class);
            }
        } else {
            startTargetActivityWithExtras(map, NoMapActivity.class);
        }
    }

    public final boolean isAppFlagOff() {
        return !App.debuggable;
    }

    /**
     * Runs the checks before a sport starts one step at a time: 1 permissions, 2 location service,
     * 3 battery optimization, 4 and 5 device state, then opens the sport screen.
     */
    public final void startActivity(final int index) {
        // The gate is checked on every step; confirm calls openAppGateAgain and restarts the chain
        // at step 1, cancel calls openAppGate and the chain stops.
        if (presenter.isAppGateClosed()) {
            DialogUtil.showAppGateDialog(getActivity(), new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    presenter.openAppGateAgain();
                    startActivity(1);
                }

                @Override
                public void onCancel() {
                    presenter.openAppGate();
                }
            });
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Step 1 runs without checking startFlag and always returns here; a request goes out with
        // code 260, and its answer resumes the chain in onRequestPermissionsResult.
        if (index == 1) {
            // Only permissions still denied are requested. FOREGROUND_SERVICE is checked from API
            // 28 and background location from API 29, once foreground location is granted.
            ArrayList<String> list = new ArrayList();
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) ==
                    PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) ==
                    PackageManager.PERMISSION_DENIED) {
                list.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            }
            if (sdkInt >= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.FOREGROUND_SERVICE) ==
                        PackageManager.PERMISSION_DENIED) {
                    list.add(Manifest.permission.FOREGROUND_SERVICE);
                }
            }
            if (sdkInt >= android.os.Build.VERSION_CODES.Q
                    && !list.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !list.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                        PackageManager.PERMISSION_DENIED) {
                    list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
            if (list.size() > 0) {
                String[] arr = new String[list.size()];
                requestPermissions(list.toArray(arr), 260);
            } else {
                // With nothing to request, a disabled location service opens its settings with
                // code 2, whose result re-enters at step 2 through onActivityResult.
                if (!AppUtil.isLocationEnabled(getAppContext())) {
                    AppUtil.openLocationSettings(getActivity(), 2);
                } else {
                    startActivity(2);
                }
            }
            return;
        }
        if (!startFlag) {
            return;
        }
        // Steps 2 and 4 make no check of their own and pass straight on.
        if (index == 2) {
            startActivity(3);
        } else if (index == 3) {
            if (!AppUtil.isIgnoringBatteryOptimizations(getAppContext())) {
                // If the settings screen cannot be started, the error is printed and the checks
                // continue at step 4.
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + AppUtil.getPackageName(getActivity())));
                    // The result comes back as request code 1 in onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(4);
                }

            } else {
                startActivity(4);
            }

        } else if (index == 4) {
            startActivity(5);
        } else if (index == 5) {
            // With no device connected the sport screen opens now; with one connected it opens
            // later from exerciseModeCallback once the device reports its exercise mode.
            if (!HBManager.getInstance().isDeviceConnected()) {
                openSportMap();
            } else {
                if (!antStarted) {
                    ANTFunctionManager.getInstance().queryCommand21();
                    antStarted = true;
                }
            }
        }
    }

    public final void highLightTabText(int position) {
        // The tab at position must exist and carry the custom view from createTabView.
        View customView = tabLayout.getTabAt(position).getCustomView();
        TextView textView = customView.findViewById(R.id.label);
        ImageView imgView = customView.findViewById(R.id.icon);

        // The selected label is drawn at 28 against 23 for the others, so its fixed width must be
        // measured again after the size change.
        textView.setTextSize(28);
        imgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_indicator_selected));

        TextPaint paint = textView.getPaint();
        float textLength = Layout.getDesiredWidth(textView.getText().toString(), 0,
                textView.getText().length(), paint);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) textLength,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The go button and the page background follow the selected sport; setImageResourceIfValid
        // gets whatever id the lookup returns.
        SportTypeItem typeItem = sportItems.get(position);
        if (typeItem.isCustomSport()) {
            UiUtil.setImageResourceIfValid(ivGo, R.mipmap.ic_go_custom_sport);
            UiUtil.setImageResourceIfValid(imgSportBg, R.mipmap.bg_custom_sport);
        } else {
            int type = typeItem.getType();
            int go = SportItemUtils.getSportGoResourceId(type);
            int bg = SportItemUtils.getSportBgResourceId(type);

            UiUtil.setImageResourceIfValid(ivGo, go);
            UiUtil.setImageResourceIfValid(imgSportBg, bg);
        }

    }

    public final void addTabs(List<SportTypeItem> list) {
        // sportItems is filled before any tab is added, because adding the first tab can select it
        // and fire onTabSelected, which reads sportItems by position.
        sportItems.clear();
        sportItems.addAll(list);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            SportTypeItem typeItem = list.get(i);
            String text;
            if (typeItem.isCustomSport()) {
                text = SportItemUtils.getSportName(typeItem.getType());
            } else {
                text = typeItem.getText();
            }
            View tabView = createTabView(i, text);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // Moves the indicator back to the first tab after the rebuild.
        tabLayout.setScrollPosition(0, 0, true);
    }

    public final View createTabView(int position, String text) {
        // Each tab label gets a fixed width equal to its measured text at size 23, so long names
        // are not wrapped.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sport_tab, null);
        TextView textView = view.findViewById(R.id.label);
        ImageView imgView = view.findViewById(R.id.icon);

        textView.setText(text);
        textView.setTextSize(23);

        TextPaint paint = textView.getPaint();
        float textLength = Layout.getDesiredWidth(textView.getText().toString(), 0, textView.getText().
                length(), paint);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) textLength,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        imgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_indicator_normal));
        return view;
    }

}
