package com.valvivia.zmoofit.moudle.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.scan.activity.FindDeviceActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.callback.BindDeviceCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device search screen offers the watches of the server's catalogue, and a tap on one
 * binds it.
 */
public class BindWatchTest extends AppWithWatchTestBase {

    /** The watch catalogue fetched, then the search screen, once it offers a watch. */
    private FindDeviceActivity openSearch() {
        fetchCatalogue();
        FindDeviceActivity screen = start(FindDeviceActivity.class);
        assertTrue("watch not offered", StandInWatch.runUntil(() -> !screen.presenter.getDeviceList().isEmpty(), 5000));
        return screen;
    }

    private static void tapRow(FindDeviceActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.J6);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> offered(FindDeviceActivity screen) {
        List<String> names = new ArrayList<>();
        for (BLEDevice device : screen.presenter.getDeviceList()) {
            names.add(device.getDeviceName());
        }
        return names;
    }

    @Test
    public void scanAndBind() {
        signedIn("bind@example.com");
        FindDeviceActivity screen = openSearch();
        assertEquals(NAME, screen.presenter.getDeviceList().get(0).getDeviceName());

        tapRow(screen, 0);
        assertTrue("not bound", StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected()
                && MAC.equals(AppLocalData.getInstance().getAddress()), 10000));
        assertEquals("ANT", AppLocalData.getInstance().getCompany());
        assertEquals(NAME, AppLocalData.getInstance().getDeviceName());
        // the pairing key the wearer confirmed on the watch is the one the app keeps
        assertEquals(AppLocalData.getInstance().getBleBindKey(), watch.bindKey());
        // the settings push reached the watch: the phone's time
        assertNotNull(watch.deviceTime());
        // the server knows the bound watch and its user
        assertTrue(StandInWatch.runUntil(() -> server.store.object("binds.json").has(MAC), 5000));
        assertNotNull(server.store.object("binds.json").getAsJsonObject(MAC).get("userId"));
        // and the search gives way to the main screen
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Only names of the catalogue are offered, also when the watch adds the end of its MAC address
     * to its name.
     */
    @Test
    public void onlyCatalogueWatchesAreOffered() {
        installWatch("ZW02 LITE-8899", "C0:11:22:33:88:99");
        installWatch("ZW09", "C0:11:22:33:44:88");
        FindDeviceActivity screen = openSearch();
        assertTrue(StandInWatch.runUntil(() -> offered(screen).size() >= 2, 5000));
        StandInWatch.pump(500);
        List<String> names = offered(screen);
        assertTrue(names.toString(), names.contains(NAME) && names.contains("ZW02 LITE-8899"));
        assertFalse(names.toString(), names.contains("ZW09"));
        assertEquals(2, names.size());
        assertEquals("ANT", screen.presenter.getDeviceList().get(0).getCompany());
    }

    /**
     * A watch that went out of range is not bound: the connect times out, the screen drops its
     * selection and nothing is stored.
     */
    @Test
    public void failedConnectIsReported() {
        FindDeviceActivity screen = openSearch();
        watch.setInRange(false);
        tapRow(screen, 0);
        assertEquals(0, screen.adapter.selectedPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue("failure not shown", StandInWatch.runUntil(() -> screen.adapter.selectedPosition == -1, 3000));
        assertFalse(HBManager.getInstance().isDeviceConnected());
        assertEquals("", AppLocalData.getInstance().getAddress());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The watch is lost between the wearer's consent and the end of the bind: the app neither
     * counts it as connected nor keeps it as bound.
     */
    @Test
    public void linkLostWhileBindingIsNotABind() {
        FindDeviceActivity screen = openSearch();
        tapRow(screen, 0);
        assertTrue("no pairing", StandInWatch.runUntil(() -> watch.bindKey() != null, 5000));
        watch.setInRange(false);
        StandInWatch.pump(4000);
        assertFalse(HBManager.getInstance().isDeviceConnected());
        assertEquals("", AppLocalData.getInstance().getAddress());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The wearer declines the pairing on the watch: the app lets the watch go and keeps nothing.
     */
    @Test
    public void declinedPairingIsNotABind() {
        watch.setPairConsent(false);
        FindDeviceActivity screen = openSearch();
        tapRow(screen, 0);
        assertTrue("pairing not asked", StandInWatch.runUntil(() -> watch.setting(46) != null, 5000));
        assertTrue("watch not let go", StandInWatch.runUntil(() -> !watch.isConnected(), 5000));
        StandInWatch.pump(3500);
        assertFalse(HBManager.getInstance().isDeviceConnected());
        assertEquals("", AppLocalData.getInstance().getAddress());
        assertEquals("", AppLocalData.getInstance().getBleBindKey());
        assertNull(watch.bindKey());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * A watch that clears its data on a bind is asked to bind after the clear; its answer reaches
     * whoever listens for the bind: a success, and later a refusal (0x01 0xBF, status 0) as a
     * failure, not as a start.
     */
    @Test
    public void refusedBindIsHeardAsAFailure() {
        List<String> heard = new ArrayList<>();
        BindDeviceCallBack.ICallBack listener = new BindDeviceCallBack.ICallBack() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }
        };
        CallBackManager.getInstance().addBindDeviceCallBack(listener);
        watch.setFunction(6, 0, true);                    // clears its data on a bind
        try {
            tapRow(openSearch(), 0);
            assertTrue("no bind answer", StandInWatch.runUntil(() -> heard.contains("success"), 10000));
            heard.clear();
            watch.send(frame(0x01, 0xBF, 0));
            assertTrue(heard.toString(), StandInWatch.runUntil(() -> heard.equals(List.of("failure")), 3000));
        } finally {
            CallBackManager.getInstance().bindDeviceCallBacks.remove(listener);
        }
    }
}
