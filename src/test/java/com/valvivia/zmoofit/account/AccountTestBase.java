package com.valvivia.zmoofit.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;

import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.db.preferences.base.MMKVCreator;
import com.valvivia.zmoofit.db.preferences.base.SpUtils;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.mine.fragment.MineFragment;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Tests of the account and cloud jobs: the app from the manifest, the replacement vendor server,
 * and an account on it when a test needs one.
 */
public abstract class AccountTestBase extends HostsTestBase {

    protected static final String USER = "runner@example.com";
    protected static final String PASSWORD = "abc123";

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Each test is a new phone, while the app's key-value store object outlives the test in this
     * JVM: give the app the store of this test's data folder.
     */
    @Before
    public void newPhone() {
        ((MMKVCreator) SpUtils.getInstance().getCreator()).mmkv = MMKV.defaultMMKV();
    }

    /**
     * Runs the main looper until done holds (the app's answers arrive there), at most 10 s; done is
     * checked while the server is not writing its store.
     */
    protected void await(String what, BooleanSupplier done) {
        assertTrue(what, StandInWatch.runUntil(() -> {
            synchronized (server.store) {
                return done.getAsBoolean();
            }
        }, 10000));
    }

    /** A copy of USER's records of one type on the server, taken while the server is not writing. */
    protected JsonObject serverRecords(String type) {
        synchronized (server.store) {
            return server.health.records(userId(), type).deepCopy();
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the looper then runs, so the next tap is not taken for a double tap. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of class cls that from started (last), created and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName())) {
                intent = started;
            }
        }
        assertNotNull(cls.getSimpleName() + " started", intent);
        return open(cls, intent);
    }

    /** A screen opened as the app opens it (created, started, resumed); closed after the test. */
    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Screens left open would keep their callbacks registered with the app's managers. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    /** The Mine page: the main screen, its fourth tab tapped. */
    protected MineFragment minePage() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.Z7);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
    }

    /** A tap on a view of a page. */
    protected static void click(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** USER registered on the server, through the app's own account requests. */
    protected void registered() {
        LoginModel model = new LoginModel();
        call(cb -> model.requestAuthCode(USER, ILoginModel.AuthCodeEnum.REGISTER, cb));
        call(cb -> model.registerAccount(USER, PASSWORD, "com.valvivia.zmoofit", mailedCode(USER), cb));
    }

    /** USER registered and logged in on the phone, as the login screen leaves it. */
    protected Token signedIn() {
        registered();
        Token token = (Token) call(cb -> new LoginModel().loginByPassword(USER, PASSWORD, cb));
        AccessToken.saveToken(token);
        Account account = new Account();
        account.setUsername(USER);
        AccessToken.saveAccount(account);
        return token;
    }

    /** The server's user id of USER. */
    protected int userId() {
        return server.accounts.account(USER).get("userId").getAsInt();
    }

    protected interface Request {
        void send(IRequestCallBack<Object> callBack);
    }

    /** Sends a request and waits for its answer; a failure fails the test. */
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
        await("answer", () -> answer.get() != null);
        assertTrue(String.valueOf(answer.get().length > 1 ? answer.get()[1] : ""), answer.get().length == 1);
        return answer.get()[0];
    }
}
