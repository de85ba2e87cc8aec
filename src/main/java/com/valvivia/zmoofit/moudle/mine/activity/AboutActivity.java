/*
 * Shows the app version and sends taps on six rows through one click handler, which opens protocol
 * pages or test screens or calls closeWrapper on ConnectDelegate. AboutActivity_ViewBinding fills
 * the bound fields and wires the clicks to OnClickEvent. The static parse methods walk nested JSON
 * strings and only log what they find, so nothing parsed is stored or returned. The nested
 * IRequestCallBack classes either feed a request's result string into those parsers or just log
 * it.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.moudle.login.activity.Test2Activity;
import com.valvivia.zmoofit.moudle.login.activity.TestActivity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends LeftTitleActivity {

    @BindView(R.id.tc)
    TextView tvVersionName;

    @BindView(R.id.f8)
    ItemLayout testActivity;
    @BindView(R.id.g8)
    ItemLayout test2Activity;
    @BindView(R.id.h8)
    ItemLayout test7Activity;
    /**
     * All six ids share this handler and each picks one branch; an id not listed falls through,
     * and nothing is done.
     */
    @OnClick({R.id.r3, R.id.b4, R.id.e8, R.id.f8, R.id.g8, R.id.h8})
    public void OnClickEvent(View view) {
        Map<String, Object> urlParams = new HashMap<>();
        if (view.getId() == R.id.r3) {
            // Rows r3 and b4 open the same H5ProtocolActivity and differ only in the pageIndex
            // extra, 10 or 20.
            urlParams.put("pageIndex", 10);
            startTargetActivityWithExtras(urlParams, H5ProtocolActivity.class);
        } else if (view.getId() == R.id.b4) {
            urlParams.put("pageIndex", 20);
            startTargetActivityWithExtras(urlParams, H5ProtocolActivity.class);
        } else if (view.getId() == R.id.e8) {
            startActivity(new Intent(this, ScoTestActivity.class));
        } else if (view.getId() == R.id.f8) {
            startActivity(new Intent(this, TestActivity.class));
        } else if (view.getId() == R.id.g8) {
            startActivity(new Intent(this, Test2Activity.class));
        } else if (view.getId() == R.id.h8) {
            // This branch opens no screen; it only calls closeWrapper on the shared
            // ConnectDelegate instance.
            ConnectDelegate.getInstance().closeWrapper();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    @Override
    public void initTitle() {
        String appVersionName = AppUtil.getVersionName(getApplicationContext());
        UiUtil.setTextIfNonNull(tvVersionName, appVersionName);
        // The three test rows get false from setVisible, while the r3, b4 and e8 rows keep their
        // layout state.
        UiUtil.setVisible(testActivity, false);
        UiUtil.setVisible(test2Activity, false);
        UiUtil.setVisible(test7Activity, false);
    }

    public static void parseDayRecordsWrapper(String wrapperData) {
        parseDayRecords(wrapperData);
    }

    public static void parseHealthDataWrapper(String wrapperData) {
        parseHealthDetails(wrapperData);
    }

    /**
     * Expects a JSON array whose elements each hold a "details" string that parses to an object of
     * objects, and logs every inner field name and value. Null or empty input is logged, then
     * skipped. The JSONException catch sits outside the loop, so one bad element, such as one
     * without "details", stops all later elements and only prints a stack trace.
     */
    public static void parseHealthDetails(String wrapperData) {
        LogUtil.debug("parseHealthData", wrapperData);
        if (!TextUtils.isEmpty(wrapperData)) {
            try {
                JSONArray jsonArray = new JSONArray(wrapperData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String details = jsonObject.getString("details");
                    LogUtil.debug("details", details);

                    JSONObject detailsObject = new JSONObject(details);
                    Iterator<String> detailsIterator = detailsObject.keys();
                    while (detailsIterator.hasNext()) {
                        String key = detailsIterator.next();
                        // Every top-level value must itself be an object, else getJSONObject
                        // throws and parsing ends.
                        JSONObject singleObject = detailsObject.getJSONObject(key);
                        Iterator<String> fieldIterator = singleObject.keys();
                        while (fieldIterator.hasNext()) {
                            String fieldKey = fieldIterator.next();
                            LogUtil.debug("next2 ", fieldKey, " object,", singleObject.getString(fieldKey));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same array walk as parseHealthDetails, but each element needs both "allDay" and "once"
     * strings. If "once" is missing, the allDay fields are already logged before the throw ends
     * the loop. Example: [{"allDay":"{\"a\":{\"x\":\"y\"}}","once":"{}"}] logs x and y once; the
     * empty once object logs nothing.
     */
    public static void parseDayRecords(String wrapperData) {
        LogUtil.debug("parseHealthData2", wrapperData);
        if (!TextUtils.isEmpty(wrapperData)) {
            try {
                JSONArray jsonArray = new JSONArray(wrapperData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String allDayString = jsonObject.getString("allDay");
                    parseDetailsObject(allDayString);

                    String onceString = jsonObject.getString("once");
                    parseDetailsObject(onceString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs each inner key and value of an object of objects. Unlike the two callers, it has no
     * empty-input check and does not catch JSONException, which goes back to the caller's catch.
     */
    public static void parseDetailsObject(String jsonString) throws JSONException {
        LogUtil.debug("details", jsonString);
        JSONObject detailsObject = new JSONObject(jsonString);
        Iterator<String> detailsIterator = detailsObject.keys();
        while (detailsIterator.hasNext()) {
            String key = detailsIterator.next();
            JSONObject singleObject = detailsObject.getJSONObject(key);
            Iterator<String> fieldIterator = singleObject.keys();
            while (fieldIterator.hasNext()) {
                String fieldKey = fieldIterator.next();
                LogUtil.debug("next2 ", fieldKey, " object,", singleObject.getString(fieldKey));
            }
        }
    }

    /**
     * Ignores both outcomes.
     */
    static class NoOpAboutCallback implements IRequestCallBack<String> {
        @Override
        public void onFailure(int errorCode, String errorMsg) {

        }

        @Override
        public void onSuccess(String result) {

        }
    }

    /**
     * Sends success text to the day-records parser and ignores failures.
     */
    static class ParseDayRecordsCallback implements IRequestCallBack<String> {
        @Override
        public void onFailure(int errorCode, String errorMsg) {

        }

        @Override
        public void onSuccess(String result) {
            AboutActivity.parseDayRecordsWrapper(result);
        }
    }

    /**
     * Sends success text to the health-details parser and ignores failures.
     */
    static class ParseHealthDataCallback implements IRequestCallBack<String> {
        @Override
        public void onFailure(int errorCode, String errorMsg) {

        }

        @Override
        public void onSuccess(String result) {
            AboutActivity.parseHealthDataWrapper(result);
        }
    }

    /**
     * Only logs: the message and code on failure, the raw result on success.
     */
    static class LoggingAboutCallback implements IRequestCallBack<String> {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            LogUtil.debug("errorMsg ", errorMsg, " errorCode,", errorCode);

        }

        @Override
        public void onSuccess(String result) {
            LogUtil.debug("onSuccess ", result);
        }
    }

    /**
     * Logs failures like LoggingAboutCallback but parses successes like ParseHealthDataCallback.
     */
    static class LoggingParseHealthDataCallback implements IRequestCallBack<String> {
        @Override
        public void onFailure(int errorCode, String errorMsg) {

            LogUtil.debug("errorMsg ", errorMsg, " errorCode,", errorCode);
        }

        @Override
        public void onSuccess(String result) {
            AboutActivity.parseHealthDataWrapper(result);
        }
    }
}
