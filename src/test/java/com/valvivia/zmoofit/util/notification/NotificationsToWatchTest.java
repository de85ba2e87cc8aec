package com.valvivia.zmoofit.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.moudle.device.activity.SmartMsgActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications of the apps switched on in the message screen reach the watch.
 */
public class NotificationsToWatchTest extends WatchJobsTestBase {

    private NotifyService listener;
    private long postTime = 1_000_000L;

    @Before
    public void listenerAccessGranted() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotifyService.class.getName());
        listener = createService(NotifyService.class);
        listener.onListenerConnected();
    }

    private StatusBarNotification post(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        postTime += 1000;
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, notification,
                Process.myUserHandle(), null, postTime);
        listener.onNotificationPosted(posted, null);
        return posted;
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        for (com.valvivia.zmoofit.standin.StandInWatch.Note note : watch.messages()) {
            out.add(note.text);
        }
        return out;
    }

    private static MsgItemLayout row(SmartMsgActivity screen, int titleId) {
        String title = screen.getString(titleId);
        android.view.ViewGroup list = screen.findViewById(R.id.Xc);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MsgItemLayout
                    && title.contentEquals(((MsgItemLayout) list.getChildAt(i)).timeText.getText())) {
                return (MsgItemLayout) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void notificationsOfAppsSwitchedOnReachTheWatch() {
        post("com.whatsapp", "Alice", "See you at 8");
        String whatsapp = "Alice:See you at 8";
        assertTrue(texts().toString(), until(() -> texts().contains(whatsapp)));

        SmartMsgActivity screen = start(SmartMsgActivity.class);
        MsgItemLayout row = row(screen, R.string.k1);
        assertTrue(row.isChecked());
        tap(row);
        screen.finish();

        post("com.whatsapp", "Alice", "Running late");
        post("com.facebook.katana", "Bob", "Liked your photo");
        String facebook = "Bob:Liked your photo";
        assertTrue(texts().toString(), until(() -> texts().contains(facebook)));
        assertEquals(2, texts().size());
    }

    @Test
    public void aNotificationGoesOnceAndNoneWhileMessagesAreOff() {
        StatusBarNotification first = post("com.whatsapp", "Alice", "Hi");
        listener.onNotificationPosted(first, null);
        post("com.unknown.app", "Spam", "Buy now");
        assertTrue(until(() -> texts().contains("Alice:Hi")));
        StandInWatch.pump(300);
        assertEquals("[Alice:Hi]", texts().toString());

        // the wearer switches message reminders off on the phone and confirms
        SmartMsgActivity screen = start(SmartMsgActivity.class);
        tap(screen.findViewById(R.id.b3));
        answerDialog(true);
        screen.finish();
        post("com.whatsapp", "Alice", "Are you there?");
        StandInWatch.pump(500);
        assertEquals(1, texts().size());
    }
}
