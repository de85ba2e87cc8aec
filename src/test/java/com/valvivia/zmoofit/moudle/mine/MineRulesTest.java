package com.valvivia.zmoofit.moudle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccountTestBase;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.mine.activity.FeedbackActivity;
import com.valvivia.zmoofit.moudle.mine.activity.WxSportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the Mine page's jobs rest on: what a feedback needs before it is sent, and the
 * WeChat-sport screen's fallback from a device id the server no longer knows.
 */
public class MineRulesTest extends AccountTestBase {

    @Test
    public void feedbackNeedsQuestionTextAndMailAddress() {
        FeedbackActivity screen = start(FeedbackActivity.class);
        type(screen, R.id.w0, "The watch drops the connection.");
        type(screen, R.id.v0, USER);
        click(screen, R.id.y);
        assertEquals("C6", ShadowToast.getTextOfLatestToast());

        screen.questionType = 1;
        screen.questionContent = "cannot connect";
        type(screen, R.id.w0, " abcd ");
        click(screen, R.id.y);
        assertEquals("u6", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.w0, "The watch drops the connection.");
        type(screen, R.id.v0, "runner@example");
        click(screen, R.id.y);
        assertEquals("M4", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, server.store.array("feedback.json").size());
    }

    @Test
    public void weChatSportAsksByAddressWhenTheCachedDeviceIsUnknown() {
        AppLocalData.getInstance().setAddress("C0:11:22:33:44:55");
        AppLocalData.getInstance().setWxSportDeviceId("wx-gone");
        WxSportActivity screen = start(WxSportActivity.class);

        await("QR code shown", () -> screen.qrcodeShown);
        String deviceId = server.store.object("wxsport.json").getAsJsonObject("C01122334455").get("deviceId").getAsString();
        assertEquals(deviceId, AppLocalData.getInstance().getWxSportDeviceId());
    }
}
