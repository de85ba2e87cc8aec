/*
 * Stores the logged-in account and its token as JSON strings in AppLocalData and reads them back
 * with GsonUtils. A missing, empty or unparseable value comes back as null, and clearCredentials
 * writes empty strings that the getters then report as absent.
 */
package com.valvivia.zmoofit.account;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.util.GsonUtils;

/**
 * <pre>
 *     desc   : 保存token及用户信息到本地
 * </pre>
 */

public class AccessToken {

    public static Account getAccount() {
        // Any parse exception is caught and printed, so bad stored JSON yields null instead of an
        // exception.
        try {
            String accountJson = AppLocalData.getInstance().getAccessAccount();
            if (!TextUtils.isEmpty(accountJson)) {
                return GsonUtils.fromJson(accountJson, Account.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Token getToken() {
        // Unlike getAccount, this returns null before AppLocalData reports itself initialized,
        // without reading storage.
        if (!AppLocalData.getInstance().isInitialized()) {
            return null;
        }
        try {
            String tokenJson = AppLocalData.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(tokenJson)) {
                return GsonUtils.fromJson(tokenJson, Token.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static void clearCredentials() {
        // Writes empty strings rather than removing the entries; the getters' isEmpty checks turn
        // them into null.
        AppLocalData.getInstance().setAccessAccount("");
        AppLocalData.getInstance().setAccessToken("");
    }

    /**
     * 本地保存用户信息
     */
    public static boolean saveAccount(Account account) {
        // A null account leaves the stored value unchanged and returns false; any non-null account
        // overwrites it and returns true.
        if (account == null) {
            return false;
        }
        AppLocalData.getInstance().setAccessAccount(GsonUtils.toJson(account));
        return true;
    }

    /**
     * 本地保存用户token
     */
    public static boolean saveToken(Token token) {
        // A null token leaves the stored token unchanged and returns false.
        if (token == null) {
            return false;
        }
        AppLocalData.getInstance().setAccessToken(GsonUtils.toJson(token));
        return true;
    }

}
