package com.valvivia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvivia.standin.server.VendorServer.BadRequest;
import com.valvivia.standin.server.VendorServer.Call;
import com.valvivia.standin.server.VendorServer.Reply;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Part of the vendor-server stand-in (see VendorServer): the health records of the logged-in user.
 * Uploads are kept per type under their time stamp (seconds; sport under startTime), a new upload
 * of the same stamp replacing the old one; restores answer the stored records of a time range;
 * the sync time stamps and the step ranking are computed from what is stored. One file per user:
 * health/&lt;userId&gt;.json = {type: {stamp: record}}.
 */
public class Health {

    /**
     * Record types as named in the paths "api/health/&lt;type&gt;/upload|list".
     */
    public static final String[] TYPES = {"step", "sleep", "heartrate", "pressure", "bloodpressure", "bloodoxygen",
            "fatigue", "respiration", "vo2max", "sport", "bloodsugar", "ecg", "temperature", "weight"};

    /**
     * The time stamp fields of the sync answer (TimeStampParam) and the type each is computed from.
     */
    public static final Map<String, String> STAMP_FIELDS = new LinkedHashMap<>();

    /**
     * The lists of the bulk sync body (RespSync) and the type each is stored under.
     */
    public static final Map<String, String> BULK_LISTS = new LinkedHashMap<>();

    static {
        STAMP_FIELDS.put("stepTimeStamp", "step");
        STAMP_FIELDS.put("sleepTimeStamp", "sleep");
        STAMP_FIELDS.put("heartRateTimeStamp", "heartrate");
        STAMP_FIELDS.put("bloodPressureTimeStamp", "bloodpressure");
        STAMP_FIELDS.put("bloodOxygenTimeStamp", "bloodoxygen");
        STAMP_FIELDS.put("bloodSugarTimeStamp", "bloodsugar");
        STAMP_FIELDS.put("ecgTimeStamp", "ecg");
        STAMP_FIELDS.put("pressureTimeStamp", "pressure");
        STAMP_FIELDS.put("temperatureTimeStamp", "temperature");

        BULK_LISTS.put("stepData", "step");
        BULK_LISTS.put("sleepData", "sleep");
        BULK_LISTS.put("heartRateData", "heartrate");
        BULK_LISTS.put("bloodPressureData", "bloodpressure");
        BULK_LISTS.put("bloodOxygenData", "bloodoxygen");
        BULK_LISTS.put("temperatureData", "temperature");
        BULK_LISTS.put("pressureData", "pressure");
        BULK_LISTS.put("ecgData", "ecg");
        BULK_LISTS.put("bloodSugarData", "bloodsugar");
    }

    public final Store store;

    public Health(Store store) {
        this.store = store;
    }

    public void register(VendorServer server) {
        for (final String type : TYPES) {
            server.post("api/health/" + type + "/upload", true, call -> upload(call, type));
            server.get("api/health/" + type + "/list", true, call -> list(call, type));
        }
        server.post("api/health/sync", true, this::bulkSync);
        server.get("api/health/sync/timestamp", true, this::timeStamps);
        server.get("api/rank/list", false, this::rank);
    }

    public static String fileOf(Integer userId) {
        return "health/" + userId + ".json";
    }

    public static String stampField(String type) {
        return "sport".equals(type) ? "startTime" : "timeStamp";
    }

    public Reply upload(Call call, String type) {
        store(call.userId, type, call.json());
        store.save(fileOf(call.userId));
        return Reply.ok();
    }

    public void store(Integer userId, String type, JsonObject record) {
        JsonElement stamp = record.get(stampField(type));
        if (stamp == null || stamp.isJsonNull()) {
            throw new BadRequest(stampField(type) + " missing");
        }
        long key;
        try {
            key = stamp.getAsLong();
        } catch (RuntimeException e) {
            throw new BadRequest(stampField(type) + " is not a number");
        }
        records(userId, type).add(String.valueOf(key), record);
    }

    /**
     * startTimeStamp..endTimeStamp (both included) in time order; sport as {records: [...]}.
     */
    public Reply list(Call call, String type) {
        long start = call.longParam("startTimeStamp", 0);
        long end = call.longParam("endTimeStamp", Long.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (JsonObject record : sorted(call.userId, type)) {
            long stamp = Long.parseLong(stampOf(record, type));
            if (stamp < start || stamp > end) {
                continue;
            }
            JsonObject copy = record.deepCopy();
            if ("heartrate".equals(type)) {
                addHeartRateSummary(copy);
            }
            if ("sport".equals(type) && !copy.has("timeStamp")) {
                copy.addProperty("timeStamp", stamp);
            }
            list.add(copy);
        }
        if ("sport".equals(type)) {
            JsonObject data = new JsonObject();
            data.add("records", list);
            return Reply.ok(data);
        }
        return Reply.ok(list);
    }

    /**
     * The newest stored stamp per type, 0 for a type with nothing stored.
     */
    public Reply timeStamps(Call call) {
        return Reply.ok(latestStamps(call.userId));
    }

    public JsonObject latestStamps(Integer userId) {
        JsonObject data = new JsonObject();
        for (Entry<String, String> field : STAMP_FIELDS.entrySet()) {
            long latest = 0;
            for (String key : records(userId, field.getValue()).keySet()) {
                latest = Math.max(latest, Long.parseLong(key));
            }
            data.addProperty(field.getKey(), latest);
        }
        return data;
    }

    /**
     * RespSync: each list's records are stored under their type; answers the new time stamps.
     */
    public Reply bulkSync(Call call) {
        JsonObject body = call.json();
        for (Entry<String, String> list : BULK_LISTS.entrySet()) {
            JsonElement records = body.get(list.getKey());
            if (records == null || !records.isJsonArray()) {
                continue;
            }
            for (JsonElement record : records.getAsJsonArray()) {
                if (record.isJsonObject()) {
                    store(call.userId, list.getValue(), record.getAsJsonObject());
                }
            }
        }
        store.save(fileOf(call.userId));
        return Reply.ok(latestStamps(call.userId));
    }

    /**
     * Steps of today (this machine's day) per account, highest first: [{nickName, rank, steps}] from
     * index start, at most size entries. country "" is everyone, else accounts of that country.
     */
    public Reply rank(Call call) {
        String country = call.param("country");
        long start = Math.max(0, call.longParam("start", 0));
        long size = Math.max(0, call.longParam("size", 100));
        ZoneId zone = ZoneId.systemDefault();
        long dayStart = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        long dayEnd = dayStart + 24 * 3600;

        List<JsonObject> rows = new ArrayList<>();
        JsonObject accounts = store.object("users.json").getAsJsonObject("accounts");
        if (accounts != null) {
            for (Entry<String, JsonElement> entry : accounts.entrySet()) {
                JsonObject account = entry.getValue().getAsJsonObject();
                if (!country.isEmpty() && !country.equalsIgnoreCase(countryOf(account))) {
                    continue;
                }
                int userId = account.get("userId").getAsInt();
                long steps = 0;
                boolean any = false;
                for (Entry<String, JsonElement> record : records(userId, "step").entrySet()) {
                    long stamp = Long.parseLong(record.getKey());
                    JsonElement value = record.getValue().getAsJsonObject().get("steps");
                    if (stamp >= dayStart && stamp < dayEnd && value != null && !value.isJsonNull()) {
                        steps += value.getAsLong();
                        any = true;
                    }
                }
                if (any) {
                    JsonObject row = new JsonObject();
                    row.addProperty("nickName", nickNameOf(account));
                    row.addProperty("steps", steps);
                    rows.add(row);
                }
            }
        }
        Collections.sort(rows, (a, b) -> Long.compare(b.get("steps").getAsLong(), a.get("steps").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            if (i >= start && i < start + size) {
                page.add(rows.get(i));
            }
        }
        return Reply.ok(page);
    }

    public static String countryOf(JsonObject account) {
        JsonElement info = account.get("personinfo");
        if (info != null && info.isJsonObject() && info.getAsJsonObject().has("country")
                && !info.getAsJsonObject().get("country").isJsonNull()) {
            return info.getAsJsonObject().get("country").getAsString();
        }
        return account.has("country") ? account.get("country").getAsString() : "";
    }

    /**
     * The person info's nick name, else the part of the e-mail address before "@".
     */
    public static String nickNameOf(JsonObject account) {
        JsonElement info = account.get("personinfo");
        if (info != null && info.isJsonObject() && info.getAsJsonObject().has("nickName")
                && !info.getAsJsonObject().get("nickName").isJsonNull()) {
            return info.getAsJsonObject().get("nickName").getAsString();
        }
        String userName = account.get("userName").getAsString();
        int at = userName.indexOf('@');
        return at > 0 ? userName.substring(0, at) : userName;
    }

    /**
     * A heart-rate upload carries readings only (once, allDay: JSON texts {"stamp": {"HH:mm": "bpm"}});
     * avg, max and min are computed from them when the record has none.
     */
    public static void addHeartRateSummary(JsonObject record) {
        if (record.has("avg") && record.has("max") && record.has("min")) {
            return;
        }
        List<Integer> values = new ArrayList<>();
        collectReadings(record.get("allDay"), values);
        collectReadings(record.get("once"), values);
        if (values.isEmpty()) {
            return;
        }
        long sum = 0;
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int value : values) {
            sum += value;
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        record.addProperty("avg", Math.round((float) sum / values.size()));
        record.addProperty("max", max);
        record.addProperty("min", min);
    }

    public static void collectReadings(JsonElement text, List<Integer> values) {
        if (text == null || text.isJsonNull() || !text.isJsonPrimitive() || text.getAsString().trim().isEmpty()) {
            return;
        }
        try {
            collectNumbers(JsonParser.parseString(text.getAsString()), values);
        } catch (RuntimeException e) {
            // not JSON: no readings
        }
    }

    public static void collectNumbers(JsonElement element, List<Integer> values) {
        if (element.isJsonObject()) {
            for (Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collectNumbers(entry.getValue(), values);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collectNumbers(item, values);
            }
        } else if (element.isJsonPrimitive()) {
            try {
                int value = Integer.parseInt(element.getAsString().trim());
                if (value > 0) {
                    values.add(value);
                }
            } catch (NumberFormatException e) {
                // not a reading
            }
        }
    }

    public JsonObject records(Integer userId, String type) {
        JsonObject all = store.object(fileOf(userId));
        if (!all.has(type)) {
            all.add(type, new JsonObject());
        }
        return all.getAsJsonObject(type);
    }

    public List<JsonObject> sorted(Integer userId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (Entry<String, JsonElement> entry : records(userId, type).entrySet()) {
            list.add(entry.getValue().getAsJsonObject());
        }
        Collections.sort(list, Comparator.comparingLong(record -> Long.parseLong(stampOf(record, type))));
        return list;
    }

    public static String stampOf(JsonObject record, String type) {
        return String.valueOf(record.get(stampField(type)).getAsLong());
    }
}
