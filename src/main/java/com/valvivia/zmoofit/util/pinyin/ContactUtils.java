/*
 * Reads device contacts into MyContacts records and decodes contact photos into small bitmaps.
 * loadContacts walks every contact and its phone rows and tags each record with a sort initial
 * from getPinyinInitial. getPhoneNameMap then folds that list into a map from number to name.
 * Photos pass from loadContactPhoto through readPhotoBitmap into decodeSampledBitmap, which
 * decodes once for size and again at a reduced sample rate.
 */
package com.valvivia.zmoofit.util.pinyin;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valvivia.zmoofit.bean.MyContacts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactUtils {
    /**
     * Doubles inSampleSize while half the source size divided by it still meets both requested
     * sizes, so the result is a power of two and the decoded image stays at least as large as
     * requested. For a 400x400 source and a 96x96 request, half is 200: 200/1 and 200/2 pass,
     * 200/4 gives 50 and fails, so the result is 4 and the bitmap is 100x100. Sources already
     * within the requested size keep 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqHeight, int reqWidth) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            for (int halfWidth = width / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {

            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(byte[] peerData, int reqWidth, int reqHeight) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(peerData, 0, peerData.length, decodeOptions);
        decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions, reqHeight, reqWidth);
        decodeOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(peerData, 0, peerData.length, decodeOptions);
    }

    /**
     * Falls back to "#" when the name is empty or the first converted character is not a letter
     * A-Z. For example "anna" gives "A", and a name starting with a digit gives "#".
     */
    public static String getPinyinInitial(String con) {
        String defaultStr = "#".toUpperCase();
        if (!TextUtils.isEmpty(con)) {
            String initial = PinyinUtils.toPinyin(con, true);
            if (!TextUtils.isEmpty(initial)) {
                initial = initial.substring(0, 1).toUpperCase();
                if (initial.matches("[A-Z]")) {
                    defaultStr = initial;
                }
            }
        }
        return defaultStr;
    }

    /**
     * Copies the stream in 1024-byte chunks and closes it in every case. A read error is printed,
     * and the bytes gathered so far are still decoded, downsampled toward 96x96.
     */
    public static Bitmap readPhotoBitmap(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            byte[] buffer = new byte[1024];

            int bytesRead;
            while ((bytesRead = input.read(buffer)) > 0) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }

        byte[] photoBytes = output.toByteArray();
        return decodeSampledBitmap(photoBytes, 96, 96);
    }

    public static Bitmap loadContactPhoto(Context ctx, String contactId) {
        // contactId must be numeric, because parseLong throws otherwise and nothing here catches
        // the exception.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        // The true argument prefers the high-resolution photo, and a null stream means the contact
        // has no photo.
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(ctx.getContentResolver(), uri, true);
        if (inputStream == null) {
            return null;
        } else {
            return readPhotoBitmap(inputStream);
        }
    }

    /**
     * Keys are phone numbers, so a contact with several numbers adds several entries. When two
     * contacts share a number, the one loaded later wins.
     */
    public static Map getPhoneNameMap(Context ctx) {
        ArrayList myContacts = loadContacts(ctx);
        Map phoneNameMap = new HashMap();
        if (myContacts != null && myContacts.size() > 0) {
            Iterator iterator = myContacts.iterator();

            while (iterator.hasNext()) {
                MyContacts contact = (MyContacts) iterator.next();
                phoneNameMap.put(contact.getPhone(), contact.getName());
            }
        }

        return phoneNameMap;
    }

    /**
     * Produces one record per phone number, so contacts without a number are left out. Any
     * exception, including a null contacts cursor, is printed and the records built so far are
     * returned, so an empty list can mean either no contacts or a failure.
     */
    public static ArrayList loadContacts(Context ctx) {
        Cursor cursor = null;
        ArrayList contactsList = new ArrayList();

        try {
            ContentResolver resolver = ctx.getContentResolver();
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            String projection[] = {"display_name", "_id"};
            cursor = resolver.query(uri, projection, null, null, null);

            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order, display_name then _id.
                String name = cursor.getString(0);
                long id = cursor.getLong(1);
                Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String phoneProjection[] = {"data1"};
                String arr[] = new String[]{String.valueOf(id)};
                // Runs one phone query per contact, matching rows by contact_id; data1 holds the
                // number in these rows.
                Cursor phoneCursor = resolver.query(phoneUri, phoneProjection, "contact_id = ?", arr, null);
                if (phoneCursor != null) {

                    try {
                        while (phoneCursor.moveToNext()) {
                            int columnIndex = phoneCursor.getColumnIndexOrThrow("data1");
                            String phone = phoneCursor.getString(columnIndex);
                            MyContacts myContacts = new MyContacts();
                            myContacts.setContactsId(String.valueOf(id));
                            myContacts.setName(name);
                            myContacts.setPhone(phone);
                            String pinyin = getPinyinInitial(name);
                            myContacts.setPinyin(pinyin);
                            contactsList.add(myContacts);
                        }
                    } finally {
                        phoneCursor.close();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return contactsList;
    }
}
