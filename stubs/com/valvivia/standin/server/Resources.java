package com.valvivia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valvivia.standin.server.VendorServer.BadRequest;
import com.valvivia.standin.server.VendorServer.Call;
import com.valvivia.standin.server.VendorServer.Reply;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Part of the vendor-server stand-in (see VendorServer): everything besides accounts and health.
 * Answers from the data folder (weather, cities, watch catalogue, device pictures and covers, dial
 * market, custom dial, firmware, app versions, keep-alive guide, custom sports, assisted-location
 * files, protocol pages), keeps what the app reports (feedback, start-up errors, bound devices,
 * WeChat-sport devices, uploaded files, download counts) and serves the files it names.
 */
public class Resources {

    public static final int CODE_NO_DATA = 206;
    public static final int CODE_NO_NEW_VERSION = 217;

    public final Store store;
    public final SecureRandom random = new SecureRandom();

    public Resources(Store store) {
        this.store = store;
    }

    public void register(VendorServer server) {
        server.get("api/weather", false, this::weather);
        server.get("api/weather/city", false, this::cities);
        server.get("api/device/watch/list", false, this::watchList);
        server.post("api/device/bind", false, this::bindDevice);
        server.get("api/device/cover", false, this::covers);
        server.get("api/device/preview", false, this::devicePreview);
        server.post("api/feedback", false, this::feedback);
        server.post("api/feedback/error", false, this::initError);
        server.get("api/app/version", false, this::appVersion);
        server.get("api/app/background", false, this::backgroundRun);
        server.get("api/sport/custom", false, this::customSport);
        server.get("api/location/assist", false, this::assistLocation);
        server.get("api/dial/market", false, this::dialMarket);
        server.get("api/dial/custom", false, this::customDial);
        server.get("api/ota/check", false, this::otaCheck);
        server.get("api/wxsport/mac", false, this::wxSportByMac);
        server.get("api/wxsport/device", false, this::wxSportByDevice);
        server.post("api/file/upload", false, this::uploadFile);
    }

    // ---- weather ----

    /**
     * longitude, latitude: the weather of the nearest city of cities.json, from weather.json
     * {cityId: {temp, code, api, pm25, lunar, festival, days: [{code, max, min, api}, ...]}}; today's
     * and tomorrow's values and the dates of the days are filled in from today's date.
     */
    public Reply weather(Call call) {
        double longitude = number(call.param("longitude"), "longitude");
        double latitude = number(call.param("latitude"), "latitude");
        JsonObject city = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : dataArray("cities.json", call)) {
            JsonObject candidate = element.getAsJsonObject();
            double dLat = candidate.get("latitude").getAsDouble() - latitude;
            double dLon = (candidate.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                city = candidate;
            }
        }
        JsonElement all = store.data("weather.json", call.baseUrl);
        if (city == null || all == null || !all.getAsJsonObject().has(city.get("id").getAsString())) {
            return Reply.fail(CODE_NO_DATA, "no weather for this place");
        }
        JsonObject source = all.getAsJsonObject().getAsJsonObject(city.get("id").getAsString());
        JsonArray days = source.getAsJsonArray("days");
        LocalDate today = LocalDate.now();

        JsonObject weather = new JsonObject();
        weather.addProperty("city", cityName(city, call.param("lang")));
        weather.addProperty("cityId", city.get("id").getAsString());
        copy(source, weather, "lunar", "festival", "pm25", "temp", "code", "api");
        weather.addProperty("date", today.toString());
        weather.add("weatherId", source.get("code"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject().deepCopy();
            day.addProperty("fxDate", today.plusDays(i).toString());
            list.add(day);
        }
        if (days.size() > 0) {
            copy(days.get(0).getAsJsonObject(), weather, "max", "min");
        }
        if (days.size() > 1) {
            JsonObject tomorrow = days.get(1).getAsJsonObject();
            weather.add("tmrCode", tomorrow.get("code"));
            weather.add("tmrMax", tomorrow.get("max"));
            weather.add("tmrMin", tomorrow.get("min"));
        }
        weather.add("list", list);
        return Reply.ok(weather);
    }

    /**
     * location: the cities of cities.json whose name (any language), province or id holds it.
     */
    public Reply cities(Call call) {
        String keyword = call.param("location").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new BadRequest("location missing");
        }
        String language = call.param("language");
        JsonArray found = new JsonArray();
        for (JsonElement element : dataArray("cities.json", call)) {
            JsonObject city = element.getAsJsonObject();
            StringBuilder names = new StringBuilder(city.get("name").getAsString()).append('\n')
                    .append(text(city, "adm1")).append('\n').append(city.get("id").getAsString());
            if (city.has("names")) {
                for (Entry<String, JsonElement> name : city.getAsJsonObject("names").entrySet()) {
                    names.append('\n').append(name.getValue().getAsString());
                }
            }
            if (!names.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", city.get("id").getAsString());
            result.addProperty("name", cityName(city, language));
            result.addProperty("adm1", text(city, "adm1"));
            result.addProperty("country", text(city, "country"));
            result.addProperty("latitude", city.get("latitude").getAsString());
            result.addProperty("longitude", city.get("longitude").getAsString());
            result.addProperty("tz", text(city, "tz"));
            found.add(result);
        }
        return Reply.ok(found);
    }

    public static String cityName(JsonObject city, String language) {
        if (city.has("names") && city.getAsJsonObject("names").has(language)) {
            return city.getAsJsonObject("names").get(language).getAsString();
        }
        return city.get("name").getAsString();
    }

    // ---- watches ----

    /**
     * The watch catalogue (catalogue.json): the names the app may bind, with company, type,
     * pictures and functionList (sent as a JSON text, as the app reads it).
     */
    public Reply watchList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : dataArray("catalogue.json", call)) {
            JsonObject watch = element.getAsJsonObject().deepCopy();
            JsonElement functions = watch.get("functionList");
            if (functions != null && !functions.isJsonPrimitive() && !functions.isJsonNull()) {
                watch.addProperty("functionList", VendorServer.GSON.toJson(functions));
            }
            list.add(watch);
        }
        return Reply.ok(list);
    }

    /**
     * productId, projectId: name, pictures and company of that watch model from catalogue.json;
     * empty for an unknown model.
     */
    public Reply devicePreview(Call call) {
        for (JsonElement element : dataArray("catalogue.json", call)) {
            JsonObject watch = element.getAsJsonObject();
            if (watch.has("productId") && matchesProduct(watch, call)) {
                JsonObject preview = new JsonObject();
                copy(watch, preview, "name", "bigUrl", "smallUrl", "company");
                return Reply.ok(preview);
            }
        }
        return Reply.ok();
    }

    /**
     * The bound watch with the app and phone it is used with, kept per MAC address in binds.json.
     */
    public Reply bindDevice(Call call) {
        JsonObject bind = call.json().deepCopy();
        String mac = call.jsonString("macAddress");
        if (mac.isEmpty()) {
            throw new BadRequest("macAddress missing");
        }
        bind.addProperty("userId", call.userId);
        bind.addProperty("time", System.currentTimeMillis());
        store.object("binds.json").add(mac.toUpperCase(Locale.ROOT), bind);
        store.save("binds.json");
        return Reply.ok();
    }

    // ---- dials ----

    /**
     * productId, projectId: the cover pictures of dials.json "covers" for that model.
     */
    public Reply covers(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject cover : matching(dials(call), "covers", call)) {
            JsonObject item = new JsonObject();
            copy(cover, item, "url", "previewUrl");
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * productId, projectId, pageIndex (from 0), pageSize: a page of dials.json "market" for that
     * model, {list: [...]}; downloadCount counts the downloads of each dial's file.
     */
    public Reply dialMarket(Call call) {
        long pageIndex = Math.max(0, call.longParam("pageIndex", 0));
        long pageSize = Math.max(1, call.longParam("pageSize", 15));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject dial : matching(dials(call), "market", call)) {
            if (index >= pageIndex * pageSize && index < (pageIndex + 1) * pageSize) {
                JsonObject item = new JsonObject();
                copy(dial, item, "id", "name", "imageUrl", "previewUrl", "binUrl", "createAt", "updateAt");
                item.addProperty("downloadCount", downloads(call, text(dial, "binUrl")));
                list.add(item);
            }
            index++;
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * productId, projectId: the custom (photo) dial parts of dials.json "custom" for that model;
     * empty when it has none.
     */
    public Reply customDial(Call call) {
        for (JsonObject dial : matching(dials(call), "custom", call)) {
            JsonObject item = new JsonObject();
            copy(dial, item, "id", "backGroundImage", "timeImage", "dateImage", "stepImage", "hrImage", "sleepImage");
            return Reply.ok(item);
        }
        return Reply.ok();
    }

    public JsonObject dials(Call call) {
        JsonElement dials = store.data("dials.json", call.baseUrl);
        return dials != null ? dials.getAsJsonObject() : new JsonObject();
    }

    // ---- firmware, custom sports, assisted location ----

    /**
     * productId, projectId, firmwareId, imageId, fontId, address: the files of firmware.json for that
     * model whose version is newer than the watch's (type 1 firmware, 2 image, 3 font) as
     * [{type, url, version}], or 217 when there is none.
     */
    public Reply otaCheck(Call call) {
        JsonArray updates = new JsonArray();
        for (JsonElement element : dataArray("firmware.json", call)) {
            JsonObject file = element.getAsJsonObject();
            if (!matchesProduct(file, call)) {
                continue;
            }
            int type = file.get("type").getAsInt();
            String current = call.param(type == 1 ? "firmwareId" : type == 2 ? "imageId" : "fontId");
            String version = file.get("version").getAsString();
            if (compareVersions(version, current) > 0) {
                JsonObject update = new JsonObject();
                update.addProperty("type", type);
                update.addProperty("url", file.get("url").getAsString());
                update.addProperty("version", version);
                updates.add(update);
            }
        }
        if (updates.size() == 0) {
            return Reply.fail(CODE_NO_NEW_VERSION, "no new firmware");
        }
        return Reply.ok(updates);
    }

    /**
     * productId, projectId: the custom sport package of sports.json for that model, {url, productId,
     * projectId, sign}, empty when it has none; sign is read from the package's output/sign.txt.
     */
    public Reply customSport(Call call) {
        for (JsonElement element : dataArray("sports.json", call)) {
            JsonObject sport = element.getAsJsonObject();
            if (!matchesProduct(sport, call)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("url", call.baseUrl + "/data/" + sport.get("file").getAsString());
            info.addProperty("productId", call.param("productId"));
            info.addProperty("projectId", call.param("projectId"));
            info.addProperty("sign", zipText(store.dataFile(sport.get("file").getAsString()), "output/sign.txt").trim());
            return Reply.ok(info);
        }
        return Reply.ok();
    }

    /**
     * type: the current assisted-positioning files of assist.json {version, gpsFile, gloFile,
     * galFile, bdsFile} (URLs).
     */
    public Reply assistLocation(Call call) {
        JsonElement assist = store.data("assist.json", call.baseUrl);
        if (assist == null) {
            return Reply.fail(CODE_NO_DATA, "no assisted-location files");
        }
        return Reply.ok(assist);
    }

    // ---- app ----

    /**
     * packageName, versionCode, language: the newer version of apk.json for that package as {content,
     * url, versionName, isOpen}, or 217 when the app is up to date. content is the release notes of
     * the language (else "0", English) between "[" and "]" lines.
     */
    public Reply appVersion(Call call) {
        long versionCode = call.longParam("versionCode", 0);
        for (JsonElement element : dataArray("apk.json", call)) {
            JsonObject apk = element.getAsJsonObject();
            if (!apk.get("packageName").getAsString().equals(call.param("packageName"))) {
                continue;
            }
            if (apk.get("versionCode").getAsLong() <= versionCode) {
                break;
            }
            JsonObject notes = apk.getAsJsonObject("content");
            JsonElement lines = notes.has(call.param("language")) ? notes.get(call.param("language")) : notes.get("0");
            StringBuilder content = new StringBuilder("[\r\n");
            if (lines != null) {
                for (JsonElement line : lines.getAsJsonArray()) {
                    content.append(line.getAsString()).append("\r\n");
                }
            }
            content.append("]");
            JsonObject bean = new JsonObject();
            bean.addProperty("content", content.toString());
            copy(apk, bean, "url", "versionName", "isOpen");
            return Reply.ok(bean);
        }
        return Reply.fail(CODE_NO_NEW_VERSION, "no new version");
    }

    /**
     * phone (brand index), position (setting page): the pictured steps of background.json.
     */
    public Reply backgroundRun(Call call) {
        JsonArray steps = new JsonArray();
        for (JsonElement element : dataArray("background.json", call)) {
            JsonObject guide = element.getAsJsonObject();
            if (guide.get("phone").getAsString().equals(call.param("phone"))
                    && guide.get("position").getAsString().equals(call.param("position"))) {
                steps = guide.getAsJsonArray("steps");
                break;
            }
        }
        return Reply.ok(steps);
    }

    /**
     * type, question, content, imageUrl, contact: kept in feedback.json.
     */
    public Reply feedback(Call call) {
        JsonObject entry = report(call);
        store.array("feedback.json").add(entry);
        store.save("feedback.json");
        System.out.println("[vendor stand-in] feedback: " + VendorServer.GSON.toJson(entry));
        return Reply.ok();
    }

    /**
     * content (the head of a start-up stack trace): kept in errors.json.
     */
    public Reply initError(Call call) {
        JsonObject entry = report(call);
        store.array("errors.json").add(entry);
        store.save("errors.json");
        System.out.println("[vendor stand-in] start-up error: " + text(entry, "content"));
        return Reply.ok();
    }

    public JsonObject report(Call call) {
        JsonObject entry = call.json().deepCopy();
        entry.addProperty("userId", call.userId);
        entry.addProperty("packageName", call.header("packageName"));
        entry.addProperty("appVersion", call.header("appVersion"));
        entry.addProperty("phoneType", call.header("phoneType"));
        entry.addProperty("language", call.header("language"));
        entry.addProperty("time", System.currentTimeMillis());
        return entry;
    }

    // ---- WeChat sport ----

    /**
     * macAddress (12 hex digits): the WeChat-sport device of that watch {deviceId, qrticket}, made
     * on first request and kept in wxsport.json.
     */
    public Reply wxSportByMac(Call call) {
        String mac = call.param("macAddress").toUpperCase(Locale.ROOT);
        if (!mac.matches("[0-9A-F]{12}")) {
            throw new BadRequest("macAddress must be 12 hex digits");
        }
        JsonObject devices = store.object("wxsport.json");
        if (!devices.has(mac)) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", "wx" + mac + randomHex(4));
            device.addProperty("qrticket", "WXSPORT-" + randomHex(16));
            devices.add(mac, device);
            store.save("wxsport.json");
        }
        return Reply.ok(devices.get(mac));
    }

    /**
     * deviceId: that WeChat-sport device {deviceId, qrticket} while it is known, else false (the app
     * then asks again by MAC address).
     */
    public Reply wxSportByDevice(Call call) {
        String deviceId = call.param("deviceId");
        for (Entry<String, JsonElement> entry : store.object("wxsport.json").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                return Reply.ok(entry.getValue());
            }
        }
        return Reply.ok(new JsonPrimitive(false));
    }

    // ---- files ----

    /**
     * Multipart part "file": kept in the store's files folder; answers its URL.
     */
    public Reply uploadFile(Call call) throws IOException {
        String type = call.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new BadRequest("multipart body expected");
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
        Part part = Part.find(call.body, boundary, "file");
        if (part == null) {
            throw new BadRequest("part \"file\" missing");
        }
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            name = "upload" + name;
        }
        name = System.currentTimeMillis() + "_" + randomHex(4) + "_" + name;
        Files.write(new File(store.filesDir(), name).toPath(), part.content);
        return Reply.ok(new JsonPrimitive(call.baseUrl + "/files/" + name));
    }

    /**
     * GET /files/NAME (uploads), /data/PATH (files of the data folder; downloads counted),
     * /protocol/PAGE?language=N (the page PAGE_N.html, else PAGE.html, of data/protocol).
     */
    public Reply serveFile(Call call) throws IOException {
        if (!"GET".equals(call.method)) {
            return null;
        }
        String path = Call.decode(call.path);
        File file = null;
        if (path.startsWith("/files/")) {
            file = Store.inside(store.filesDir(), path.substring("/files/".length()));
        } else if (path.startsWith("/data/")) {
            file = store.dataFile(path.substring("/data/".length()));
            if (file != null && file.isFile()) {
                synchronized (store) {
                    JsonObject counts = store.object("downloads.json");
                    counts.addProperty(path, (counts.has(path) ? counts.get(path).getAsLong() : 0) + 1);
                    store.save("downloads.json");
                }
            }
        } else if (path.startsWith("/protocol/")) {
            String page = path.substring("/protocol/".length());
            file = store.dataFile("protocol/" + page + "_" + call.param("language") + ".html");
            if (file == null || !file.isFile()) {
                file = store.dataFile("protocol/" + page + ".html");
            }
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        return Reply.raw(200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    public long downloads(Call call, String url) {
        String path = url.startsWith(call.baseUrl) ? url.substring(call.baseUrl.length()) : url;
        JsonElement count = store.object("downloads.json").get(path);
        return count != null ? count.getAsLong() : 0;
    }

    public static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (lower.endsWith(".zip")) {
            return "application/zip";
        }
        return "application/octet-stream";
    }

    // ---- helpers ----

    public JsonArray dataArray(String name, Call call) {
        JsonElement data = store.data(name, call.baseUrl);
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    public static java.util.List<JsonObject> matching(JsonObject data, String list, Call call) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        if (data.has(list)) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (matchesProduct(element.getAsJsonObject(), call)) {
                    found.add(element.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /**
     * An entry with productId / projectId serves only that model; one without them serves every
     * model.
     */
    public static boolean matchesProduct(JsonObject entry, Call call) {
        return sameId(entry.get("productId"), call.param("productId"))
                && sameId(entry.get("projectId"), call.param("projectId"));
    }

    public static boolean sameId(JsonElement entry, String asked) {
        if (entry == null || entry.isJsonNull()) {
            return true;
        }
        try {
            return Long.parseLong(entry.getAsString().trim()) == Long.parseLong(asked.trim());
        } catch (NumberFormatException e) {
            return entry.getAsString().trim().equals(asked.trim());
        }
    }

    /**
     * Compares the numbers in two version texts in order ("1.10" after "1.9"); an empty version is
     * older than any other.
     */
    public static int compareVersions(String a, String b) {
        String[] left = a.replaceAll("[^0-9]+", " ").trim().split(" ");
        String[] right = b.replaceAll("[^0-9]+", " ").trim().split(" ");
        if (b.trim().isEmpty() || "null".equals(b) || right[0].isEmpty()) {
            return a.trim().isEmpty() ? 0 : 1;
        }
        if (left[0].isEmpty()) {
            return a.compareTo(b);
        }
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? Long.parseLong(left[i]) : 0;
            long r = i < right.length ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    public static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            to.add(name, from.has(name) ? from.get(name) : JsonNull.INSTANCE);
        }
    }

    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static double number(String value, String name) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " missing or not a number");
        }
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Accounts.hex(b);
    }

    public static String zipText(File zip, String entryName) {
        if (zip == null || !zip.isFile()) {
            return "";
        }
        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry(entryName);
            if (entry == null) {
                return "";
            }
            try (InputStream in = file.getInputStream(entry)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * One part of a multipart/form-data body.
     */
    public static class Part {
        public String fileName = "";
        public byte[] content;

        /**
         * The part named name in body, or null.
         */
        public static Part find(byte[] body, String boundary, String name) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length;
                if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                    return null;
                }
                headersStart += 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String disposition = "";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        disposition = line;
                    }
                }
                if (disposition.contains("name=\"" + name + "\"")) {
                    Part part = new Part();
                    int at = disposition.indexOf("filename=\"");
                    if (at >= 0) {
                        int end = disposition.indexOf('"', at + "filename=\"".length());
                        part.fileName = disposition.substring(at + "filename=\"".length(), end);
                    }
                    int contentStart = headersEnd + 4;
                    int contentEnd = next - 2; // the CRLF before the delimiter
                    part.content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
                    return part;
                }
                start = next;
            }
            return null;
        }

        public static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
