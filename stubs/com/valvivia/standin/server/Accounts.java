package com.valvivia.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valvivia.standin.server.VendorServer.Call;
import com.valvivia.standin.server.VendorServer.Reply;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;

/**
 * Part of the vendor-server stand-in (see VendorServer): accounts by e-mail, auth codes (printed on
 * the console instead of mailed), password login with tokens, password reset, account deletion and
 * the person info read. Passwords are kept as salted SHA-256. Stored in users.json, tokens.json and
 * codes.json.
 */
public class Accounts {

    public static final int CODE_ACCOUNT_EXISTS = 201;
    public static final int CODE_NO_ACCOUNT = 202;
    public static final int CODE_WRONG_PASSWORD = 203;
    public static final int CODE_WRONG_AUTH_CODE = 204;
    public static final int CODE_BAD_PARAMETER = 205;

    public static final long TOKEN_LIFE_MS = 30L * 24 * 3600 * 1000;
    public static final long AUTH_CODE_LIFE_MS = 10L * 60 * 1000;

    public final Store store;
    public final SecureRandom random = new SecureRandom();

    public Accounts(Store store) {
        this.store = store;
    }

    public void register(VendorServer server) {
        server.post("api/user/register", false, this::registerAccount);
        server.post("api/user/login", false, this::login);
        server.post("api/user/authcode", false, this::requestAuthCode);
        server.post("api/user/authcode/verify", false, this::verifyAuthCode);
        server.post("api/user/password/reset", false, this::resetPassword);
        server.post("api/user/cancel", true, this::cancel);
        server.get("api/user/info", true, this::personInfo);
    }

    /**
     * {userName, type: REGISTER|FORGOT_PWD}: a new 6-digit code for the address, valid 10 minutes.
     */
    public Reply requestAuthCode(Call call) {
        String userName = key(call.jsonString("userName"));
        String type = call.jsonString("type");
        if (userName.isEmpty()) {
            return Reply.fail(CODE_BAD_PARAMETER, "userName missing");
        }
        boolean exists = account(userName) != null;
        if ("REGISTER".equals(type) && exists) {
            return Reply.fail(CODE_ACCOUNT_EXISTS, "account already registered");
        }
        if ("FORGOT_PWD".equals(type) && !exists) {
            return Reply.fail(CODE_NO_ACCOUNT, "no such account");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("type", type);
        entry.addProperty("expires", System.currentTimeMillis() + AUTH_CODE_LIFE_MS);
        store.object("codes.json").add(userName, entry);
        store.save("codes.json");
        // The "mail": the code goes to the console.
        System.out.println("[vendor stand-in] auth code for " + userName + " (" + type + "): " + code);
        return Reply.ok();
    }

    /**
     * {userName, code}: whether the code sent to the address is right; it stays valid for the reset.
     */
    public Reply verifyAuthCode(Call call) {
        String userName = key(call.jsonString("userName"));
        if (!codeMatches(userName, call.jsonString("code"), null)) {
            return Reply.fail(CODE_WRONG_AUTH_CODE, "wrong or expired code");
        }
        return Reply.ok();
    }

    /**
     * {userName, password, packageName, code}: a new account, when the REGISTER code is right.
     */
    public Reply registerAccount(Call call) {
        String userName = key(call.jsonString("userName"));
        String password = call.jsonString("password");
        if (userName.isEmpty() || password.isEmpty()) {
            return Reply.fail(CODE_BAD_PARAMETER, "userName or password missing");
        }
        if (account(userName) != null) {
            return Reply.fail(CODE_ACCOUNT_EXISTS, "account already registered");
        }
        if (!codeMatches(userName, call.jsonString("code"), "REGISTER")) {
            return Reply.fail(CODE_WRONG_AUTH_CODE, "wrong or expired code");
        }
        useCode(userName);
        JsonObject users = store.object("users.json");
        int userId = users.has("nextUserId") ? users.get("nextUserId").getAsInt() : 1;
        users.addProperty("nextUserId", userId + 1);
        JsonObject account = new JsonObject();
        account.addProperty("userId", userId);
        account.addProperty("userName", userName);
        account.addProperty("packageName", call.jsonString("packageName"));
        // The app sends no country; a phone set to Chinese (China), language code 1, counts as China
        // for the China ranking.
        account.addProperty("country", "1".equals(call.header("language")) ? "China" : "");
        account.addProperty("created", System.currentTimeMillis());
        setPassword(account, password);
        accounts().add(userName, account);
        store.save("users.json");
        return Reply.ok();
    }

    /**
     * {userName, password}: a new token {token, userId, personinfo}.
     */
    public Reply login(Call call) {
        String userName = key(call.jsonString("userName"));
        JsonObject account = account(userName);
        if (account == null) {
            return Reply.fail(CODE_NO_ACCOUNT, "no such account");
        }
        if (!hash(account.get("salt").getAsString(), call.jsonString("password"))
                .equals(account.get("passwordHash").getAsString())) {
            return Reply.fail(CODE_WRONG_PASSWORD, "wrong password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        int userId = account.get("userId").getAsInt();
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("created", System.currentTimeMillis());
        store.object("tokens.json").add(token, entry);
        store.save("tokens.json");

        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", userId);
        data.add("personinfo", account.has("personinfo") ? account.get("personinfo") : JsonNull.INSTANCE);
        return Reply.ok(data);
    }

    /**
     * {userName, password, code}: a new password when the code is right; earlier tokens end.
     */
    public Reply resetPassword(Call call) {
        String userName = key(call.jsonString("userName"));
        JsonObject account = account(userName);
        if (account == null) {
            return Reply.fail(CODE_NO_ACCOUNT, "no such account");
        }
        String password = call.jsonString("password");
        if (password.isEmpty()) {
            return Reply.fail(CODE_BAD_PARAMETER, "password missing");
        }
        if (!codeMatches(userName, call.jsonString("code"), "FORGOT_PWD")) {
            return Reply.fail(CODE_WRONG_AUTH_CODE, "wrong or expired code");
        }
        useCode(userName);
        setPassword(account, password);
        store.save("users.json");
        dropTokens(account.get("userId").getAsInt());
        return Reply.ok();
    }

    /**
     * Deletes the account of the token, with its tokens and stored health records.
     */
    public Reply cancel(Call call) {
        JsonObject account = accountById(call.userId);
        if (account != null) {
            accounts().remove(account.get("userName").getAsString());
            store.save("users.json");
        }
        dropTokens(call.userId);
        store.delete(Health.fileOf(call.userId));
        return Reply.ok();
    }

    /**
     * The stored person info of the token's account (null when none was ever stored).
     */
    public Reply personInfo(Call call) {
        JsonObject account = accountById(call.userId);
        return Reply.ok(account != null && account.has("personinfo") ? account.get("personinfo") : JsonNull.INSTANCE);
    }

    /**
     * The user of a token, or null for an empty, unknown or expired one.
     */
    public Integer userForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject tokens = store.object("tokens.json");
        JsonElement entry = tokens.get(token);
        if (entry == null) {
            return null;
        }
        if (entry.getAsJsonObject().get("created").getAsLong() + TOKEN_LIFE_MS < System.currentTimeMillis()) {
            tokens.remove(token);
            store.save("tokens.json");
            return null;
        }
        return entry.getAsJsonObject().get("userId").getAsInt();
    }

    public JsonObject accounts() {
        JsonObject users = store.object("users.json");
        if (!users.has("accounts")) {
            users.add("accounts", new JsonObject());
        }
        return users.getAsJsonObject("accounts");
    }

    public JsonObject account(String userName) {
        JsonElement account = accounts().get(userName);
        return account != null ? account.getAsJsonObject() : null;
    }

    public JsonObject accountById(Integer userId) {
        for (Entry<String, JsonElement> entry : accounts().entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject();
            if (userId != null && account.get("userId").getAsInt() == userId) {
                return account;
            }
        }
        return null;
    }

    public void dropTokens(Integer userId) {
        JsonObject tokens = store.object("tokens.json");
        List<String> gone = new ArrayList<>();
        for (Entry<String, JsonElement> entry : tokens.entrySet()) {
            if (userId != null && entry.getValue().getAsJsonObject().get("userId").getAsInt() == userId) {
                gone.add(entry.getKey());
            }
        }
        for (String token : gone) {
            tokens.remove(token);
        }
        store.save("tokens.json");
    }

    /**
     * Whether code is the unexpired code last sent to userName (of the given type, when not null).
     */
    public boolean codeMatches(String userName, String code, String type) {
        JsonElement entry = store.object("codes.json").get(userName);
        if (entry == null || code.isEmpty()) {
            return false;
        }
        JsonObject sent = entry.getAsJsonObject();
        return sent.get("code").getAsString().equals(code.trim())
                && sent.get("expires").getAsLong() >= System.currentTimeMillis()
                && (type == null || type.equals(sent.get("type").getAsString()));
    }

    public void useCode(String userName) {
        store.object("codes.json").remove(userName);
        store.save("codes.json");
    }

    public void setPassword(JsonObject account, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        account.addProperty("salt", hex(salt));
        account.addProperty("passwordHash", hash(hex(salt), password));
    }

    public static String key(String userName) {
        return userName.trim().toLowerCase(Locale.ROOT);
    }

    public static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
