/*
 * Searches cities by keyword and returns the chosen one to the caller. The typed keyword and the
 * app language type go to WeatherModel.getCities, and the results fill a CityAdapter list. Tapping
 * a city sets RESULT_OK with the City under the "city" extra and finishes. A search starts from
 * the IME search action, the hardware search key, or a click on view iw.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.CustomDecoration;
import com.valvivia.zmoofit.moudle.device.adapter.CityAdapter;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.WeatherModel;
import com.valvivia.zmoofit.util.LanguageUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CitySearchActivity extends ProgressDialogActivity {
    @BindView(R.id.ee)
    EditText mEdtWeather;
    @BindView(R.id.x1)
    RecyclerView mRcyWeather;

    public CityAdapter cityAdapter;

    public WeatherModel weatherModel;
    /**
     * Holds the last keyword sent, so identical repeat searches are skipped. It is cleared on
     * failure so the same keyword can be retried.
     */
    public String lastKeyword;
    /**
     * The language type taken from LanguageUtil in initTitle and sent with every city query.
     */
    public int language;

    @Override
    public int getLayoutId() {
        return R.layout.g1;
    }

    @Override
    public void initTitle() {
        titleLayout.setViewLeftOnClickListener((v) -> {
            finish();
        });
        titleLayout.setVisibleRight(false);

        weatherModel = new WeatherModel();

        language = LanguageUtil.getLanguageType();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRcyWeather.setLayoutManager(layoutManager);

        CustomDecoration recyclerViewDivider = new CustomDecoration(getCurrentActivity(), LinearLayoutManager.VERTICAL, false);
        //设置分割线的背景色
        recyclerViewDivider.setDivider(ContextCompat.getDrawable(getCurrentActivity(), R.color.a0));
        mRcyWeather.addItemDecoration(recyclerViewDivider);

        cityAdapter = new CityAdapter();
        mRcyWeather.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            City item = (City) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("city", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        mEdtWeather.setOnEditorActionListener((v, actionId, event) -> {
            // The hardware search key and the IME search action both start a search. Returning
            // true consumes the event, and any other action returns false so the editor handles
            // it.
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    //处理事件
                    searchCity();
                    return true;
                }
            }

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //处理事件
                searchCity();
                return true;
            }

            return false;
        });
    }

    /**
     * Returns without a request for an empty keyword, with a toast when there is no network, and
     * silently when the keyword equals the last one sent.
     */
    public final void searchCity() {
        String keyword = mEdtWeather.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.show(CitySearchActivity.this, R.string.C4);
            return;
        }
        if (keyword.equals(lastKeyword)) {
            return;
        }
        lastKeyword = keyword;
        showProgressDialog(true, true, getString(R.string.s7) + "...");
        weatherModel.getCities(keyword, language, new IRequestCallBack<List<City>>() {
            @Override
            public void onSuccess(List<City> cities) {
                // Results are applied on the UI thread. An empty or null list only dismisses the
                // progress dialog and leaves the previous results shown.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    if (cities == null || cities.isEmpty()) {
                        return;
                    }
                    cityAdapter.setNewInstance(cities);
                    // Each returned city is logged along with the current time in its own time
                    // zone.
                    for (City city : cities) {
                        logCityDetails(city);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                lastKeyword = null;
                dismissProgressDialog();
            }
        });
    }

    public final void logCityDetails(City city) {
        // 按城市所在时区输出当前时间
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so an unknown tz
        // still logs a time.
        format.setTimeZone(TimeZone.getTimeZone(city.getTz()));
        String time = format.format(new Date());
        LogUtil.log("City:" + city.toString() + " time:" + time);
    }

    @OnClick(R.id.iw)
    public void onViewClick(View view) {
        searchCity();
    }
}
