package com.valvivia.zmoofit.keeplive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.moudle.device.activity.CitySearchActivity;
import com.valvivia.zmoofit.moudle.device.activity.WeatherInfoActivity;
import com.valvivia.zmoofit.moudle.device.activity.WorldCitySearchActivity;
import com.valvivia.zmoofit.moudle.device.activity.WorldClockActivity;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Weather for a city picked on the phone and the world clock: searched on the vendor server and
 * pushed to the watch.
 */
public class WeatherAndClocksTest extends WatchJobsTestBase {

    /** Types a city name into the search field (p0), searches and taps the first answer (list u6). */
    private <T extends Activity> T search(ShadowActivity.IntentForResult asked, Class<T> type, String name) {
        T screen = start(type, asked.intent);
        EditText field = screen.findViewById(R.id.p0);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.u6);
        assertTrue("no city found", StandInWatch.runUntil(() -> list.getAdapter().getItemCount() > 0, 5000));
        layOut(list);
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void weatherOfTheCityPickedGoesToTheWatch() {
        AppLocalData.getInstance().setAutoLocationEnabled(false);
        WeatherInfoActivity screen = start(WeatherInfoActivity.class);
        screen.findViewById(R.id.R2).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(asked);
        CitySearchActivity search = search(asked, CitySearchActivity.class, "London");
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("London", DataManager.getCity().getName());
        // seven days (parameter 4) after the time (4 bytes) and the count; today's entry [8, day 0,
        // code, temperature, air, min, max, tomorrow's min, tomorrow's max]
        assertTrue(until(() -> watch.setting(4) != null));
        byte[] days = watch.setting(4);
        assertEquals(7, days[4]);
        assertArrayEquals(new byte[]{8, 0}, Arrays.copyOfRange(days, 5, 7));
        assertEquals(12, days[8]);
        assertArrayEquals(new byte[]{8, 14, 7, 13}, Arrays.copyOfRange(days, 10, 14));
        // the time is the phone's clock in seconds since 1970
        long sent = ByteDataConvertUtil.byteToLong(Arrays.copyOfRange(days, 0, 4));
        assertTrue(sent + " s", Math.abs(System.currentTimeMillis() / 1000 - sent) < 600);
    }

    @Test
    public void watchAskingForWeatherGetsTheSavedCitysWeather() {
        // a city picked earlier, automatic location off
        AppLocalData.getInstance().setAutoLocationEnabled(false);
        City berlin = new City();
        berlin.setId("2950159");
        berlin.setName("Berlin");
        berlin.setLatitude("52.52");
        berlin.setLongitude("13.41");
        berlin.setTz("Europe/Berlin");
        DataManager.saveCity(berlin);
        // the watch's notice of new sport data (type 2) is the app's cue to send the weather;
        // the phone's clock shows noon, as the background fetch rests between 0 and 7 o'clock
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            multi(0x0B, 1, 2);
            assertTrue(until(() -> watch.setting(4) != null));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(9, watch.setting(4)[8]);
        assertEquals("Berlin", DataManager.getWeather().getCity());
    }

    @Test
    public void worldClockCitiesGoToTheWatch() {
        WorldClockActivity screen = addBerlin();
        String sent = new String(watch.setting(0x2A), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Berlin"));
        assertEquals(1, DataManager.getWorldClock().getCityInfoList().size());

        // the list shows the city's own time also while the phone's zone is on summer time
        int cityMinutes = DataManager.getWorldClock().getCityInfoList().get(0).timeZone;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone(0, "Summer", Calendar.JANUARY, 1, 0, 0,
                Calendar.DECEMBER, 31, 0, 23 * 3_600_000, 3_600_000));
        try {
            Settings.System.putString(screen.getContentResolver(), Settings.System.TIME_12_24, "24");
            screen.refreshTimeFormat();
            RecyclerView list = screen.findViewById(R.id.J6);
            TextView time = layOut(list).getChildAt(0).findViewById(R.id.Vb);
            assertEquals(LocalTime.now(ZoneOffset.ofTotalSeconds(cityMinutes * 60))
                    .format(DateTimeFormatter.ofPattern("HH:mm")), time.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void worldClockCityNameIsCutToTheWatchsLimit() {
        // the watch's function list, as the app keeps it, takes names of up to 5 bytes
        FunctionList functions = DataManager.getFunctionList();
        functions.getWorldClockExpand().setCityNameLength(5);
        DataManager.saveFunctionList(functions);
        addBerlin();
        assertEquals("Berli", DataManager.getWorldClock().getCityInfoList().get(0).name);
    }

    /** Picks Berlin on the world clock screen and waits until the watch has the clocks. */
    private WorldClockActivity addBerlin() {
        WorldClockActivity screen = start(WorldClockActivity.class);
        screen.findViewById(R.id.Pb).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        WorldCitySearchActivity search = search(asked, WorldCitySearchActivity.class, "Berlin");
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(until(() -> watch.setting(0x2A) != null));
        return screen;
    }
}
