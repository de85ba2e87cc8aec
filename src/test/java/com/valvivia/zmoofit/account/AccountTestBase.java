package com.valvivia.zmoofit.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.component.PPUACheckBox;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.login.activity.RegisterActivity;
import com.valvivia.zmoofit.moudle.mine.fragment.MineFragment;
import com.valvivia.zmoofit.standin.StandInWatch;

import java.util.function.BooleanSupplier;

/**
 * Tests of the account and cloud jobs: the app from the manifest, the replacement vendor server,
 * and an account on it when a test needs one.
 */
public abstract class AccountTestBase extends HostsTestBase {

    protected static final String USER = "runner@example.com";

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

    /** A tap on a view of a screen. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap on a view of a page. */
    protected static void click(Fragment page, int id) {
        click(page.requireView().findViewById(id));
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
        return start(cls, intent);
    }

    /** The Mine page: the main screen, its fourth tab tapped. */
    protected MineFragment minePage() {
        MainActivity main = openTab(R.id.Z7);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
    }

    /** The register screen filled in for USER: the code the server mailed, the password twice, the consent box. */
    protected RegisterActivity registerForm(String password, boolean consent) {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.edtUsername, USER);
        click(screen, R.id.btnCdbGetCode);
        await("code mailed", () -> server.store.object("codes.json").has(USER));
        type(screen, R.id.edtAuthCode, mailedCode(USER));
        type(screen, R.id.edtPwd, password);
        type(screen, R.id.edtPwdConfirm, password);
        ((PPUACheckBox) screen.findViewById(R.id.cbxPpua)).checkBox.setChecked(consent);
        return screen;
    }

    /** The login screen filled in for USER: the password and the consent box. */
    protected LoginActivity loginForm(String password, boolean consent) {
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.t0, USER);
        type(screen, R.id.r0, password);
        ((PPUACheckBox) screen.findViewById(R.id.W)).checkBox.setChecked(consent);
        return screen;
    }

    /** USER registered on the server, through the app's own account requests. */
    protected void registered() {
        registered(USER);
    }

    /** USER registered and logged in on the phone, as the login screen leaves it. */
    protected Token signedIn() {
        return signedIn(USER);
    }

    /** The server's user id of USER. */
    protected int userId() {
        return server.accounts.account(USER).get("userId").getAsInt();
    }
}
