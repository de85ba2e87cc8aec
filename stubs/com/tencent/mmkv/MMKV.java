package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for MMKV (its native library cannot load on the JVM): a working key-value store, one
 * file per id under the root folder given to initialize. Every write is saved at once (written to a
 * temporary file, then renamed over the store). A store whose file cannot be read is reported to
 * the registered handler, which chooses to keep what could be read or to start empty.
 */
public class MMKV {

    /** Loads MMKV's native library; the stand-in has none, so it never calls it. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_ID = "mmkv.default";
    private static final byte STRING = 1;
    private static final byte INT = 2;
    private static final byte LONG = 3;
    private static final byte BOOL = 4;
    private static final byte FLOAT = 5;
    private static final byte DOUBLE = 6;
    private static final byte BYTES = 7;

    private static String rootDir;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String id;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String id, File file) {
        this.id = id;
        this.file = file;
        load();
    }

    public static String initialize(Context context, String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        File dir = new File(rootDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("MMKV root folder cannot be created: " + rootDir);
        }
        synchronized (instances) {
            MMKV.rootDir = dir.getAbsolutePath();
            MMKV.logLevel = logLevel;
            instances.clear();
        }
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + rootDir);
        return rootDir;
    }

    /** One process here, so there is no mode to check. */
    public static void disableProcessModeChecker() {
    }

    public static void registerHandler(MMKVHandler handler) {
        MMKV.handler = handler;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    /** Copies every readable entry of the preferences into this store; returns how many. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        int count = 0;
        synchronized (values) {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Set) {
                    continue;
                }
                if (value != null) {
                    values.put(entry.getKey(), value);
                    count++;
                }
            }
            save();
        }
        return count;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value);
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String mmapID() {
        return id;
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private boolean put(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return save();
        }
    }

    private boolean save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                writeValue(out, entry.getValue());
            }
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "save", e.toString());
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes.toByteArray());
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "save", e.toString());
            return false;
        }
        return tmp.renameTo(file);
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value instanceof String) {
            byte[] utf8 = ((String) value).getBytes("UTF-8");
            out.writeByte(STRING);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOL);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else {
            byte[] data = (byte[]) value;
            out.writeByte(BYTES);
            out.writeInt(data.length);
            out.write(data);
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case STRING:
            case BYTES: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return type == STRING ? new String(data, "UTF-8") : data;
            }
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case BOOL:
                return in.readBoolean();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            default:
                throw new IOException("unknown value type " + type);
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        Map<String, Object> read = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                read.put(key, readValue(in));
            }
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "load", id + ": " + e);
            MMKVRecoverStrategic strategic = handler != null ? handler.onMMKVFileLengthError(id) : MMKVRecoverStrategic.OnErrorDiscard;
            if (strategic != MMKVRecoverStrategic.OnErrorRecover) {
                read.clear();
            }
        }
        values.putAll(read);
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        if (logLevel == MMKVLogLevel.LevelNone || level.ordinal() < logLevel.ordinal()) {
            return;
        }
        if (handler != null && handler.wantLogRedirecting()) {
            handler.mmkvLog(level, "MMKV.java", 0, function, message);
        } else {
            System.out.println("MMKV [" + level + "] " + function + ": " + message);
        }
    }
}
