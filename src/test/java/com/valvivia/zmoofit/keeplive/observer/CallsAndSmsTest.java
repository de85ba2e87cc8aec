package com.valvivia.zmoofit.keeplive.observer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.valvivia.zmoofit.moudle.device.PhoneBook;
import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.moudle.device.activity.PhoneRemindActivity;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Incoming calls and SMS go to the watch; the watch rejects or answers a call (report 0x8E).
 */
public class CallsAndSmsTest extends WatchJobsTestBase {

    /** The phone's call service: keeps what the app asked of it. */
    static final class Telecom extends TelecomManager {
        final List<String> asked = new ArrayList<>();

        Telecom(Context context) {
            super(context);
        }

        @Override
        public boolean endCall() {
            asked.add("end");
            return true;
        }

        @Override
        public void acceptRingingCall() {
            asked.add("accept");
        }
    }

    private Telecom telecom;

    @Before
    public void phoneWithContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        telecom = new Telecom(app);
        ShadowContextImpl context = Shadow.extract(((ContextWrapper) app).getBaseContext());
        context.setSystemService(Context.TELECOM_SERVICE, telecom);
        PhoneBook.install("Carol", "13800001111");
        // what the phone-reminder screen broadcasts once the permissions are granted
        app.sendBroadcast(new Intent("com.valvivia.zmoofit.phone"));
        StandInWatch.pump(300);
    }

    private void phone(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    private List<String> notes() {
        List<String> out = new ArrayList<>();
        for (StandInWatch.Note note : watch.messages()) {
            out.add(note.type + ":" + note.text);
        }
        return out;
    }

    @Test
    public void callsAndSmsReachTheWatchAndTheWatchEndsTheCall() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13800001111");
        assertTrue(notes().toString(), until(() -> notes().contains("0:Carol")));
        report(0x8E, 0, 0x00);
        assertTrue(until(() -> telecom.asked.contains("end")));
        phone(TelephonyManager.EXTRA_STATE_IDLE, "13800001111");
        // the watch is told the call is over (phone state FINISHED)
        assertTrue(until(() -> watch.received(0x01, 0x2F) != null));
        assertEquals(0, watch.received(0x01, 0x2F)[0]);

        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("13800001111", "Hello there")}));
        assertTrue(notes().toString(), until(() -> notes().contains("1:Carol:Hello there")));

        phone(TelephonyManager.EXTRA_STATE_RINGING, "13800001111");
        report(0x8E, 0, 0x01);
        assertTrue(until(() -> telecom.asked.contains("accept")));
    }

    @Test
    public void aRingingCallGoesOnceAndUnknownNumbersAsTheNumber() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13900002222");
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13900002222");
        assertTrue(until(() -> notes().contains("0:13900002222")));
        StandInWatch.pump(300);
        assertEquals(1, notes().size());
        phone(TelephonyManager.EXTRA_STATE_IDLE, "13900002222");
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13900002222");
        assertTrue(until(() -> notes().size() == 2));
    }

    @Test
    public void callsStayOnThePhoneWhenTheReminderIsOff() {
        PhoneRemindActivity screen = start(PhoneRemindActivity.class);
        MsgItemLayout row = screen.findViewById(R.id.n3);
        assertTrue(row.isChecked());
        tap(row);
        screen.finish();
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13800001111");
        StandInWatch.pump(500);
        assertEquals(0, notes().size());
    }

    @Test
    public void watchKeepsCallRemindersOnWhenItConnectsAgain() {
        // with the phone and contacts permissions granted and call reminders on, the app sets the
        // watch's message switches on each connection: the call bit (bit 1 of the first switch
        // byte) stays on
        int before = watch.timesReceived(0x02, 0x01);
        watch.disconnect();
        assertTrue(StandInWatch.runUntil(() -> watch.timesReceived(0x02, 0x01) > before, 15000));
        assertEquals(0xFE, watch.received(0x02, 0x01)[0] & 0xFF);
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, national number, 7-bit text. */
    private static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.write(from.length());
        out.write(0x81);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write((Character.digit(digits.charAt(i + 1), 16) << 4) | Character.digit(digits.charAt(i), 16));
        }
        out.write(0x00);
        out.write(0x00);
        out.write(new byte[]{0x42, 0x60, 0x51, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        out.write(text.length());
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            out.write(acc & 0xFF);
        }
        return out.toByteArray();
    }
}
