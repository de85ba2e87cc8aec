package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.AddBusinessCardActivity;
import com.valvivia.zmoofit.moudle.device.activity.BusinessCardActivity;
import com.valvivia.zmoofit.util.QRCodeUtil;
import com.veldetra.sdk.bean.FunctionList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A business card (a name and the link of a QR code picked from the gallery) is made on the
 * phone and sent to a watch that shows cards.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCardTest extends WatchJobsTestBase {

    private static final String LINK = "https://card.example/alice";

    @Before
    public void watchShowsCards() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // the watch shows business cards (function byte 8, bit 7): 3 cards, names up to 20 bytes,
        // links up to 100; it is connected again to say so
        watch.setFunction(8, 7, true);
        watch.setFunctionRecord(63, (byte) 3, (byte) 20, (byte) 100);
        reconnect(FunctionList::isSupportBusinessCard);
    }

    /** A QR code picture in the phone's gallery. */
    private static Uri qrPicture() throws Exception {
        Bitmap qr = QRCodeUtil.createQrCode(LINK, 300, 300);
        File png = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    @Test
    public void cardMadeFromAQrPictureGoesToTheWatch() throws Exception {
        BusinessCardActivity cards = start(BusinessCardActivity.class);
        done(cards);
        ShadowActivity.IntentForResult add = shadowOf(cards).getNextStartedActivityForResult();
        assertNotNull(add);
        AddBusinessCardActivity card = start(AddBusinessCardActivity.class, add.intent);
        click(card.findViewById(R.id.l1));
        ShadowActivity.IntentForResult gallery = shadowOf(card).getNextStartedActivityForResult();
        assertNotNull(gallery);
        shadowOf(card).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(qrPicture()));
        ((EditText) card.findViewById(R.id.q0)).setText("Alice");
        done(card);
        assertTrue(card.isFinishing());
        shadowOf(cards).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(card).getResultIntent());

        cards.onBackPressed();
        assertTrue(until(() -> watch.setting(0x24) != null));
        String sent = new String(watch.setting(0x24), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains(LINK) && sent.contains("Alice"));
        // the card is kept on the phone as a card, the contacts list is left alone
        List<?> kept = DataManager.getBusinessCards();
        assertEquals(1, kept.size());
        assertEquals(LINK, ((BusinessCard) kept.get(0)).getUrl());
        assertTrue(DataManager.getAddressBookList().isEmpty());
    }
}
