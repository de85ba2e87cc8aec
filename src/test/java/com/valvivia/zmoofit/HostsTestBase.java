package com.valvivia.zmoofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.valvivia.standin.server.Accounts;
import com.valvivia.standin.server.VendorServer;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.account.Account;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.db.preferences.base.MMKVCreator;
import com.valvivia.zmoofit.db.preferences.base.SpUtils;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.keeplive.Player2MusicService;
import com.valvivia.zmoofit.keeplive.observer.delegate.ReceiverDelegate;
import com.valvivia.zmoofit.keeplive.observer.impl.ReceiverActionManager;
import com.valvivia.zmoofit.keeplive.observer.util.NotificationParser;
import com.valvivia.zmoofit.launcher.task.constans.CallBackTaskImpl;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.manager.PlayerManager;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.delegate.HomeActionDelegate;
import com.valvivia.zmoofit.network.ErrorCode;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.CrashHandler;
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.ShareActionUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Robolectric tests of the app's jobs with their hosts: the app from the manifest, and the
 * replacement vendor server on this machine, which the app's base-URL setting points at.
 * <p>
 * Each test is a new phone with a new app process, while this JVM keeps the app's process-wide
 * state from test to test. {@link #newProcess()} gives that state back as a new process has it,
 * before the first App of a test class and after each test; after each test the screens and
 * services it started are closed, the app lets go of the stand-in watches, and the start tasks and
 * the SDK's waits for answers run out. -Dwatch.log=true shows the app's and the SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostsTestBase {

    protected static final String PASSWORD = "abc123";

    /** The longest the SDK's send queue waits for an answer of the watch (a message command: 2 s; a reply window: 3 s). */
    private static final Duration SDK_ANSWER_WAIT = Duration.ofMillis(3500);

    private static File phones;

    protected Application app;
    protected VendorServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();
    private final List<StandInWatch> watches = new ArrayList<>();

    /** What an earlier test of another kind left (one that does not use this base). */
    @BeforeClass
    public static void newProcessForTheClass() {
        newProcess();
    }

    @Before
    public void startHosts() throws Exception {
        if (Boolean.getBoolean("watch.log")) {
            ShadowLog.stream = System.out;
        }
        app = RuntimeEnvironment.getApplication();
        // made once per process with the application the SDK holds then, and then kept: a new
        // process's, with no call under way
        ReceiverDelegate receiver = (ReceiverDelegate) ReceiverDelegate.getInstance();
        receiver.application = app;
        receiver.messageHandler.onCallEnd();
        receiver.contacts.clear();
        receiver.observerRegistered = false;
        receiver.lastMessageTime = 0;
        receiver.delayCount = 0;
        server = new VendorServer(0, new File("stubs/server-data"), Files.createTempDirectory("vendor-store").toFile());
        server.start();
        System.setProperty(ServerConstant.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void endProcess() {
        try {
            // screens and services left open keep their callbacks registered with the app's managers
            for (int i = screens.size() - 1; i >= 0; i--) {
                screens.get(i).close();
            }
            for (int i = services.size() - 1; i >= 0; i--) {
                services.get(i).destroy();
            }
            // the app lets go of the watches (no reconnect), then they go away
            if (!watches.isEmpty()) {
                AppLocalData.getInstance().setAddress("");
                ConnectDelegate.getInstance().disableAutoReconnect();
                HBManager.getInstance().disconnectAll();
                for (StandInWatch watch : watches) {
                    watch.remove();
                }
                StandInWatch.runUntil(() -> !HBManager.getInstance().isDeviceConnected(), 3000);
                // a command the send queue took before the link ended is dropped or handed on
                StandInWatch.pump(100);
            }
            // the start tasks end, so that the next App starts its own
            StandInWatch.runUntil(TaskManager.getInstance()::isTasksEmpty, 10_000);
            // the SDK's waits for answers run out on the main looper, as on a phone, so that its
            // send queue is free for the next test (the looper's queue does not outlive the test)
            shadowOf(Looper.getMainLooper()).idleFor(SDK_ANSWER_WAIT);
        } finally {
            System.clearProperty(ServerConstant.BASE_URL_PROPERTY);
            server.stop();
            removeCrashHandler();
            newProcess();
        }
    }

    /**
     * The app's crash handler, which its start made the JVM's default, goes with the process: the
     * JVM's default is again the one it handed crashes on to. (The app's classes stand in more
     * than one sandbox of this JVM, and one copy of the handler would otherwise hand crashes on to
     * the other and back.)
     */
    private static void removeCrashHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof CrashHandler) {
            try {
                Field next = CrashHandler.class.getDeclaredField("defaultHandler");
                next.setAccessible(true);
                Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) next.get(handler));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The process-wide state of the app and the SDK as a new process has it: the singletons that
     * hold on to one Application or to the last connection are let go, so that the next App sets
     * them up for its own, and the app's key-value store is a new, empty one.
     */
    private static void newProcess() {
        if (App.instance == null) {
            return;                                       // no app has run in this JVM yet
        }
        newStore();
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
        App.crashed = false;
        App.lastErrorCode = -1;
        App.currentMapType = -1;
        App.debuggable = true;                            // the map kind, set by the last location fix
        TaskManager.instance = null;
        ReceiverActionManager.instance = null;
        CallBackTaskImpl.lifeCycleCallBack.workServiceIntent = null;
        CallBackTaskImpl.lifeCycleCallBack.foregroundServiceIntent = null;
        CallBackTaskImpl.lifeCycleCallBack.startedCount = 0;
        CallBackTaskImpl.lifeCycleCallBack.liveCount = 0;
        ActivityManager.activityStack.clear();
        BackgroundManager.foreground = false;
        Player2MusicService.running = false;
        NotificationParser.pendingPhoneCheck = false;
        ErrorCode.dialog = null;
        ShareActionUtil.dialog = null;
        PlayerManager.instance = null;
        RingtoneManager.instance = null;
        LocationUtil._self = null;
        GlobalSetting.reset();
        HomeActionDelegate.updateChecked = false;
    }

    /**
     * The app's key-value store object outlives a test in this JVM (a singleton holds it, and the
     * next App's entries read through it): it gets a new, empty store of its own.
     */
    private static void newStore() {
        try {
            if (phones == null) {
                phones = Files.createTempDirectory("phones").toFile();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        MMKV.initialize(null, phones.getPath(), null, MMKVLogLevel.LevelNone);
        ((MMKVCreator) SpUtils.getInstance().getCreator()).mmkv = MMKV.mmkvWithID("phone-" + System.nanoTime());
    }

    // ------------------------------------------------------------------ hosts

    /** The code the server "mailed" to this address. */
    protected String mailedCode(String userName) {
        return server.store.object("codes.json").getAsJsonObject(Accounts.key(userName)).get("code").getAsString();
    }

    /** The user registered on the server (password {@link #PASSWORD}), through the app's own account requests. */
    protected void registered(String userName) {
        LoginModel model = new LoginModel();
        call(cb -> model.requestAuthCode(userName, ILoginModel.AuthCodeEnum.REGISTER, cb));
        call(cb -> model.registerAccount(userName, PASSWORD, app.getPackageName(), mailedCode(userName), cb));
    }

    /** The user registered and logged in on the phone, as the login screen leaves it. */
    protected Token signedIn(String userName) {
        registered(userName);
        Token token = (Token) call(cb -> new LoginModel().loginByPassword(userName, PASSWORD, cb));
        AccessToken.saveToken(token);
        Account account = new Account();
        account.setUsername(userName);
        AccessToken.saveAccount(account);
        return token;
    }

    protected interface Request {
        void send(IRequestCallBack<Object> callBack);
    }

    /** Sends a request of the app and waits for its answer; a failure fails the test. */
    protected Object call(Request request) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        request.send(new IRequestCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(new Object[]{data});
            }

            @Override
            public void onFailure(int code, String msg) {
                answer.set(new Object[]{null, code + " " + msg});
            }
        });
        assertTrue("no answer", until(() -> answer.get() != null, 10_000));
        assertTrue(String.valueOf(answer.get().length > 1 ? answer.get()[1] : ""), answer.get().length == 1);
        return answer.get()[0];
    }

    /**
     * A stand-in watch in range (the phone's Bluetooth on, scan and connect granted); the app lets
     * go of it and it is taken away after the test.
     */
    protected StandInWatch installWatch(String name, String address) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(name, address);
        watches.add(watch);
        return watch;
    }

    /**
     * What a bind leaves: the watch's name, address and company ("ANT") stored by the app, and the
     * pairing key the wearer confirmed (null: none stored).
     */
    protected static void storeBound(String name, String address, String key) {
        AppLocalData.getInstance().setDeviceName(name);
        AppLocalData.getInstance().setAddress(address);
        AppLocalData.getInstance().setCompany("ANT");
        AppLocalData.getInstance().setBleBindKey(key);
    }

    /** Waits until the app is connected to the watch and has read its function list and device info. */
    protected static void awaitLinked() {
        assertTrue("watch not connected", until(() -> HBManager.getInstance().isDeviceConnected()
                && DataManager.getFunctionList() != null && DataManager.getDeviceInfo() != null, 15000));
    }

    /** A frame the watch starts: [class, id, frame length, 0, values...] (its reports are of class 0x80). */
    protected static byte[] frame(int cls, int id, int... values) {
        byte[] frame = new byte[4 + values.length];
        frame[0] = (byte) cls;
        frame[1] = (byte) id;
        frame[2] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[4 + i] = (byte) values[i];
        }
        return frame;
    }

    // ------------------------------------------------------------------ screens

    /** Starts a screen as the app does (created, started, resumed); it is closed after the test. */
    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Starts a screen with the intent that asked for it. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        T activity = screen.setup().get();
        idle();
        return activity;
    }

    /** The main screen with one of its bottom tabs tapped (b8 sport, W7 device, Z7 mine). */
    protected MainActivity openTab(int tab) {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(tab));
        return main;
    }

    /** Starts the screen that this one started last; it must be of this type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** A service created as Android creates it; destroyed after the test. */
    protected <T extends Service> T createService(Class<T> type) {
        ServiceController<T> service = Robolectric.buildService(type);
        services.add(service);
        return service.create().get();
    }

    /** A tap; the looper then runs, as between two taps of a person (click handlers debounce). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The dialog now showing that holds a view with this id (the one shown last first). */
    protected static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog showing with view "
                + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
    }

    /** Answers the message dialog now showing with its confirm (right) or cancel (left) button. */
    protected static void answerDialog(boolean confirm) {
        int button = confirm ? R.id.Za : R.id.V9;
        click(dialogWith(button).findViewById(button));
    }

    /** All the text the view and its visible children show, each followed by '|'. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Lays the view out on a phone-wide, tall area, so that a list in it has a row view for each
     * of its first items (a list is not laid out on its own here).
     */
    protected static <T extends View> T layOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The first view with this id that is shown (a pager holds one per page). */
    protected static View shownView(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the looper

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in step with real time until done holds, at most 5 s. */
    protected static boolean until(BooleanSupplier done) {
        return until(done, 5000);
    }

    protected static boolean until(BooleanSupplier done, long millis) {
        return StandInWatch.runUntil(done, millis);
    }

    /** Runs the main looper in step with real time for 300 ms. */
    protected static void pump() {
        StandInWatch.pump(300);
    }
}
