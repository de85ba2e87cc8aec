package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.activity.QuickReplyActivity;
import com.valvivia.zmoofit.moudle.device.activity.QuickReplyListActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The SMS quick replies kept on the watch are edited on the phone; a reply the wearer picks
 * on the watch goes out as an SMS from the phone.
 */
public class QuickReplyTest extends WatchJobsTestBase {

    /** The watch's answer to query 0x27 with these replies: [type 0, count, (id, length, text)...]. */
    private void watchAnswersReplies(String... replies) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0);
        data.write(replies.length);
        for (int i = 0; i < replies.length; i++) {
            byte[] text = replies[i].getBytes(StandardCharsets.UTF_8);
            data.write(i + 1);
            data.write(text.length);
            data.write(text, 0, text.length);
        }
        byte[] payload = new byte[5 + data.size()];
        payload[1] = 0x27;
        payload[3] = (byte) data.size();
        System.arraycopy(data.toByteArray(), 0, payload, 5, data.size());
        multi(0x04, payload);
    }

    @Test
    public void repliesAreEditedOnThePhoneAndSentByTheWatch() {
        QuickReplyActivity entry = start(QuickReplyActivity.class);
        click(entry.findViewById(R.id.u3));
        Intent opened = shadowOf(entry).getNextStartedActivity();
        assertNotNull(opened);
        QuickReplyListActivity list = start(QuickReplyListActivity.class, opened);
        assertTrue(until(() -> watch.received(0xAA, 0x84) != null));
        watchAnswersReplies("OK");
        RecyclerView rows = list.findViewById(R.id.J6);
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 1));

        // a new reply typed in the add dialog
        done(list);
        Dialog dialog = dialogWith(R.id.w0);
        ((EditText) dialog.findViewById(R.id.w0)).setText("On my way");
        click(dialog.findViewById(R.id.Za));
        assertEquals(2, rows.getAdapter().getItemCount());
        list.onBackPressed();
        assertTrue(until(() -> watch.setting(0x27) != null));
        String kept = new String(watch.setting(0x27), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("OK") && kept.contains("On my way"));

        // the wearer answers an SMS with a reply (0xAA 0x0A: control 0x0B, number, text)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        SubscriptionInfo sim = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setAllSubscriptionInfoList(java.util.Collections.singletonList(sim));
        ShadowSubscriptionManager.setDefaultSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
        byte[] phone = "13800001111".getBytes(StandardCharsets.US_ASCII);
        byte[] text = "On my way".getBytes(StandardCharsets.UTF_8);
        ByteBuffer control = ByteBuffer.allocate(3 + phone.length + text.length);
        control.put((byte) 0x0B).put((byte) phone.length).put(phone).put((byte) text.length).put(text);
        multi(0x0A, control.array());
        SmsManager sms = app.getSystemService(SmsManager.class).createForSubscriptionId(1);
        ShadowSmsManager shadow = shadowOf(sms);
        assertTrue(until(() -> shadow.getLastSentTextMessageParams() != null));
        assertEquals("13800001111", shadow.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("On my way", shadow.getLastSentTextMessageParams().getText());
    }

    @Test
    public void leavingBeforeTheWatchAnswersKeepsItsReplies() {
        QuickReplyListActivity list = start(QuickReplyListActivity.class);
        assertTrue(until(() -> watch.received(0xAA, 0x84) != null));
        list.onBackPressed();
        StandInWatch.pump(500);
        assertNull(watch.setting(0x27));
    }

    @Test
    public void editingAReplyOfAFullListOffersNoAdd() {
        QuickReplyListActivity list = start(QuickReplyListActivity.class);
        assertTrue(until(() -> watch.received(0xAA, 0x84) != null));
        // the watch keeps 4 replies at most
        watchAnswersReplies("OK", "Yes", "No", "Later");
        RecyclerView rows = list.findViewById(R.id.J6);
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 4));
        layOut(rows);
        rows.getChildAt(0).performClick();
        Dialog dialog = dialogWith(R.id.w0);
        ((EditText) dialog.findViewById(R.id.w0)).setText("Fine");
        click(dialog.findViewById(R.id.Za));
        assertFalse(list.findViewById(R.id.od).isEnabled());
    }
}
