package com.valvivia.zmoofit.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.valvivia.standin.server.Accounts;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.account.AccountTestBase;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.login.activity.AccountLogoutActivity;
import com.valvivia.zmoofit.moudle.login.activity.AccountLogoutKnowsActivity;
import com.valvivia.zmoofit.moudle.login.activity.AccountLogoutSuccessActivity;
import com.valvivia.zmoofit.moudle.login.activity.AccountSafeActivity;
import com.valvivia.zmoofit.moudle.login.activity.ForgotPwdActivity;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.login.activity.RegisterActivity;
import com.valvivia.zmoofit.moudle.login.activity.ResetPwdActivity;

import org.junit.Test;

/**
 * The account jobs from their screens to the vendor server: register, log in, reset the
 * password, log out, delete the account.
 */
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void registerWithMailedCode() {
        RegisterActivity screen = registerForm(PASSWORD, true);
        click(screen, R.id.btnRegister);

        await("registered", screen::isFinishing);
        JsonObject account = server.accounts.account(USER);
        assertEquals(Accounts.hash(account.get("salt").getAsString(), PASSWORD), account.get("passwordHash").getAsString());
        assertEquals("com.valvivia.zmoofit", account.get("packageName").getAsString());
    }

    @Test
    public void logInStoresTokenTheServerAccepts() {
        registered();
        AppLocalData.getInstance().setFirstInstallApp(false);
        LoginActivity screen = loginForm(PASSWORD, true);
        click(screen, R.id.F);

        await("logged in", screen::isFinishing);
        assertEquals(Integer.valueOf(userId()), server.accounts.userForToken(AccessToken.getToken().getToken()));
        assertEquals(USER, AccessToken.getAccount().getName());
    }

    @Test
    public void resetForgottenPassword() {
        registered();
        ForgotPwdActivity forgot = start(ForgotPwdActivity.class);
        type(forgot, R.id.t0, USER);
        click(forgot, R.id.v);
        await("code mailed", () -> server.store.object("codes.json").has(USER));
        type(forgot, R.id.o0, mailedCode(USER));
        click(forgot, R.id.H);
        await("code verified", forgot::isFinishing);

        ResetPwdActivity reset = next(forgot, ResetPwdActivity.class);
        type(reset, R.id.edtPwd, "newpass9");
        type(reset, R.id.edtPwdConfirm, "newpass9");
        click(reset, R.id.btnConfirm);

        await("password reset", reset::isFinishing);
        JsonObject account = server.accounts.account(USER);
        assertEquals(Accounts.hash(account.get("salt").getAsString(), "newpass9"), account.get("passwordHash").getAsString());
    }

    @Test
    public void logOut() {
        signedIn();
        AccountSafeActivity screen = start(AccountSafeActivity.class);
        click(screen, R.id.G);

        assertTrue(screen.isFinishing());
        assertNull(AccessToken.getToken());
        assertNull(AccessToken.getAccount());
    }

    @Test
    public void deleteAccount() {
        signedIn();
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        click(safe, R.id.V0);
        AccountLogoutActivity logout = next(safe, AccountLogoutActivity.class);
        click(logout, R.id.z);
        AccountLogoutKnowsActivity knows = next(logout, AccountLogoutKnowsActivity.class);
        ((CheckBox) knows.findViewById(R.id.V)).setChecked(true);
        click(knows, R.id.z);

        await("account deleted", knows::isFinishing);
        assertNull(server.accounts.account(USER));
        AccountLogoutSuccessActivity done = next(knows, AccountLogoutSuccessActivity.class);
        click(done, R.id.J);
        await("logged out", safe::isFinishing);
        assertNull(AccessToken.getToken());
    }
}
