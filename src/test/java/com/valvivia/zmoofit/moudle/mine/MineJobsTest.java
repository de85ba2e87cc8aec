package com.valvivia.zmoofit.moudle.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccountTestBase;
import com.valvivia.zmoofit.component.wheel.WheelPicker;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.mine.activity.FeedbackActivity;
import com.valvivia.zmoofit.moudle.mine.activity.NicknameActivity;
import com.valvivia.zmoofit.moudle.mine.activity.PersonInfoActivity;
import com.valvivia.zmoofit.moudle.mine.activity.RankActivity;
import com.valvivia.zmoofit.moudle.mine.activity.SelectQuestionActivity;
import com.valvivia.zmoofit.moudle.mine.activity.ThirdShareListActivity;
import com.valvivia.zmoofit.moudle.mine.activity.WxSportActivity;
import com.valvivia.zmoofit.moudle.mine.fragment.MineFragment;
import com.valvivia.zmoofit.network.bean.RankData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The Mine page's jobs: profile, ranking, feedback, WeChat-sport QR code.
 */
public class MineJobsTest extends AccountTestBase {

    /** The screen the Mine page's row opened. */
    private <T extends Activity> T openFromMine(int row, Class<T> cls) {
        MineFragment page = minePage();
        click(page, row);
        return next(page.requireActivity(), cls);
    }

    @Test
    public void editProfile() {
        // a newly bound watch, whose profile the app takes as the phone's on connecting, before it
        // pushes its settings (the step target comes last)
        StandInWatch watch = installWatch("ZW01", "C0:11:22:33:44:88");
        watch.setBindKey("Ab3dEf6hIj9k");
        storeBound("ZW01", "C0:11:22:33:44:88", "Ab3dEf6hIj9k");
        HBManager.getInstance().reconnectLast();
        assertTrue(until(() -> watch.received(0x01, 0x17) != null, 15000));
        PersonInfoActivity screen = openFromMine(R.id.m3, PersonInfoActivity.class);
        click(screen, R.id.item_height);
        Dialog heights = dialogWith(R.id.m6);
        ((WheelPicker<?>) heights.findViewById(R.id.m6)).setCurrentPosition(150);
        click(heights.findViewById(R.id.Za));
        assertEquals(180, screen.presenter.height);
        click(screen, R.id.item_nickname);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        NicknameActivity nickname = next(screen, NicknameActivity.class);
        type(nickname, R.id.et_nickname, "Runner");
        click(nickname, R.id.od);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(nickname).getResultIntent());
        int sent = watch.timesReceived(0x01, 0x01);
        click(screen, R.id.od);

        assertTrue(screen.isFinishing());
        assertEquals("Runner", DataManager.getPersonInfo().getNickName());
        // the watch holds [sex, age, height, weight in tenths]: male (0) and age 25 as the watch
        // reported them, and the new height
        await("profile sent to the watch", () -> watch.timesReceived(0x01, 0x01) > sent);
        assertArrayEquals(new byte[]{0, 25, 0x08, 0x07}, Arrays.copyOf(watch.received(0x01, 0x01), 4));
    }

    @Test
    public void ranking() {
        signedIn();
        JsonObject steps = new JsonObject();
        steps.addProperty("steps", 8000);
        steps.addProperty("timeStamp", TimeUtil.getTodayStart());
        server.health.store(userId(), "step", steps);

        RankActivity screen = openFromMine(R.id.v3, RankActivity.class);
        // the local tab comes first and nobody of the user's country has steps: its loading dialog closes
        await("empty ranking loaded", () -> !screen.progressDialog.dialog.isShowing());
        click(screen, R.id.D9);

        ListView list = screen.findViewById(R.id.M5);
        await("ranking shown", () -> list.getAdapter().getCount() == 1);
        RankData first = (RankData) list.getAdapter().getItem(0);
        assertEquals("runner", first.getNickName());
        assertEquals(8000, first.getSteps().intValue());

        // a tap on the tab already shown keeps its list
        click(screen, R.id.D9);
        pump();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        FeedbackActivity screen = openFromMine(R.id.s2, FeedbackActivity.class);
        click(screen, R.id.F5);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectQuestionActivity.class.getName(), asked.intent.getComponent().getClassName());
        Intent question = new Intent().putExtra("content", "cannot connect").putExtra("type", 2);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, question);
        type(screen, R.id.w0, "The watch drops the connection.");
        type(screen, R.id.v0, USER);
        assertTrue("no photo to tap", screen.findViewById(R.id.X0).isShown());
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        screen.photoFile = photo;
        click(screen, R.id.y);

        await("feedback sent", () -> server.store.array("feedback.json").size() == 1);
        JsonObject sent = server.store.array("feedback.json").get(0).getAsJsonObject();
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("cannot connect", sent.get("question").getAsString());
        assertEquals(USER, sent.get("contact").getAsString());
        String imageUrl = sent.get("imageUrl").getAsString();
        String stored = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
        assertEquals(5, new File(server.store.filesDir(), stored).length());
    }

    @Test
    public void weChatSportQrCode() {
        AppLocalData.getInstance().setAddress("C0:11:22:33:44:55");
        ThirdShareListActivity share = openFromMine(R.id.E3, ThirdShareListActivity.class);
        click(share, R.id.l4);
        WxSportActivity screen = next(share, WxSportActivity.class);

        await("QR code shown", () -> screen.qrcodeShown);
        assertNotNull(((ImageView) screen.findViewById(R.id.n1)).getDrawable());
        String ticket = server.store.object("wxsport.json").getAsJsonObject("C01122334455").get("qrticket").getAsString();
        assertEquals(ticket, AppLocalData.getInstance().getWxSportQrCode());
    }
}
