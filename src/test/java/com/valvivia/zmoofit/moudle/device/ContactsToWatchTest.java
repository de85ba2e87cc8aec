package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.AddSosContactActivity;
import com.valvivia.zmoofit.moudle.device.activity.AddressBookActivity;
import com.valvivia.zmoofit.moudle.device.activity.LocalAddressBookActivity;
import com.valvivia.zmoofit.moudle.device.activity.SosContactActivity;
import com.veldetra.sdk.bean.Contact;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Contacts and the SOS contact: picked from the phone's address book and sent to the watch.
 */
public class ContactsToWatchTest extends WatchJobsTestBase {

    @Before
    public void addressBook() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook.install("Carol", "13800001111", "Dave", "13900002222");
    }

    private static List<String> names(List<Contact> contacts) {
        List<String> out = new ArrayList<>();
        for (Contact contact : contacts) {
            out.add(contact.getName() + " " + contact.getPhoneNumber());
        }
        return out;
    }

    /** Taps the list row that shows this text, once the list, loaded off the main thread, shows it. */
    private static void tapRow(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        until(() -> rowWith(layOut(list), text) != null);
        View row = rowWith(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + text(list));
        }
        row.performClick();
    }

    /** The first row of the list that shows this text, or null. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickedContactsGoToTheWatch() {
        LocalAddressBookActivity local = start(LocalAddressBookActivity.class);
        done(local);
        ShadowActivity.IntentForResult asked = shadowOf(local).getNextStartedActivityForResult();
        AddressBookActivity screen = start(AddressBookActivity.class, asked.intent);
        RecyclerView list = screen.findViewById(R.id.J6);
        assertTrue(until(() -> list.getAdapter().getItemCount() > 2));
        click(screen.findViewById(R.id.jb));
        click(screen.findViewById(R.id.M9));
        assertTrue(until(() -> watch.contacts().size() == 2));
        assertEquals("[Carol 13800001111, Dave 13900002222]", names(watch.contacts()).toString());
        // the watch took them: the screen hands them back to the contacts list
        assertTrue(until(screen::isFinishing));
        shadowOf(local).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(2, DataManager.getAddressBookList().size());
    }

    @Test
    public void anSosContactPickedFromTheAddressBookGoesToTheWatch() {
        // a name led by a character pinyin4j has no reading for must not end the list before Dave
        PhoneBook.install("Carol", "13800001111", "\u4e44Eve", "13700003333", "Dave", "13900002222");
        SosContactActivity sos = start(SosContactActivity.class);
        click(sos.findViewById(R.id.tv_add_sos_contact));
        ShadowActivity.IntentForResult asked = shadowOf(sos).getNextStartedActivityForResult();
        assertNotNull(asked);
        AddSosContactActivity picker = start(AddSosContactActivity.class, asked.intent);
        tapRow(picker, R.id.J6, "Dave");
        assertTrue(picker.isFinishing());
        shadowOf(sos).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        done(sos);
        assertTrue(until(() -> watch.setting(0x1A) != null));
        // the watch acknowledged: the SOS contact is kept on the phone
        assertTrue(until(() -> !DataManager.getAddressBookBackup().isEmpty()));
        AddressBook kept = (AddressBook) DataManager.getAddressBookBackup().get(0);
        assertEquals("Dave", kept.getName());
        assertTrue(new String(watch.setting(0x1A), java.nio.charset.StandardCharsets.UTF_8).contains("13900002222"));
    }

    @Test
    public void anSosCallFromTheWatchOnlyShowsAToast() {
        // 0xAA 0x0A control 0x0F: number, name and message lengths, then the three texts
        byte[] number = "13900002222".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] name = "Dave".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] message = "Help".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ByteBuffer payload = ByteBuffer.allocate(4 + number.length + name.length + message.length);
        payload.put((byte) 0x0F).put((byte) number.length).put((byte) name.length).put((byte) message.length)
                .put(number).put(name).put(message);
        int writes = watch.writes().size();
        multi(0x0A, payload.array());
        assertTrue(until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        assertEquals("\u6454\u5012", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(writes, watch.writes().size());
    }
}
