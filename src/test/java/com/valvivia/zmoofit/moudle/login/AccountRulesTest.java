package com.valvivia.zmoofit.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.account.AccountTestBase;
import com.valvivia.zmoofit.moudle.login.activity.AccountLogoutKnowsActivity;
import com.valvivia.zmoofit.moudle.login.activity.ForgotPwdActivity;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.login.activity.RegisterActivity;
import com.valvivia.zmoofit.network.ErrorCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: the password rule, the consent checkbox, wrong codes and
 * passwords refused with their message, and the forced logout on server code -1.
 */
public class AccountRulesTest extends AccountTestBase {

    @Test
    public void passwordNeedsLettersAndDigitsAndSixToSixteenCharacters() {
        RegisterActivity screen = registerForm("abcdefgh", true);
        for (String refused : new String[]{"abcdefgh", "12345678", "abc-1234", "ab12", "abcdefgh123456789"}) {
            type(screen, R.id.edtPwd, refused);
            type(screen, R.id.edtPwdConfirm, refused);
            click(screen, R.id.btnRegister);
            assertEquals(refused, "m6", ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.edtPwd, "abc12345");
        click(screen, R.id.btnRegister);
        assertEquals("S5", ShadowToast.getTextOfLatestToast());
        assertNull(server.accounts.account(USER));
    }

    @Test
    public void consentCheckboxIsRequired() {
        RegisterActivity register = registerForm(PASSWORD, false);
        click(register, R.id.btnRegister);
        assertEquals("ppua_tip_prefixppua_tip_first&ppua_tip_second", ShadowToast.getTextOfLatestToast());
        assertNull(server.accounts.account(USER));

        registered();
        LoginActivity login = loginForm(PASSWORD, false);
        click(login, R.id.F);
        assertEquals("D4J4&K4", ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getToken());
        assertEquals(0, server.store.object("tokens.json").size());
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedWithItsMessage() {
        RegisterActivity register = registerForm(PASSWORD, true);
        type(register, R.id.edtAuthCode, "000000".equals(mailedCode(USER)) ? "111111" : "000000");
        click(register, R.id.btnRegister);
        await("refused", () -> "x7".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.accounts.account(USER));

        registered();
        ForgotPwdActivity forgot = start(ForgotPwdActivity.class);
        type(forgot, R.id.t0, USER);
        type(forgot, R.id.o0, "123");
        ShadowToast.reset();
        click(forgot, R.id.H);
        await("refused", () -> "x7".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        LoginActivity login = loginForm("wrong123", true);
        click(login, R.id.F);
        await("refused", () -> "w7".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccessToken.getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverCodeMinusOneForcesLogout() {
        signedIn();
        server.accounts.dropTokens(userId());
        // the screen that met code -1 first is closed while its dialog is up
        ActivityController<AccountLogoutKnowsActivity> first = Robolectric.buildActivity(AccountLogoutKnowsActivity.class).setup();
        ((CheckBox) first.get().findViewById(R.id.V)).setChecked(true);
        click(first.get(), R.id.z);
        await("first logout dialog", () -> ErrorCode.getDialog() != null && ErrorCode.getDialog().isShowing());
        first.pause().stop().destroy();

        AccountLogoutKnowsActivity screen = start(AccountLogoutKnowsActivity.class);
        ((CheckBox) screen.findViewById(R.id.V)).setChecked(true);
        click(screen, R.id.z);

        await("logout dialog", () -> ErrorCode.getDialog() != null && ErrorCode.getDialog().isShowing());
        ErrorCode.getDialog().findViewById(R.id.Za).performClick();
        assertNull(AccessToken.getToken());
        next(screen, LoginActivity.class);
        assertTrue(server.accounts.account(USER) != null);
    }
}
