package com.valvivia.zmoofit.standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.db.preferences.base.MMKVCreator;
import com.valvivia.zmoofit.db.preferences.base.SpUtils;
import com.valvivia.zmoofit.keeplive.observer.impl.ReceiverActionManager;
import com.valvivia.zmoofit.launcher.task.constans.CallBackTaskImpl;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.worker.service.WorkService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app from the manifest with its hosts: the replacement server and a stand-in watch named
 * {@link #NAME} from the server's watch catalogue, in range, with the phone's Bluetooth and
 * location on and the permissions the scan asks for granted.
 */
public abstract class AppWithWatchTestBase extends HostsTestBase {

    protected static final String NAME = "ZW01";
    protected static final String MAC = "C0:11:22:33:44:77";
    protected static final String KEY = "Mk4NNB3hER5T";

    protected Application app;
    protected StandInWatch watch;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Each test is a new phone with a new app process, while this JVM keeps the app's
     * process-wide singletons from test to test: those that hold on to one Application (start
     * tasks, system-broadcast receiver, started services) are let go, so that the next App.onCreate
     * sets them up for its own Application as a new process would, and the connection, scan and
     * sync state starts as in a new process.
     */
    @BeforeClass
    public static void newProcess() {
        ConnectManager.instance = null;
        ScanManager.instance = null;
        SyncManager.instance = null;
        ConnectDelegate connection = ConnectDelegate.getInstance();
        connection.address = null;
        connection.companyName = null;
        connection.connected = false;
        connection.reconnecting = false;
        connection.autoReconnect = true;
        connection.lastDisconnectTime = 0;
        App.networkReady = false;
        App.retryCount = 0;
        TaskManager.instance = null;
        ReceiverActionManager.instance = null;
        CallBackTaskImpl.lifeCycleCallBack.workServiceIntent = null;
        CallBackTaskImpl.lifeCycleCallBack.foregroundServiceIntent = null;
        CallBackTaskImpl.lifeCycleCallBack.startedCount = 0;
        CallBackTaskImpl.lifeCycleCallBack.liveCount = 0;
    }

    @Before
    public void installWatch() {
        // -Dwatch.log=true shows the app's and the SDK's log
        if (Boolean.getBoolean("watch.log")) {
            ShadowLog.stream = System.out;
        }
        app = RuntimeEnvironment.getApplication();
        // Each test is a new phone, while the app's key-value store object outlives the test in
        // this JVM: give the app the store of this test's data folder.
        ((MMKVCreator) SpUtils.getInstance().getCreator()).mmkv = MMKV.defaultMMKV();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch = StandInWatch.install(NAME, MAC);
    }

    @After
    public void removeWatch() {
        // screens left open would keep their callbacks registered with the app's managers
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        // the app lets go of the watch (no reconnect), then the watch goes away
        AppLocalData.getInstance().setAddress("");
        watch.remove();
        StandInWatch.runUntil(() -> !HBManager.getInstance().isDeviceConnected(), 2000);
        // the SDK's own answer timeouts run out before this phone is put away, as they would on a
        // phone, so that its send queue is free for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        newProcess();
    }

    /**
     * Opens a screen as the app does (created, started, resumed); it is closed after the test.
     */
    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /**
     * Opens the screen that another one asked for, with its intent.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * The main screen's device tab (ids as the screens bind them: W7 the tab).
     */
    protected MainActivity openDeviceTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.W7).performClick();
        assertTrue(StandInWatch.runUntil(() -> main.findViewById(R.id.z8) != null, 2000));
        return main;
    }

    /**
     * What a bind (D1) leaves: the watch's name, address and company stored by the app, and the
     * pairing key the wearer confirmed kept on both sides.
     */
    protected void storeBoundWatch() {
        watch.setBindKey(KEY);
        AppLocalData.getInstance().setDeviceName(NAME);
        AppLocalData.getInstance().setAddress(MAC);
        AppLocalData.getInstance().setCompany("ANT");
        AppLocalData.getInstance().setBleBindKey(KEY);
    }

    /**
     * The watch catalogue job (B2) as the app runs it on start: WorkService's CompanyWorker asks
     * the server and stores the list.
     */
    protected void fetchCatalogue() {
        Robolectric.buildService(WorkService.class).create();
        assertTrue("no watch catalogue", StandInWatch.runUntil(
                () -> !TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice()), 5000));
    }

    /**
     * A registered user logged in through the app's login model; the token is kept as the login
     * screen keeps it.
     */
    protected void logIn(String userName) {
        LoginModel login = new LoginModel();
        boolean[] done = new boolean[1];
        login.requestAuthCode(userName, ILoginModel.AuthCodeEnum.REGISTER, new Answer(done));
        assertTrue(StandInWatch.runUntil(() -> done[0], 5000));
        done[0] = false;
        login.registerAccount(userName, "abc123", app.getPackageName(), mailedCode(userName), new Answer(done));
        assertTrue(StandInWatch.runUntil(() -> done[0], 5000));
        login.loginByPassword(userName, "abc123", new IRequestCallBack<Token>() {
            @Override
            public void onSuccess(Token token) {
                AccessToken.saveToken(token);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        assertTrue("not logged in", StandInWatch.runUntil(() -> AccessToken.getToken() != null, 5000));
    }

    private static final class Answer implements IRequestCallBack<Object> {
        private final boolean[] done;

        Answer(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onSuccess(Object o) {
            done[0] = true;
        }

        @Override
        public void onFailure(int code, String message) {
            throw new AssertionError(code + " " + message);
        }
    }
}
