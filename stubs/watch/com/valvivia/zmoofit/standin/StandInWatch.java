/*
 * Stand-in for the watch device. This is a test host, not the real firmware: it plays the watch's
 * side of the BLE link through Robolectric's Bluetooth shadows, so that the SDK's own code (scan,
 * GATT connect, frames, parsers) runs unchanged against it. It advertises under the name it is
 * given, offers the UART service the SDK looks for, answers what the phone writes (function list,
 * device info, battery, time, pairing key, settings acknowledgements, health data on sync, OTA) and
 * keeps what it was sent, decoded per class and id, for a test to read back. Asked for a setting, it
 * answers what it was last sent, else its factory setting. The frame layouts are those the SDK's
 * wrappers write and its parsers read.
 */
package com.valvivia.zmoofit.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.bluetooth.scan.ScanManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.parser.version.v2.SmartClockParser;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The stand-in watch. Create it with {@link #install(String, String)} inside a Robolectric test
 * (main thread); drive the looper with {@link #runUntil(BooleanSupplier, long)}.
 */
public class StandInWatch {

    /**
     * A notification text the phone pushed (class 0x02 id 0x11), with its MessageEnum value.
     */
    public static final class Note {
        public final int type;
        public final String text;

        Note(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            return type + ":" + text;
        }
    }

    /**
     * GATT status of a link the watch ends itself (remote user terminated).
     */
    private static final int STATUS_PEER_TERMINATED = 19;
    private static final int STATUS_OK = 1;
    private static final long ADVERTISE_INTERVAL = 200;

    private final String name;
    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private Link link;
    private boolean installed;
    private boolean inRange = true;
    private int mtu = 247;
    private int rssi = -58;

    // what the watch is and holds
    private int battery = 80;
    private int productId = 12;
    private int projectId = 34;
    private String bootVersion = "1.0";
    private String firmwareId = "1.5";
    private String imageId = "1.2";
    private String fontId = "1.1";
    private String firmwareVersion = "V1.5.0";
    private String serialNumber = "SW2024000001";
    // custom dial picture sizes: screen width and height, thumbnail width and height
    private int[] dialSize = {240, 280, 120, 140};
    /**
     * The function-list bitmap bytes 1 to 12 as FunctionListParser reads them: all health data and
     * the common settings, bind and new multi-package protocol, blood sugar, pressure, ECG,
     * temperature, SOS, time zone, world clock and bind key; no AES, IRK, app matching or classic BT.
     */
    private final byte[] functionBits = {
            (byte) 0xFF, (byte) 0xDF, (byte) 0xFF, (byte) 0xFF, 0x47, (byte) 0xCA,
            (byte) 0x87, 0x00, 0x14, 0x00, 0x00, 0x01};
    private final TreeMap<Integer, byte[]> functionRecords = new TreeMap<>();
    private boolean pairConsent = true;
    private String pendingKey;
    private String bindKey;
    private final Map<Integer, TreeMap<Integer, byte[]>> health = new HashMap<>();

    // what the watch was sent
    private final List<byte[]> writes = new ArrayList<>();
    private final Map<Integer, List<byte[]>> commands = new HashMap<>();
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final TreeMap<Integer, byte[]> clocks = new TreeMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final Map<Integer, byte[]> otaFiles = new HashMap<>();
    // a JieLi-platform watch also offers the JieLi upgrade service (UUIDConfig.BLE_UUID_SERVICE / BLE_UUID_WRITE)
    private boolean jieliUpgrade;
    private final ByteArrayOutputStream jieliData = new ByteArrayOutputStream();

    // a class 0x02 packet train in transit (notifications, contacts)
    private int packId = -1;
    private int packType;
    private int packTotal;
    private ByteArrayOutputStream packData;

    // an OTA transfer in transit
    private int otaType = -1;
    private int otaLength;
    private int otaPacket;
    private int otaGroup = 8;
    private int otaChecked;
    private final TreeMap<Integer, byte[]> otaPackets = new TreeMap<>();

    private final Runnable advertiser = new Runnable() {
        @Override
        public void run() {
            if (!installed) {
                return;
            }
            if (link != null && shadowOf(link.gatt).isClosed()) {
                dropLink(link);
            }
            if (inRange && link == null) {
                advertise();
            }
            handler.postDelayed(this, ADVERTISE_INTERVAL);
        }
    };

    private StandInWatch(String name, String address) {
        this.name = name;
        this.address = address.toUpperCase();
        functionRecords.put(0, new byte[]{(byte) 0xFF, (byte) 0xFF});
        functionRecords.put(3, new byte[]{3, 10, 5});
        functionRecords.put(4, new byte[]{3, 10, 30});
        functionRecords.put(5, new byte[]{3, 10, 30});
        functionRecords.put(6, new byte[]{(byte) 0xFF, 0x1F});
        functionRecords.put(8, new byte[]{5, 1});
        functionRecords.put(10, new byte[]{0x1F});
        functionRecords.put(15, new byte[]{(byte) 0xFF, 0x3F});
        functionRecords.put(16, new byte[]{3, 5, 1, 5});
        functionRecords.put(17, new byte[]{10, 0});
        functionRecords.put(20, new byte[]{3});
        functionRecords.put(21, new byte[]{(byte) 160, 50});
        functionRecords.put(44, new byte[]{2});
        functionRecords.put(56, new byte[]{0});
        functionRecords.put(66, new byte[]{5, 32});
    }

    /**
     * Switches the phone's Bluetooth on, makes the watch known to the adapter under this name and
     * address (upper case, colon separated) and starts advertising it to LE scans.
     */
    public static StandInWatch install(String name, String address) {
        StandInWatch watch = new StandInWatch(name, address);
        watch.start();
        return watch;
    }

    private void start() {
        // Each Robolectric test is a new phone with a new Bluetooth adapter, while the SDK's scan
        // manager keeps the adapter it saw first for the life of the process: let it start afresh.
        try {
            Field instance = ScanManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        installed = true;
        handler.post(advertiser);
    }

    /**
     * Ends the link (if any) and takes the watch away: no more advertising or answers.
     */
    public void remove() {
        disconnect();
        installed = false;
        handler.removeCallbacks(advertiser);
        shadowOf(device).setGattConnectionInterceptor(null);
    }

    // ------------------------------------------------------------------ scan

    private void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + nameBytes.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (nameBytes.length + 1);
        adv[4] = 0x09;
        System.arraycopy(nameBytes, 0, adv, 5, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadow = shadowOf(scanner);
        for (ShadowBluetoothLeScanner.ScanParams params : new ArrayList<>(shadow.getActiveScans())) {
            ScanCallback callback = params.scanCallback();
            if (callback == null || !matches(params.scanFilters(), result)) {
                continue;
            }
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * An empty filter list passes every advertisement, as on a phone.
     */
    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ GATT link

    /**
     * One GATT connection from the phone. The shadow calls this callback synchronously from the
     * phone's GATT calls; the watch hands each event on to the phone's callback later on the main
     * looper, as the Bluetooth stack would.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic notify;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.phone = phone;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState != BluetoothProfile.STATE_CONNECTED) {
                dropLink(this);
            }
            handler.post(() -> phone.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> phone.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            byte[] value = descriptor.getValue();
            if (UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())
                    && descriptor.getCharacteristic() == notify && value != null && value.length > 0) {
                notifying = value[0] == 1;
            }
            handler.post(() -> phone.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> phone.onDescriptorRead(g, descriptor, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int requested, int status) {
            int agreed = Math.min(requested, mtu);
            handler.post(() -> phone.onMtuChanged(g, agreed, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> phone.onCharacteristicRead(g, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> phone.onCharacteristicWrite(g, characteristic, status));
            if (link != this || value == null) {
                return;
            }
            if (UUIDConfig.BLE_UUID_WRITE.equals(characteristic.getUuid())) {
                jieliData.write(value, 0, value.length);
                return;
            }
            byte[] frame = value.clone();
            // the watch handles what it is sent in order on the main looper
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onWrite(frame);
            } else {
                handler.post(() -> onWrite(frame));
            }
        }
    }

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback phone = shadow.getGattCallback();
        // Out of range (or removed): nothing answers, and the phone's own timeout ends the attempt.
        if (!installed || !inRange || phone == null) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(UUIDConfig.UUID_SERVICE_NORDIC,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUIDConfig.UUID_WRITE_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUIDConfig.UUID_NOTIFY_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        if (jieliUpgrade) {
            BluetoothGattService upgrade = new BluetoothGattService(UUIDConfig.BLE_UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            upgrade.addCharacteristic(new BluetoothGattCharacteristic(UUIDConfig.BLE_UUID_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadow.addDiscoverableService(upgrade);
        }
        shadow.allowCharacteristicNotification(notify);
        Link newLink = new Link(gatt, phone, notify);
        shadow.setGattCallback(newLink);
        link = newLink;
        resetTransfers();
        // the shadow's connect marks the link up and reports it through the Link
        handler.post(gatt::connect);
    }

    private void dropLink(Link old) {
        if (link == old) {
            link = null;
            resetTransfers();
        }
    }

    private void resetTransfers() {
        packData = null;
        packId = -1;
        otaReset();
    }

    public boolean isConnected() {
        return link != null;
    }

    /**
     * The watch ends the link itself (out of range, restart); the phone sees a remote disconnect.
     */
    public void disconnect() {
        Link old = link;
        if (old == null) {
            return;
        }
        dropLink(old);
        handler.post(() -> old.phone.onConnectionStateChange(old.gatt, STATUS_PEER_TERMINATED, BluetoothProfile.STATE_DISCONNECTED));
    }

    /**
     * Sends a frame of the watch's own (a report of class 0x80, a 0xAA notice) to the phone.
     */
    public void send(byte[] frame) {
        send(link, frame);
    }

    private void send(Link target, byte[] frame) {
        if (target == null) {
            return;
        }
        handler.post(() -> {
            if (link != target || !target.notifying) {
                return;
            }
            target.notify.setValue(frame);
            target.phone.onCharacteristicChanged(target.gatt, target.notify, frame);
        });
    }

    private void send(List<byte[]> frames) {
        Link target = link;
        for (byte[] frame : frames) {
            send(target, frame);
        }
    }

    // ------------------------------------------------------------------ what the phone writes

    private void onWrite(byte[] frame) {
        writes.add(frame);
        if (frame.length < 2) {
            return;
        }
        int cls = frame[0] & 0xFF;
        int id = frame[1] & 0xFF;
        if (packData != null && cls == 0x02 && id == packId) {
            appendPack(Arrays.copyOfRange(frame, Math.min(4, frame.length), frame.length));
        } else if (cls == 0xAA) {
            onMulti(frame);
        } else if (cls == 0x02 && (id == 0x11 || id == 0x13) && frame.length >= 13) {
            packId = id;
            packTotal = ByteDataConvertUtil.bytesToInt(frame, 2, 4);
            packType = frame[7] & 0xFF;
            packData = new ByteArrayOutputStream();
            appendPack(Arrays.copyOfRange(frame, 13, frame.length));
        } else if (cls == 0x05) {
            onOta(frame);
        } else if (cls <= 0x04) {
            onCommand(cls, id, params(frame));
        }
    }

    /**
     * Parameters of a class 0x00..0x04 frame: after the 4-byte header [cls, id, length, 0] when byte
     * 2 gives the frame length, else everything after class and id.
     */
    private static byte[] params(byte[] frame) {
        if (frame.length >= 4 && (frame[2] & 0xFF) == frame.length) {
            return Arrays.copyOfRange(frame, 4, frame.length);
        }
        return Arrays.copyOfRange(frame, 2, frame.length);
    }

    private void record(int cls, int id, byte[] params) {
        List<byte[]> list = commands.get(key(cls, id));
        if (list == null) {
            list = new ArrayList<>();
            commands.put(key(cls, id), list);
        }
        list.add(params);
    }

    private static int key(int cls, int id) {
        return (cls << 8) | id;
    }

    private void appendPack(byte[] part) {
        packData.write(part, 0, part.length);
        if (packData.size() < packTotal) {
            return;
        }
        byte[] data = Arrays.copyOf(packData.toByteArray(), packTotal);
        int id = packId;
        packData = null;
        packId = -1;
        record(0x02, id, data);
        if (id == 0x11) {
            notes.add(new Note(packType, new String(data, StandardCharsets.UTF_8)));
        } else {
            decodeContacts(data);
        }
        send(link, WatchFrames.reply(0x02, id, STATUS_OK, new byte[0]));
    }

    /**
     * ContactCmd: [length (2), count (2)], then per contact [index, index, name length, number
     * length, name, number].
     */
    private void decodeContacts(byte[] data) {
        contacts.clear();
        int count = data.length >= 4 ? ByteDataConvertUtil.bytesToInt(data, 2, 2) : 0;
        int i = 4;
        for (int k = 0; k < count && i + 4 <= data.length; k++) {
            int nameLen = data[i + 2] & 0xFF;
            int numberLen = data[i + 3] & 0xFF;
            if (i + 4 + nameLen + numberLen > data.length) {
                break;
            }
            Contact contact = new Contact();
            contact.setIndex(data[i] & 0xFF);
            contact.setName(new String(data, i + 4, nameLen, StandardCharsets.UTF_8));
            contact.setPhoneNumber(new String(data, i + 4 + nameLen, numberLen, StandardCharsets.UTF_8));
            contacts.add(contact);
            i += 4 + nameLen + numberLen;
        }
    }

    private void onCommand(int cls, int id, byte[] params) {
        record(cls, id, params);
        byte[] data;
        int status = STATUS_OK;
        switch (cls) {
            case 0x00:
                data = info(id);
                break;
            case 0x01:
                if (id == 0x1E) {
                    // byte 4 of the exercise reply is 0: no exercise under way
                    status = 0;
                } else if (id == 0x22) {
                    // the time-zone reply carries its value in byte 4
                    byte[] zone = received(0x01, 0x23);
                    status = zone != null && zone.length > 0 ? zone[0] : 0;
                }
                data = setting(id, params);
                break;
            case 0x02:
                data = (id & 1) == 0 && id != 0x22 ? padded(lastSet(0x02, id + 1)) : new byte[0];
                break;
            case 0x03:
                sync(id, params);
                return;
            default:
                system(id);
                return;
        }
        send(link, WatchFrames.reply(cls, id, status, data));
    }

    /**
     * Class 0x00: name, firmware version, serial number, MAC, battery, versions (product, project,
     * boot, firmware, image and font ids); time and the rest are acknowledged.
     */
    private byte[] info(int id) {
        switch (id) {
            case 0x00:
                return name.getBytes(StandardCharsets.UTF_8);
            case 0x02:
                return firmwareVersion.getBytes(StandardCharsets.UTF_8);
            case 0x04:
                return serialNumber.getBytes(StandardCharsets.UTF_8);
            case 0x06: {
                byte[] mac = new byte[6];
                String[] parts = address.split(":");
                for (int i = 0; i < 6 && i < parts.length; i++) {
                    mac[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                return mac;
            }
            case 0x08:
                return new byte[]{(byte) battery};
            case 0x0E: {
                byte[] out = new byte[12];
                System.arraycopy(ByteDataConvertUtil.intToBytes(productId, 2), 0, out, 0, 2);
                System.arraycopy(ByteDataConvertUtil.intToBytes(projectId, 2), 0, out, 2, 2);
                System.arraycopy(WatchFrames.version(bootVersion), 0, out, 4, 2);
                System.arraycopy(WatchFrames.version(firmwareId), 0, out, 6, 2);
                System.arraycopy(WatchFrames.version(imageId), 0, out, 8, 2);
                System.arraycopy(WatchFrames.version(fontId), 0, out, 10, 2);
                return out;
            }
            default:
                return new byte[0];
        }
    }

    /**
     * Class 0x01: setters (odd ids) are kept and acknowledged; getters (even ids) answer what the
     * matching setter last wrote, else the factory setting. Fall prevention and classroom mode run
     * the other way round (getters 0x47 and 0x49, setters 0x48 and 0x4A).
     */
    private byte[] setting(int id, byte[] params) {
        boolean swapped = id >= 0x47 && id <= 0x4A;
        if (((id & 1) == 1) != swapped) {
            if (id == 0x13 && params.length > 0) {
                clocks.put(params[0] & 0xFF, params);
            } else if (id == 0x3D) {
                health.clear();
            }
            return new byte[0];
        }
        switch (id) {
            case 0x12: {
                int index = params.length > 0 ? params[0] & 0xFF : 0;
                byte[] clock = clocks.get(index);
                return padded(clock != null ? clock : new byte[]{(byte) index});
            }
            case 0x30:
                return padded(new byte[]{(byte) dialSize[0], (byte) (dialSize[0] >> 8), (byte) dialSize[1], (byte) (dialSize[1] >> 8),
                        (byte) dialSize[2], (byte) (dialSize[2] >> 8), (byte) dialSize[3], (byte) (dialSize[3] >> 8)});
            case 0x3A:
                return padded(new byte[0]);
            default:
                return padded(lastSet(0x01, id + 1));
        }
    }

    /**
     * What the setter (class, odd id) last wrote, else the watch's factory setting for it.
     */
    private byte[] lastSet(int cls, int id) {
        byte[] last = received(cls, id);
        return last != null ? last : factory(cls, id);
    }

    /**
     * The watch's factory settings, within what the app's screens offer: per setter (class, odd id)
     * in the layout the setter writes, per 0xAA 0x84 query (class 0xAA, parameter id) in the
     * answer's. The wearer's profile (male, 25 years, 170 cm, 60 kg); the screen on for the shortest
     * time function record 16 offers (level, max, min, step; without a step the app offers 3..8 s);
     * the heart-rate alarm off, at the limits of function record 21 (160 and 50 bpm); message
     * dialogs that vibrate and light up. Null for the rest, which start at zero (24-hour clock,
     * metric, English, reminders off).
     */
    private byte[] factory(int cls, int id) {
        switch (key(cls, id)) {
            case 0x0101:
                // profile: sex, age, height and weight in tenths (2 each)
                return new byte[]{0, 25, (byte) 0xA4, 0x06, 0x58, 0x02};
            case 0x0133: {
                // screen-on seconds
                byte[] screen = functionRecords.get(16);
                return new byte[]{screen != null && screen.length > 3 ? screen[2] : 5};
            }
            case 0x0209: {
                // heart-rate alarm: on, max, min
                byte[] limits = functionRecords.getOrDefault(21, new byte[]{(byte) 160, 50});
                return new byte[]{0, limits[0], limits[1]};
            }
            case 0xAA23:
                // message dialog style: 3 vibrate and light up
                return new byte[]{3};
            default:
                return null;
        }
    }

    /**
     * Getter answers are padded so that every field a parser reads is there.
     */
    private static byte[] padded(byte[] data) {
        return Arrays.copyOf(data == null ? new byte[0] : data, Math.max(15, data == null ? 0 : data.length));
    }

    /**
     * Class 0x03: the function list (type 6) and the older per-day sync of steps, heart rate and
     * sleep (reply 0x80) and exercise (reply 0x82).
     */
    private void sync(int id, byte[] params) {
        if (id == 0x04) {
            send(WatchFrames.legacyPackets(0x84, 6, functionList()));
        } else if (id == 0x00) {
            int type = params.length > 0 ? params[0] & 0xFF : 0;
            int day = params.length > 1 ? params[1] & 0xFF : 0;
            send(WatchFrames.legacyPackets(0x80, type, type >= 1 && type <= 3 ? healthRecord(type, day) : null));
        } else if (id == 0x02) {
            send(WatchFrames.legacyPackets(0x82, 4, healthRecord(4, 0)));
        }
    }

    /**
     * Class 0x04: shutdown (1) and restart (7) drop the link after their acknowledgement, a shut
     * down watch stays silent until set in range again; factory reset (3) forgets data, settings
     * and pairing.
     */
    private void system(int id) {
        send(link, WatchFrames.reply(0x04, id, STATUS_OK, new byte[0]));
        if (id == 0x01 || id == 0x07) {
            handler.post(() -> {
                disconnect();
                if (id == 0x01) {
                    inRange = false;
                }
            });
        } else if (id == 0x03) {
            health.clear();
            settings.clear();
            clocks.clear();
            bindKey = null;
            pendingKey = null;
        }
    }

    private byte[] functionList() {
        if (ByteDataConvertUtil.getBit(functionBits[8], 4) == 1) {
            byte[] key = new byte[12];
            if (bindKey != null) {
                byte[] ascii = bindKey.getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(ascii, 0, key, 0, Math.min(12, ascii.length));
            }
            functionRecords.put(68, key);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(functionBits.length);
        out.write(functionBits, 0, functionBits.length);
        for (Map.Entry<Integer, byte[]> record : functionRecords.entrySet()) {
            out.write(record.getKey());
            out.write(record.getValue().length);
            out.write(record.getValue(), 0, record.getValue().length);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ 0xAA multi-package frames

    private void onMulti(byte[] frame) {
        // a damaged frame is dropped, as the watch would
        if (frame.length < 4 || !WatchFrames.crcOk(frame)) {
            return;
        }
        int op = frame[1] & 0xFF;
        byte[] payload = Arrays.copyOfRange(frame, 2, frame.length - 2);
        record(0xAA, op, payload);
        switch (op) {
            case 0x83:
                onSet(payload);
                break;
            case 0x84:
                onQuery(payload);
                break;
            case 0x85:
                onHealth(payload);
                break;
            case 0x86:
                // measurement history: the watch holds none
                send(link, WatchFrames.aa(0x06, new byte[]{payload.length > 2 ? payload[2] : 0, 0, 0, 0}));
                break;
            case 0x87:
                // device control: acknowledged, except the AI sound switch that the watch answers by
                // entering or leaving its recording mode, which it has not
                if (payload.length > 2 && payload[2] != 0x12) {
                    send(link, WatchFrames.aa(0x07, new byte[]{payload[2], 0}));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0x83: [length (2), count, then per parameter (id (2), data length (2), data)]. Switch
     * packages carry no data length; their data is the rest.
     */
    private void onSet(byte[] payload) {
        int count = payload.length > 2 ? payload[2] & 0xFF : 0;
        List<Integer> ids = new ArrayList<>();
        List<Runnable> after = new ArrayList<>();
        int i = 3;
        for (int k = 0; k < count && i + 2 <= payload.length; k++) {
            int paramId = ByteDataConvertUtil.bytesToInt(payload, i, 2);
            i += 2;
            byte[] data;
            int dataLen = i + 2 <= payload.length ? ByteDataConvertUtil.bytesToInt(payload, i, 2) : -1;
            if (dataLen >= 0 && i + 2 + dataLen <= payload.length) {
                data = Arrays.copyOfRange(payload, i + 2, i + 2 + dataLen);
                i += 2 + dataLen;
            } else {
                data = Arrays.copyOfRange(payload, i, payload.length);
                i = payload.length;
            }
            settings.put(paramId, data);
            ids.add(paramId);
            if (paramId == 46 && data.length >= 13) {
                pendingKey = new String(data, 1, 12, StandardCharsets.US_ASCII);
            } else if (paramId == 47 && data.length > 0) {
                int pairStatus = data[0];
                if (pairStatus == 1) {
                    // the wearer confirms the pairing on the watch
                    after.add(() -> send(link, WatchFrames.status(0x30, pairConsent ? 1 : 0)));
                } else if (pairStatus == 2) {
                    bindKey = pendingKey;
                } else if (pairStatus == 3) {
                    pendingKey = null;
                }
            }
        }
        send(link, WatchFrames.setAck(ids));
        for (Runnable r : after) {
            r.run();
        }
    }

    /**
     * 0x84: [length (2), count, ids (2 each)]; each id is answered with the data last set under the
     * same parameter id (alarms 5, world clock 0x2A...), else with the factory setting, else with
     * none.
     */
    private void onQuery(byte[] payload) {
        int count = payload.length > 2 ? payload[2] & 0xFF : 0;
        for (int k = 0; k < count && 3 + 2 * k + 2 <= payload.length; k++) {
            int queryId = ByteDataConvertUtil.bytesToInt(payload, 3 + 2 * k, 2);
            byte[] data = settings.getOrDefault(queryId, factory(0xAA, queryId));
            send(link, WatchFrames.queryReply(queryId, data == null || data.length > 240 ? new byte[0] : data));
        }
    }

    /**
     * 0x85: [length (2), type, count, days...]; answered with the records held for those days.
     */
    private void onHealth(byte[] payload) {
        if (payload.length < 4) {
            return;
        }
        int type = payload[2] & 0xFF;
        int count = payload[3] & 0xFF;
        List<Integer> days = new ArrayList<>();
        List<byte[]> records = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            int day = 4 + k < payload.length ? payload[4 + k] & 0xFF : k;
            byte[] record = healthRecord(type, day);
            if (record != null) {
                days.add(day);
                records.add(record);
            }
        }
        send(WatchFrames.health(type, days, records));
    }

    private byte[] healthRecord(int type, int day) {
        TreeMap<Integer, byte[]> byDay = health.get(type);
        return byDay == null ? null : byDay.get(day);
    }

    // ------------------------------------------------------------------ OTA (class 0x05)

    /**
     * The phone's OTA frames end with a CRC16. Status query (7), exchange (0), start (2), data (4),
     * group check (5), stop (3); the received file is kept per type once complete.
     */
    private void onOta(byte[] frame) {
        if (frame.length < 6 || !WatchFrames.crcOk(frame)) {
            return;
        }
        int id = frame[1] & 0xFF;
        byte[] p = Arrays.copyOfRange(frame, 4, frame.length - 2);
        if (id != 0x04) {
            record(0x05, id, p);
        }
        switch (id) {
            case 0x07:
                otaReset();
                send(link, WatchFrames.reply(0x05, id, STATUS_OK, new byte[]{0}));
                break;
            case 0x00: {
                int offered = p.length >= 2 ? ByteDataConvertUtil.bytesToInt(p, 0, 2) : mtu - 3;
                int len = Math.max(21, Math.min(offered, mtu - 3));
                byte[] sizes = new byte[4];
                System.arraycopy(ByteDataConvertUtil.intToBytes(len, 2), 0, sizes, 0, 2);
                System.arraycopy(ByteDataConvertUtil.intToBytes(len, 2), 0, sizes, 2, 2);
                send(link, WatchFrames.reply(0x05, id, STATUS_OK, sizes));
                break;
            }
            case 0x02: {
                otaType = p.length > 0 ? p[0] & 0xFF : 0;
                otaLength = p.length >= 5 ? ByteDataConvertUtil.bytesToInt(p, 1, 4) : 0;
                // header, packet number and CRC around each packet still fit one write
                otaPacket = Math.max(16, mtu - 3 - 10);
                otaChecked = 0;
                otaPackets.clear();
                byte[] start = new byte[7];
                System.arraycopy(ByteDataConvertUtil.intToBytes(otaPacket, 2), 0, start, 1, 2);
                System.arraycopy(ByteDataConvertUtil.intToBytes(otaGroup, 2), 0, start, 3, 2);
                System.arraycopy(ByteDataConvertUtil.intToBytes(otaLength, 2), 0, start, 5, 2);
                send(link, WatchFrames.reply(0x05, id, STATUS_OK, start));
                break;
            }
            case 0x04:
                if (otaType >= 0 && p.length >= 4) {
                    otaPackets.put(ByteDataConvertUtil.bytesToInt(p, 0, 4), Arrays.copyOfRange(p, 4, p.length));
                }
                break;
            case 0x05:
                groupCheck();
                break;
            case 0x03:
                otaReset();
                send(link, WatchFrames.reply(0x05, id, STATUS_OK, new byte[]{1}));
                break;
            default:
                break;
        }
    }

    private void groupCheck() {
        if (otaType < 0 || otaPacket == 0) {
            // no upgrade under way
            send(link, WatchFrames.reply(0x05, 0x05, STATUS_OK, new byte[]{3}));
            return;
        }
        int total = (otaLength + otaPacket - 1) / otaPacket;
        int upTo = Math.min(total, (otaChecked + 1) * otaGroup);
        List<Integer> missing = new ArrayList<>();
        for (int i = otaChecked * otaGroup; i < upTo; i++) {
            if (!otaPackets.containsKey(i)) {
                missing.add(i);
            }
        }
        if (!missing.isEmpty()) {
            byte[] out = new byte[5 + 4 * missing.size()];
            out[0] = 5;
            System.arraycopy(ByteDataConvertUtil.intToBytes(missing.size(), 4), 0, out, 1, 4);
            for (int k = 0; k < missing.size(); k++) {
                System.arraycopy(ByteDataConvertUtil.intToBytes(missing.get(k), 4), 0, out, 5 + 4 * k, 4);
            }
            send(link, WatchFrames.reply(0x05, 0x05, STATUS_OK, out));
            return;
        }
        otaChecked++;
        if (upTo < total) {
            send(link, WatchFrames.reply(0x05, 0x05, STATUS_OK, new byte[]{0}));
            return;
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (byte[] part : otaPackets.values()) {
            file.write(part, 0, part.length);
        }
        otaFiles.put(otaType, Arrays.copyOf(file.toByteArray(), otaLength));
        byte[] done = new byte[6];
        done[1] = (byte) otaType;
        System.arraycopy(ByteDataConvertUtil.intToBytes(otaLength, 4), 0, done, 2, 4);
        send(link, WatchFrames.reply(0x05, 0x05, STATUS_OK, new byte[]{1}));
        send(link, WatchFrames.reply(0x05, 0x06, STATUS_OK, done));
        otaReset();
    }

    private void otaReset() {
        otaType = -1;
        otaLength = 0;
        otaPacket = 0;
        otaChecked = 0;
        otaPackets.clear();
    }

    // ------------------------------------------------------------------ what a test sets

    public void setBattery(int level) {
        battery = level;
    }

    /**
     * Product and project ids and the boot, firmware, image and font ids ("major.minor").
     */
    public void setDeviceInfo(int productId, int projectId, String bootId, String firmwareId, String imageId, String fontId) {
        this.productId = productId;
        this.projectId = projectId;
        this.bootVersion = bootId;
        this.firmwareId = firmwareId;
        this.imageId = imageId;
        this.fontId = fontId;
    }

    /**
     * The text answered to the firmware-version query (class 0x00 id 0x02).
     */
    public void setFirmwareVersion(String text) {
        firmwareVersion = text;
    }

    public void setSerialNumber(String text) {
        serialNumber = text;
    }

    /**
     * The custom dial's picture sizes in pixels (default 240 x 280, thumbnail 120 x 140).
     */
    public void setDialSize(int screenWidth, int screenHeight, int thumbWidth, int thumbHeight) {
        dialSize = new int[]{screenWidth, screenHeight, thumbWidth, thumbHeight};
    }

    /**
     * Sets or clears one function-list flag: byte 1..12, bit 0..7, as FunctionListParser reads them.
     */
    public void setFunction(int byteIndex, int bit, boolean on) {
        if (on) {
            functionBits[byteIndex - 1] |= (byte) (1 << bit);
        } else {
            functionBits[byteIndex - 1] &= (byte) ~(1 << bit);
        }
    }

    /**
     * Sets a function-list record (id, value bytes); no value removes it.
     */
    public void setFunctionRecord(int id, byte... value) {
        if (value == null || value.length == 0) {
            functionRecords.remove(id);
        } else {
            functionRecords.put(id, value);
        }
    }

    /**
     * Whether the wearer confirms a pairing request (default yes).
     */
    public void setPairConsent(boolean consent) {
        pairConsent = consent;
    }

    /**
     * The 12-character key of a phone the watch is already paired with (null: none).
     */
    public void setBindKey(String key) {
        bindKey = key;
    }

    /**
     * Out of range the watch neither advertises nor answers a connection; going out of range ends
     * the link.
     */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange) {
            disconnect();
        }
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /**
     * Whether the watch also offers the JieLi upgrade service (from its next connection).
     */
    public void setJieLiUpgrade(boolean on) {
        jieliUpgrade = on;
    }

    public void setSteps(int day, int steps, int calories, int distance) {
        setSteps(day, steps, calories, distance, null);
    }

    /**
     * Steps of a day (0 today, 1 yesterday...) with 48 half-hour counts.
     */
    public void setSteps(int day, int steps, int calories, int distance, int[] halfHours) {
        setRecord(HealthEnum.TYPE_STEP, day, WatchFrames.steps(steps, calories, distance, halfHours));
    }

    /**
     * Heart rate of a day, one value per five minutes (288).
     */
    public void setHeartRates(int day, int... fiveMinuteValues) {
        setRecord(HealthEnum.TYPE_HR, day, WatchFrames.slots(fiveMinuteValues));
    }

    /**
     * Sleep of a day, one state per minute (0 awake, 1 light, 2 deep, 3 not worn) from the start
     * of the sleep day the function list names (noon for version 0); later minutes are not worn.
     */
    public void setSleep(int day, int... minuteStates) {
        setRecord(HealthEnum.TYPE_SLEEP, day, WatchFrames.sleep(minuteStates));
    }

    public void setBloodPressure(int day, int[] systolic, int[] diastolic) {
        setRecord(HealthEnum.TYPE_BLOOD_PRESSURE_EXPAND, day, WatchFrames.bloodPressure(systolic, diastolic));
    }

    /**
     * A one-byte-per-five-minutes type (oxygen, pressure, HRV, ECG; sugar and temperature in
     * tenths).
     */
    public void setSamples(HealthEnum type, int day, int... fiveMinuteValues) {
        setRecord(type, day, WatchFrames.slots(fiveMinuteValues));
    }

    /**
     * A day record as the type's parser reads it (exercise, GPS, diving, sleep stages...).
     */
    public void setRecord(HealthEnum type, int day, byte[] record) {
        TreeMap<Integer, byte[]> byDay = health.get(type.getValue());
        if (byDay == null) {
            byDay = new TreeMap<>();
            health.put(type.getValue(), byDay);
        }
        byDay.put(day, record);
    }

    // ------------------------------------------------------------------ what a test reads back

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Parameters of the last command of this class and id (for 0xAA frames: id 0x83..0x8F and the
     * payload; for packet trains: the joined data), or null.
     */
    public byte[] received(int cls, int id) {
        List<byte[]> list = commands.get(key(cls, id));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int timesReceived(int cls, int id) {
        List<byte[]> list = commands.get(key(cls, id));
        return list == null ? 0 : list.size();
    }

    /**
     * Data last set under a 0xAA 0x83 parameter id (5 alarms, 46 pairing key, 0x2A world clock...).
     */
    public byte[] setting(int paramId) {
        return settings.get(paramId);
    }

    /**
     * The alarms last set through 0xAA 0x83 parameter 5, read as the SDK reads them back.
     */
    public List<SmartClock> alarms() {
        List<SmartClock> list = new ArrayList<>();
        byte[] data = settings.get(5);
        if (data == null || data.length == 0) {
            return list;
        }
        SmartClockParser parser = new SmartClockParser(false);
        int i = 1;
        for (int k = 0; k < (data[0] & 0xFF) && i < data.length; k++) {
            int len = data[i] & 0xFF;
            if (i + 1 + len > data.length) {
                break;
            }
            list.add(parser.parseToData(Arrays.copyOfRange(data, i + 1, i + 1 + len)));
            i += 1 + len;
        }
        return list;
    }

    /**
     * Year, month, day, hour, minute, second of the last time set (class 0x00 id 0x09), or null.
     */
    public int[] deviceTime() {
        byte[] p = received(0x00, 0x09);
        if (p == null || p.length < 7) {
            return null;
        }
        return new int[]{p[0] * 100 + p[1], p[2], p[3], p[4], p[5], p[6]};
    }

    public List<Note> messages() {
        return new ArrayList<>(notes);
    }

    public List<Contact> contacts() {
        return new ArrayList<>(contacts);
    }

    /**
     * A file received completely by OTA, per OtaBean type (1 firmware, 5 dial, 7 music...), or null.
     */
    public byte[] otaFile(int type) {
        return otaFiles.get(type);
    }

    /**
     * Everything written to the JieLi upgrade characteristic, joined.
     */
    public byte[] jieliReceived() {
        return jieliData.toByteArray();
    }

    public String bindKey() {
        return bindKey;
    }

    /**
     * Every frame the phone wrote, raw, in order.
     */
    public List<byte[]> writes() {
        return new ArrayList<>(writes);
    }

    // ------------------------------------------------------------------ driving the looper

    /**
     * Runs the main looper, with its clock kept in step with real time (the SDK's send queue runs on
     * a thread of its own), until the condition holds or the time is up.
     */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.nanoTime();
        long last = start;
        while (true) {
            looper.idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() - start > TimeUnit.MILLISECONDS.toNanos(timeoutMillis)) {
                return false;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - last);
            if (ms > 0) {
                looper.idleFor(ms, TimeUnit.MILLISECONDS);
                last += TimeUnit.MILLISECONDS.toNanos(ms);
            }
        }
    }

    /**
     * Runs the main looper for this long.
     */
    public static void pump(long millis) {
        runUntil(() -> false, millis);
    }
}
