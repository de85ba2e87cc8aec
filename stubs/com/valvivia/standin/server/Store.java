package com.valvivia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Part of the vendor-server stand-in (see VendorServer). Two folders: the data folder holds the
 * plain files the server can't compute (read on every use, so edits apply at once); the store
 * folder holds what the app sent, as JSON files kept in memory and written back on each change.
 * Callers synchronize on the Store.
 */
public class Store {

    public final File dataDir;
    public final File storeDir;
    public final Map<String, JsonElement> cache = new HashMap<>();

    public Store(File dataDir, File storeDir) {
        this.dataDir = dataDir;
        this.storeDir = storeDir;
        storeDir.mkdirs();
        filesDir().mkdirs();
    }

    /**
     * The stored JSON object of the file name (e.g. "users.json"), {} when not yet written.
     */
    public JsonObject object(String name) {
        JsonElement element = load(name);
        if (element == null || !element.isJsonObject()) {
            element = new JsonObject();
            cache.put(name, element);
        }
        return element.getAsJsonObject();
    }

    /**
     * The stored JSON array of the file name, [] when not yet written.
     */
    public JsonArray array(String name) {
        JsonElement element = load(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            cache.put(name, element);
        }
        return element.getAsJsonArray();
    }

    public JsonElement load(String name) {
        if (!cache.containsKey(name)) {
            File file = new File(storeDir, name);
            cache.put(name, file.exists() ? parse(file) : null);
        }
        return cache.get(name);
    }

    /**
     * Writes the file name back (to a temporary file first, then moved over the old one).
     */
    public void save(String name) {
        JsonElement element = cache.get(name);
        if (element == null) {
            return;
        }
        File file = new File(storeDir, name);
        file.getParentFile().mkdirs();
        File temp = new File(file.getParentFile(), file.getName() + ".tmp");
        try {
            Files.write(temp.toPath(), VendorServer.GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    /**
     * Drops a stored file (e.g. the health records of a deleted account).
     */
    public void delete(String name) {
        cache.remove(name);
        new File(storeDir, name).delete();
    }

    /**
     * A data file parsed, with "{base}" in its strings replaced by baseUrl; null when absent.
     */
    public JsonElement data(String name, String baseUrl) {
        File file = dataFile(name);
        if (file == null || !file.isFile()) {
            return null;
        }
        return withBase(parse(file), baseUrl);
    }

    /**
     * A file of the data folder, or null for a name that would lead out of it.
     */
    public File dataFile(String relative) {
        return inside(dataDir, relative);
    }

    /**
     * Where uploaded files are kept.
     */
    public File filesDir() {
        return new File(storeDir, "files");
    }

    public static File inside(File dir, String relative) {
        if (relative == null || relative.isEmpty() || relative.contains("..") || relative.contains("\\")
                || relative.startsWith("/")) {
            return null;
        }
        return new File(dir, relative);
    }

    public static JsonElement parse(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    public static JsonElement withBase(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue(), baseUrl));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withBase(item, baseUrl));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("{base}", baseUrl));
        }
        return element;
    }
}
