package com.valvivia.zmoofit.moudle.device.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.market.BaseMarket;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.device.activity.AIDialActivity;
import com.valvivia.zmoofit.moudle.device.activity.AIDialChatActivity;
import com.valvivia.zmoofit.moudle.device.activity.ANTCustomDialActivity;
import com.valvivia.zmoofit.moudle.device.activity.LocalDailActivity;
import com.valvivia.zmoofit.moudle.device.activity.NetworkDialActivity;
import com.valvivia.zmoofit.moudle.device.activity.NewDailMarketActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The dial market: the market lists what the server has for the watch's model (covers, the custom
 * dial, online dials); a local dial is set on the watch, an online dial is downloaded and sent, a
 * custom dial is built from a photo, sent and laid out. The AI dial: the style chat answers locally.
 */
public class DialsTest extends PhoneAndWatchTestBase {

    private static final int LOCAL = 0, CUSTOM = 1, ONLINE = 2;

    private NewDailMarketActivity openMarket() {
        connect();
        MainActivity main = devicePage();
        main.findViewById(R.id.gd).performClick();
        NewDailMarketActivity market = follow(main, NewDailMarketActivity.class);
        assertTrue("market not filled", until(() -> section(market, LOCAL).size() == 2
                && section(market, CUSTOM).size() == 1 && section(market, ONLINE).size() == 2, 5000));
        return market;
    }

    /** A picture file of the phone. */
    private File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The screen this one started last for a result (with this action, if given). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, String action) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.requestCode >= 0 && (action == null || action.equals(next.intent.getAction()))) {
                return next;
            }
        }
        throw new AssertionError("nothing started for a result");
    }

    private static List<?> section(NewDailMarketActivity market, int index) {
        return ((BaseMarket) market.markets.get(index)).getData();
    }

    /** Taps a dial of a section as the user does. */
    private static void tap(NewDailMarketActivity market, int section, int position) {
        RecyclerView outer = market.findViewById(R.id.z6);
        layOut(outer);
        RecyclerView grid = outer.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.A6);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void localDialIsSetOnTheWatch() {
        NewDailMarketActivity market = openMarket();
        tap(market, LOCAL, 1);
        LocalDailActivity dial = follow(market, LocalDailActivity.class);
        dial.findViewById(R.id.tv_sync).performClick();
        assertTrue("not set", until(dial::isFinishing, 5000));
        assertEquals(1, watch.received(0x01, 0x11)[0]);
    }

    @Test
    public void onlineDialIsDownloadedAndSent() throws Exception {
        NewDailMarketActivity market = openMarket();
        assertEquals("Blue circle", ((ANTDailMarket.ANTDailItem) section(market, ONLINE).get(0)).getName());
        tap(market, ONLINE, 0);
        NetworkDialActivity dial = follow(market, NetworkDialActivity.class);
        dial.findViewById(R.id.Pb).performClick();
        assertTrue("not sent", until(dial::isFinishing, 30000));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/dials/dial_1.bin").toPath()), watch.otaFile(5));
    }

    @Test
    public void customDialIsBuiltSentAndLaidOut() throws Exception {
        // a JieLi-platform watch: the background and its thumbnail go through the bitmap converter
        watch.setFunctionRecord(44, (byte) 1);
        NewDailMarketActivity market = openMarket();
        tap(market, CUSTOM, 0);
        ANTCustomDialActivity dial = follow(market, ANTCustomDialActivity.class);

        // a photo from the gallery, cropped, becomes the background
        dial.findViewById(R.id.Cc).performClick();
        pump();
        dialogWith(R.id.La).findViewById(R.id.La).performClick();
        ShadowActivity.IntentForResult gallery = startedForResult(dial, MediaStore.ACTION_PICK_IMAGES);
        shadowOf(dial).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("gallery.png"))));
        ShadowActivity.IntentForResult crop = startedForResult(dial, null);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(photo("cropped.png").toPath(), new File(cropped.getPath()).toPath());
        shadowOf(dial).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(cropped.getPath(), dial.customWatch.getImagePath());
        assertTrue(until(() -> ((ImageView) dial.findViewById(R.id.s4)).getDrawable() instanceof BitmapDrawable, 5000));

        dial.findViewById(R.id.Pb).performClick();
        assertTrue("not sent", until(() -> watch.otaFile(5) != null, 30000));
        // 64-byte CRC header, then the lengths of the two converted pictures and the pictures
        byte[] file = watch.otaFile(5);
        assertEquals(file.length, 72 + ByteDataConvertUtil.bytesToInt(file, 64, 4) + ByteDataConvertUtil.bytesToInt(file, 68, 4));
        assertTrue(until(() -> dial.findViewById(R.id.Pb).isEnabled(), 5000));
        assertEquals(cropped.getPath(), DataManager.getAntCustomWatch().getImagePath());

        // the time moves to the third place of the square face
        dial.findViewById(R.id.ud).performClick();
        Dialog positions = dialogWith(R.id.T6);
        ((RadioGroup) positions.findViewById(R.id.T6)).getChildAt(2).performClick();
        positions.findViewById(R.id.v9).performClick();
        assertTrue(until(() -> watch.received(0x01, 0x2D) != null, 5000));
        byte[] layout = watch.received(0x01, 0x2D);
        assertEquals(2, layout[layout.length - 3]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)            // the photo decodes as on a phone
    public void customDialPictureIsSentRowByRowOnAWideWatch() throws Exception {
        // a watch whose screen is wider than high, not of the JieLi platform: the app builds the pictures
        watch.setDialSize(280, 240, 140, 120);
        NewDailMarketActivity market = openMarket();
        tap(market, CUSTOM, 0);
        ANTCustomDialActivity dial = follow(market, ANTCustomDialActivity.class);
        // a photo red on its left half and blue on its right half
        Bitmap halves = Bitmap.createBitmap(280, 240, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        new Canvas(halves).drawRect(140, 0, 280, 240, paint(Color.BLUE));
        File photo = new File(app.getCacheDir(), "halves.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dial.findViewById(R.id.Cc).performClick();
        pump();
        dialogWith(R.id.La).findViewById(R.id.La).performClick();
        ShadowActivity.IntentForResult gallery = startedForResult(dial, MediaStore.ACTION_PICK_IMAGES);
        shadowOf(dial).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = startedForResult(dial, null);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(dial).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // the preview shows the photo
        assertTrue(until(() -> ((ImageView) dial.findViewById(R.id.s4)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) dial.findViewById(R.id.s4)).getDrawable()).getBitmap().getPixel(0, 100) == Color.RED, 5000));

        dial.findViewById(R.id.Pb).performClick();
        assertTrue("not sent", until(() -> watch.otaFile(5) != null, 30000));
        // 64-byte CRC header, 1372-byte picture header, then the thumbnail and the screen picture in RGB565
        byte[] file = watch.otaFile(5);
        assertEquals(64 + 1372 + (140 * 120 + 280 * 240) * 2, file.length);
        assertHalves(file, 64 + 1372, 140, 120);
        assertHalves(file, 64 + 1372 + 140 * 120 * 2, 280, 240);
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** Each row of the picture at this offset is red in its left quarter and blue in its right quarter. */
    private static void assertHalves(byte[] file, int offset, int width, int height) {
        for (int y = height / 8; y < height * 7 / 8; y++) {
            int left = offset + (y * width + width / 4) * 2, right = offset + (y * width + width * 3 / 4) * 2;
            assertEquals("row " + y, 0xF800, ((file[left] & 0xFF) << 8 | (file[left + 1] & 0xFF)) & 0xF81F);
            assertEquals("row " + y, 0x001F, ((file[right] & 0xFF) << 8 | (file[right + 1] & 0xFF)) & 0xF81F);
        }
    }

    @Test
    public void aiDialChatAnswersWithTheChosenStyle() {
        connect();
        MainActivity main = devicePage();
        main.findViewById(R.id.H1).performClick();
        AIDialActivity styles = follow(main, AIDialActivity.class);
        styles.chatButton.performClick();
        AIDialChatActivity chat = follow(styles, AIDialChatActivity.class);
        // its rows show avatars from placeholder hosts that are not this machine: not drawn here
        chat.chatRecycler.setVisibility(View.GONE);
        chat.chipList.get(1).setText("cyber");
        chat.chipList.get(1).performClick();
        chat.inputEdit.setText("a red fox");
        chat.sendButton.performClick();
        assertTrue(until(() -> chat.chatAdapter.getItemCount() == 2, 3000));
        assertEquals("a red fox", chat.chatAdapter.messages.get(0).getContent());
        String reply = chat.chatAdapter.messages.get(1).getContent();
        assertTrue(reply, reply.contains("cyber") && reply.endsWith("a red fox"));
    }
}
