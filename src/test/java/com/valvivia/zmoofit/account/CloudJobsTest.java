package com.valvivia.zmoofit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.sync.SyncHealthDataManager;
import com.valvivia.zmoofit.account.upload.UploadHealthDataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Health data to and from the cloud, started from the Mine page: upload and restore.
 */
public class CloudJobsTest extends AccountTestBase {

    @Test
    public void uploadHealthData() throws Exception {
        signedIn();
        long today = TimeUtil.getTodayStart();
        DbHelper.getInstance().saveStep(new StepEntity(null, today, null, 4567, 0, 89f, 3210f,
                "[0,0,0,0,0,0,0,500,1200,0,0,0,0,0,0,0,0,2867,0,0,0,0,0,0]"));
        // one night stored as SleepParser stores it: total, deep, light, awake
        DbHelper.getInstance().saveSleep(new SleepEntity(null, today, null, 380, 120, 240, 20, 0, "[120-2,240-1,20-3,0,0]"));
        // yesterday the watch took no heart rate: its 24-hour record holds no reading
        long yesterday = today - 24 * 3600;
        DbHelper.getInstance().saveHeartRate24Hour(new HeartRate24HourEntity(null, yesterday, null, 0, 0, 0, ""));
        click(minePage(), R.id.a4);

        await("steps uploaded", () -> server.health.records(userId(), "step").has(String.valueOf(today)));
        JsonObject record = serverRecords("step").getAsJsonObject(String.valueOf(today));
        assertEquals(4567, record.get("steps").getAsInt());
        assertEquals("500", new JSONObject(record.get("details").getAsString()).getJSONObject(String.valueOf(today)).getString("07:00"));

        await("sleep uploaded", () -> server.health.records(userId(), "sleep").has(String.valueOf(today)));
        JsonObject night = serverRecords("sleep").getAsJsonObject(String.valueOf(today));
        assertEquals("total, deep, light, awake", "380,120,240,20", night.get("total") + "," + night.get("deep")
                + "," + night.get("light") + "," + night.get("awake"));

        await("heart rate uploaded", () -> server.health.records(userId(), "heartrate").has(String.valueOf(yesterday)));
        assertEquals("{\"" + yesterday + "\":{}}",
                serverRecords("heartrate").getAsJsonObject(String.valueOf(yesterday)).get("allDay").getAsString());
        // each counted type reports its answer, also one with nothing to send, so the upload ends, all of it done
        UploadHealthDataManager upload = UploadHealthDataManager.getInstance();
        await("upload ended", () -> upload.syncedCount == upload.resultManager.getUploadCount());
        assertTrue(upload.resultManager.isAllSuccess());
    }

    @Test
    public void restoreHealthData() {
        signedIn();
        long today = TimeUtil.getTodayStart();
        JsonObject steps = new JsonObject();
        steps.addProperty("steps", 4567);
        steps.addProperty("calories", 89);
        steps.addProperty("distance", 3210);
        steps.addProperty("timeStamp", today);
        steps.addProperty("details", "{\"" + today + "\":{\"07:00\":\"500\",\"17:00\":\"4067\"}}");
        server.health.store(userId(), "step", steps);

        click(minePage(), R.id.Q3);

        await("steps restored", () -> DbHelper.getInstance().getStepByTime(today) != null);
        StepEntity entity = DbHelper.getInstance().getStepByTime(today);
        assertEquals(Integer.valueOf(4567), entity.getStepCount());
        assertEquals("[0,0,0,0,0,0,0,500,0,0,0,0,0,0,0,0,0,4067,0,0,0,0,0,0]", entity.getDetails());
        // each counted type reports its answer, so the restore ends, all of it done
        SyncHealthDataManager sync = SyncHealthDataManager.getInstance();
        await("restore ended", () -> sync.finishedCount == sync.resultManager.getTaskCount());
        assertTrue(sync.resultManager.isAllSuccess());
    }
}
