package com.valvivia.zmoofit.moudle.device;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book as the contacts provider serves it: contacts (display_name, _id) and
 * their phone rows (data1 by contact_id).
 */
public class PhoneBook extends ReadOnlyProvider {

    private static final List<String[]> ENTRIES = new ArrayList<>();

    /** Installs the provider holding these name/number pairs. */
    public static void install(String... nameNumber) {
        ENTRIES.clear();
        for (int i = 0; i + 1 < nameNumber.length; i += 2) {
            ENTRIES.add(new String[]{nameNumber[i], nameNumber[i + 1]});
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
            int id = Integer.parseInt(args[0]);
            phones.addRow(new Object[]{ENTRIES.get(id - 1)[1]});
            return phones;
        }
        if (!uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            // no photos or other data
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        MatrixCursor contacts = new MatrixCursor(new String[]{"display_name", "_id"});
        for (int i = 0; i < ENTRIES.size(); i++) {
            contacts.addRow(new Object[]{ENTRIES.get(i)[0], i + 1});
        }
        return contacts;
    }
}
