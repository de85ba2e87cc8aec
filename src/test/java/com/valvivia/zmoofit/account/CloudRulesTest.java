package com.valvivia.zmoofit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.Test;

/**
 * The ranges the cloud jobs rest on: an upload sends each type from the server's own time stamp
 * of that type; a restore takes the records up to the end of today only.
 */
public class CloudRulesTest extends AccountTestBase {

    private static final long DAY = 24 * 3600;

    private void onServer(String type, String field, long stamp, Number value) {
        JsonObject record = new JsonObject();
        record.addProperty("timeStamp", stamp);
        record.addProperty(field, value);
        server.health.store(userId(), type, record);
    }

    private static StepEntity steps(long day, int count) {
        return new StepEntity(null, day, null, count, 0, 10f, 100f, "");
    }

    @Test
    public void uploadStartsEachTypeAtItsServerStamp() {
        signedIn();
        long today = TimeUtil.getTodayStart();
        onServer("step", "steps", today, 100);
        onServer("pressure", "value", today, 30);
        onServer("bloodsugar", "value", today - 3 * DAY, 5);
        DbHelper.getInstance().saveStep(steps(today - DAY, 1000));
        DbHelper.getInstance().saveStep(steps(today, 4567));
        DbHelper.getInstance().saveBloodSugar(new BloodSugarEntity(null, today - DAY + 20 * 3600, null, 6.1f, ""));

        click(minePage(), R.id.a4);

        await("today's steps sent", () -> server.health.records(userId(), "step")
                .getAsJsonObject(String.valueOf(today)).get("steps").getAsInt() == 4567);
        await("yesterday's blood sugar sent", () -> server.health.records(userId(), "bloodsugar")
                .has(String.valueOf(today - DAY)));
        assertFalse("steps before the server's stamp are not sent again",
                serverRecords("step").has(String.valueOf(today - DAY)));
    }
}
