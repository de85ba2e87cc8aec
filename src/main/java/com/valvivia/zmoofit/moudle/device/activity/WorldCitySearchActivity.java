/*
 * Lets the user type a city name, asks WeatherModel for matching cities and lists them; tapping a
 * row returns that city to the caller as a WorldClock.CityInfo result. initTitle wires the list,
 * the search field and the row tap, and searchCity runs when the search key is pressed, filling
 * the adapter that the tap handler reads from. The lastQuery field is shared between searchCity
 * and its failure callback, so a repeated identical query is skipped until a request fails.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.WorldClock;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.CustomDecoration;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.moudle.device.adapter.CityAdapter;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.WeatherModel;
import com.valvivia.zmoofit.util.LanguageUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WorldCitySearchActivity extends ProgressDialogActivity {
    @BindView(R.id.p0)
    LoginClearEditText mEdtWeather;

    @BindView(R.id.u6)
    RecyclerView mRcyWeather;

    /**
     * Created in initTitle and used by searchCity, so a search only works once initTitle has run.
     */
    public WeatherModel weatherModel;

    public CityAdapter cityAdapter;

    public int languageType;
    /**
     * Set before the request is sent and reset to null only on failure, so the same text can be
     * searched again only after a failed attempt.
     */
    public String lastQuery;

    @Override
    public int getLayoutId() {
        return R.layout.i1;
    }

    @Override
    public void initTitle() {
        titleLayout.setViewLeftOnClickListener(v -> finish());
        titleLayout.setVisibleRight(false);

        weatherModel = new WeatherModel();
        languageType = LanguageUtil.getLanguageType();

        // 设置 layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mRcyWeather.setLayoutManager(layoutManager);

        // 配置分割线
        CustomDecoration customDecoration = new CustomDecoration(getCurrentActivity(), RecyclerView.VERTICAL, false);
        customDecoration.setDivider(ContextCompat.getDrawable(getCurrentActivity(), R.color.a0));
        mRcyWeather.addItemDecoration(customDecoration);

        // 配置 adapter
        cityAdapter = new CityAdapter();
        mRcyWeather.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            City city = (City) adapter.getItem(position);
            LogUtil.error("city:" + city.toString());

            WorldClock.CityInfo cityInfo = new WorldClock.CityInfo();
            cityInfo.name = city.getName();
            cityInfo.tzId = city.getTz();
            // The offset is taken for the current instant, so it includes any daylight saving in
            // effect now; milliseconds divided by 60000 give minutes, e.g. UTC+8 gives 28,800,000
            // ms → 480 and UTC+5:30 gives 330.
            TimeZone timeZone = TimeZone.getTimeZone(cityInfo.tzId);
            int offset = timeZone.getOffset(System.currentTimeMillis());
            cityInfo.timeZone = offset / (1000 * 60);
            LogUtil.error("cityInfo:" + cityInfo.toString());

            // 返回选中城市
            Intent intent = new Intent();
            // WorldClockActivity.onActivityResult reads the result back under this same "cityInfo"
            // key, so the two must match.
            intent.putExtra("cityInfo", cityInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        /* 设置左侧图标的大小 */
        Drawable drawableCheck = getResources().getDrawable(R.mipmap.B2);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first;
        // index 0 (left) is replaced and indices 1–3 (top, right, bottom) are kept as they were.
        drawableCheck.setBounds(0, 0, drawableCheck.getIntrinsicWidth(), drawableCheck.getIntrinsicHeight());
        mEdtWeather.setCompoundDrawables(drawableCheck, mEdtWeather.getCompoundDrawables()[1], mEdtWeather.getCompoundDrawables()[2], mEdtWeather.getCompoundDrawables()[3]);

        // Covers both a hardware search key (non-null event with KEYCODE_SEARCH) and the
        // keyboard's search action; returning true consumes them, false lets every other action
        // reach default handling.
        mEdtWeather.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    searchCity();
                    return true;
                }
            }

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCity();
                return true;
            }

            return false;
        });


    }

    /**
     * Returns silently on empty text, with a toast when offline, and silently when the text equals
     * lastQuery; otherwise it shows a cancelable progress dialog and requests cities in the
     * language chosen in initTitle.
     */
    private void searchCity() {
        String roteiro = mEdtWeather.getText().toString();
        if (TextUtils.isEmpty(roteiro)) {
            return;
        }

        // 检查网络
        if (!NetUtil.isNetworkAvailable(WorldCitySearchActivity.this)) {
            ToastUtil.showToast(WorldCitySearchActivity.this, R.string.C4);
            return;
        }

        if (roteiro.equals(lastQuery)) {
            return;
        }
        lastQuery = roteiro;
        showProgressDialog(true, true, getString(R.string.s7) + "...");
        weatherModel.getCities(roteiro, languageType, new IRequestCallBack<List<City>>() {
            @Override
            public void onSuccess(List<City> result) {
                // Applied on the UI thread; a null or empty result only closes the dialog and
                // leaves the rows already shown in place.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    if (result != null && !result.isEmpty()) {
                        cityAdapter.setNewInstance(result);
                        for (City city : result) {
                            printCity(city);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                lastQuery = null;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Writes the city with the current time, formatted in the city's own zone, to the debug log;
     * nothing in the list depends on it.
     */
    private void printCity(City city) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        df.setTimeZone(TimeZone.getTimeZone(city.getTz()));//获取目标时区时间，而不是本地时间
        String date = df.format(new Date());

        LogUtil.debug("City:" + city.toString() + " time:" + date);
    }
}
