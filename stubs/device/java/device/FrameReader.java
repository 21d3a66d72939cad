// Stand-in for the smart picture frame's Bluetooth LE label reader (the "Phoenix" base that reads and
// writes the frame's UHF RFID label), a device that cannot be had here. Tests see it through
// Robolectric's Bluetooth shadows: switchOn() puts it in range under its address and name; the
// adapter shadow Radio (@Config(shadows = FrameReader.Radio.class)) reports it to a classic discovery
// (ACTION_DISCOVERY_STARTED, ACTION_FOUND, ACTION_DISCOVERY_FINISHED); connectGatt reaches it
// through ShadowBluetoothDevice's connection interceptor, and it offers GATT service 0xFFD0 with the
// characteristic 0xFFD1 (write without response, notify) that carries both the app's writes and its
// answers, sent as notifications.
//
// It speaks the protocol of the app's packet classes (com.valratro.api.entity): a frame is the
// command byte, the sub-command, its fields, and a checksum, the low byte of the sum of the bytes
// before it. The app writes its frames unencrypted (AESUtils is created but never applied to a
// packet), so the reader answers unencrypted too. It frames what arrives in the app's 20-byte
// segments by the command's length:
//   'T' 1/2/3/4/5 (TSPacket, 3)  -> EPC (WMPacket, 14: label no, size, canvas, artist, work),
//                                   version (TRVersionPacket, 8), battery (TRBatteryPacket, 4),
//                                   update mode (TRUpdatePacket, 4); 'E' 0x05 if the battery is low
//   'D' 6 (DSPWPacket, 7)        -> unlock with the label's 4-byte access password (DRUnLockPacket:
//                                   0xAB, or 0x00 for a wrong password)
//   'D' 9 (DSUseLockPacket, 4)   -> reader lock mode (DRUseLockPacket)
//   'C' 4 (CANYPacket, CCollectPacket: zone, first word, word count, words)
//                                -> writes EPC-bank words of an unlocked label (CBANYPacket: 0xAB,
//                                   or 0x00 while the label is locked or the words are out of range)
// An unknown command answers 'E' 0xF1, a bad checksum 'E' 0xA0, and a command needing a label
// while none is on the reader 'E' 0x17 (ERPacket). The label keeps its EPC bank (Gen2 words 2..7:
// label no, size and canvas, artist id, work id, collector id), so what is written reads back.
// After 'T' 5 it is a YModem receiver: it sends 'C', takes block 0 (file name and size), the CRC-16
// blocks (ACK, or NAK on a bad CRC or number) and EOT, and on the closing empty block 0 it flashes
// the image: its version is the 5 characters after "FW " in the image, and it is back in command mode.
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameReader {

    public static final UUID SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHANNEL = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final byte T = 0x54, D = 0x44, C = 0x43, E = 0x45;
    private static final byte OK = (byte) 0xAB;
    private static final byte SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15, YC = 0x43;

    /** The readers switched on, in range of the phone. */
    private static final List<FrameReader> NEARBY = new CopyOnWriteArrayList<>();

    /** The frame's RFID label: its EPC bank (from Gen2 word 2) and its access password. */
    public static class Tag {
        public final byte[] epc = new byte[12];
        public final byte[] password;

        public Tag(int labelNo, int size, int canvas, String accessPassword) {
            for (int i = 0; i < 4; i++) {
                epc[i] = (byte) (labelNo >> (24 - 8 * i));
            }
            epc[4] = (byte) size;
            epc[5] = (byte) canvas;
            password = hex(accessPassword);
        }

        /** A label already written: artist and work id in words 5 and 6. */
        public Tag bound(int artistId, int workId) {
            putShort(6, artistId);
            putShort(8, workId);
            return this;
        }

        public int labelNo() {
            return (epc[0] & 0xFF) << 24 | (epc[1] & 0xFF) << 16 | (epc[2] & 0xFF) << 8 | epc[3] & 0xFF;
        }

        public int artistId() {
            return getShort(6);
        }

        public int workId() {
            return getShort(8);
        }

        public int collectorId() {
            return getShort(10);
        }

        private void putShort(int at, int v) {
            epc[at] = (byte) (v >> 8);
            epc[at + 1] = (byte) v;
        }

        private int getShort(int at) {
            return (short) ((epc[at] & 0xFF) << 8 | epc[at + 1] & 0xFF);
        }
    }

    public final String address;
    public final String name;
    public volatile String version;
    public volatile int battery;
    /** The label on the reader, or null. */
    public volatile Tag tag;
    /** The last firmware image flashed by a YModem transfer, or null. */
    public volatile byte[] firmware;
    /** Every frame the app wrote in command mode, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic channel;
    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    /** The label the last right password opened; a label put on the reader later starts locked. */
    private Tag unlocked;
    private byte lockMode;
    private boolean ymodem;
    private volatile boolean heard;
    private int expectBlock;
    private int fileSize;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    public FrameReader(String address, String name, String version, int battery, Tag tag) {
        this.address = address;
        this.name = name;
        this.version = version;
        this.battery = battery;
        this.tag = tag;
    }

    /** Powers the reader on: in range, named, and accepting a GATT connection. */
    public FrameReader switchOn() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::accept);
        NEARBY.add(this);
        return this;
    }

    /** Powers the reader off: out of range, and a connected phone sees it disconnect. */
    public void switchOff() {
        NEARBY.remove(this);
        BluetoothGatt g = gatt;
        if (g != null) {
            ((ShadowBluetoothGatt) Shadow.extract(g)).notifyDisconnection(address);
        }
    }

    public boolean isConnected() {
        BluetoothGatt g = gatt;
        return g != null && ((ShadowBluetoothGatt) Shadow.extract(g)).isConnected();
    }

    /** A phone called connectGatt: offer the service and connect, as a real link does, a moment later. */
    private void accept(BluetoothGatt newGatt) {
        if (!NEARBY.contains(this)) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        channel = new BluetoothGattCharacteristic(CHANNEL,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        channel.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(channel);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(channel);
        synchronized (this) {
            gatt = newGatt;
            app = shadow.getGattCallback();
            in.reset();
            unlocked = null;
            ymodem = false;
        }
        shadow.setGattCallback(new Link());
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(address));
    }

    /** Sits between the phone's GATT and the app's callback: the app's writes reach the reader here. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (FrameReader.this) {
                    unlocked = null;
                    ymodem = false;
                    in.reset();
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (CHANNEL.equals(c.getUuid()) && c.getValue() != null) {
                receive(c.getValue());
            }
        }
    }

    /** Sends an answer as a notification of 0xFFD1, handed to the app as the stack does. */
    private synchronized void notifyApp(byte... value) {
        if (gatt == null || !((ShadowBluetoothGatt) Shadow.extract(gatt)).isConnected()) {
            return;
        }
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHANNEL, channel.getProperties(), channel.getPermissions());
        c.setValue(value.clone());
        app.onCharacteristicChanged(gatt, c, value.clone());
    }

    private synchronized void receive(byte[] segment) {
        in.write(segment, 0, segment.length);
        if (ymodem) {
            heard = true;
            ymodemFrames();
            return;
        }
        byte[] buf = in.toByteArray();
        int at = 0;
        while (at < buf.length) {
            int len = frameLength(buf, at);
            if (len < 0) {
                in.reset();
                notifyApp(E, (byte) 0xF1);
                return;
            }
            if (len == 0 || at + len > buf.length) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(buf, at, at + len);
            at += len;
            received.add(frame);
            if (frame[len - 1] != sum(frame, len - 1)) {
                notifyApp(E, (byte) 0xA0);
            } else {
                command(frame);
            }
            if (ymodem) {
                break;
            }
        }
        in.reset();
        in.write(buf, at, buf.length - at);
    }

    /** The length of the frame starting at, 0 while more bytes are needed, -1 for an unknown command. */
    private static int frameLength(byte[] b, int at) {
        if (b.length - at < 2) {
            return 0;
        }
        byte cmd = b[at], sub = b[at + 1];
        if (cmd == T && sub >= 1 && sub <= 5) {
            return 3;
        }
        if (cmd == D && sub == 6) {
            return 7;
        }
        if (cmd == D && sub == 9) {
            return 4;
        }
        if (cmd == C && sub == 4) {
            return b.length - at < 5 ? 0 : 6 + 2 * (b[at + 4] & 0xFF);
        }
        return -1;
    }

    private void command(byte[] f) {
        byte cmd = f[0], sub = f[1];
        if (cmd == T) {
            switch (sub) {
                case 1:
                    if (tag == null) {
                        notifyApp(E, (byte) 0x17);
                        return;
                    }
                    byte[] epc = new byte[14];
                    epc[0] = T;
                    epc[1] = 1;
                    System.arraycopy(tag.epc, 0, epc, 2, 11);
                    answer(epc);
                    return;
                case 3:
                    byte[] v = new byte[8];
                    v[0] = T;
                    v[1] = 3;
                    byte[] text = version.getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(text, 0, v, 2, Math.min(5, text.length));
                    answer(v);
                    return;
                case 4:
                    answer(new byte[]{T, 4, (byte) battery, 0});
                    return;
                case 5:
                    if (battery < 20) {
                        notifyApp(E, (byte) 0x05);
                        return;
                    }
                    answer(new byte[]{T, 5, OK, 0});
                    startReceiving();
                    return;
                default:
                    notifyApp(E, (byte) 0xF1);
                    return;
            }
        }
        if (cmd == D && sub == 9) {
            lockMode = f[2];
            answer(new byte[]{D, 9, OK, 0});
            return;
        }
        if (tag == null) {
            notifyApp(E, (byte) 0x17);
            return;
        }
        if (cmd == D) {
            boolean right = Arrays.equals(Arrays.copyOfRange(f, 2, 6), tag.password);
            unlocked = right ? tag : null;
            answer(new byte[]{D, 6, right ? OK : 0, 0});
            return;
        }
        // 'C' 4: zone 1 is the EPC bank, whose words 2..7 hold the 12 EPC bytes.
        int zone = f[2], first = f[3] & 0xFF, words = f[4] & 0xFF;
        boolean ok = unlocked == tag && zone == 1 && first >= 2 && first + words <= 8;
        if (ok) {
            System.arraycopy(f, 5, tag.epc, (first - 2) * 2, words * 2);
        }
        answer(new byte[]{C, 4, ok ? OK : 0, 0});
    }

    /** Fills in the checksum and sends the frame. */
    private void answer(byte[] frame) {
        frame[frame.length - 1] = sum(frame, frame.length - 1);
        notifyApp(frame);
    }

    private static byte sum(byte[] b, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) {
            s += b[i];
        }
        return (byte) s;
    }

    // ---- YModem receiver ----

    private void startReceiving() {
        ymodem = true;
        heard = false;
        expectBlock = -1;
        fileSize = -1;
        image.reset();
        notifyApp(YC);
        Thread poll = new Thread(() -> {
            for (int i = 0; i < 5 && !heard && ymodem; i++) {
                pause(3000);
                if (!heard && ymodem) {
                    notifyApp(YC);
                }
            }
        }, "FrameReader-poll");
        poll.setDaemon(true);
        poll.start();
    }

    private void ymodemFrames() {
        byte[] buf = in.toByteArray();
        if (buf.length == 0) {
            return;
        }
        int len = buf[0] == SOH ? 133 : buf[0] == STX ? 1029 : 1;
        if (buf.length < len) {
            return;
        }
        in.reset();
        in.write(buf, len, buf.length - len);
        if (buf[0] == EOT) {
            notifyApp(ACK, YC);
            expectBlock = 0;
            return;
        }
        if (len == 1) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(buf, 3, len - 2);
        int crc = (buf[len - 2] & 0xFF) << 8 | buf[len - 1] & 0xFF;
        int number = buf[1] & 0xFF;
        if ((buf[2] & 0xFF) != (~number & 0xFF) || crc != crc16(payload)) {
            notifyApp(NAK);
            return;
        }
        if (number == 0 && expectBlock <= 0) {
            if (fileSize >= 0 && payload[0] == 0) {
                // The empty block 0 that ends the batch: flash the image and reboot into it.
                ymodem = false;
                byte[] file = Arrays.copyOf(image.toByteArray(), fileSize);
                firmware = file;
                String text = new String(file, StandardCharsets.US_ASCII);
                int at = text.indexOf("FW ");
                if (at >= 0 && at + 8 <= text.length()) {
                    version = text.substring(at + 3, at + 8);
                }
                notifyApp(ACK);
                return;
            }
            int nul = 0;
            while (payload[nul] != 0) {
                nul++;
            }
            int end = nul + 1;
            while (payload[end] != 0) {
                end++;
            }
            fileSize = Integer.parseInt(new String(payload, nul + 1, end - nul - 1, StandardCharsets.US_ASCII));
            expectBlock = 1;
            notifyApp(ACK, YC);
            return;
        }
        if (number == (expectBlock & 0xFF)) {
            image.write(payload, 0, payload.length);
            expectBlock++;
        }
        notifyApp(ACK);
    }

    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The phone's Bluetooth adapter with a radio: a classic discovery finds the readers in range and
     * finishes when cancelled or after 12 s, reporting each step by broadcast as Android does.
     */
    @Implements(BluetoothAdapter.class)
    public static class Radio extends ShadowBluetoothAdapter {

        @Implementation
        @Override
        protected boolean startDiscovery() {
            if (!isEnabled()) {
                return false;
            }
            super.startDiscovery();
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
                for (FrameReader r : NEARBY) {
                    Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
                    found.putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(r.address));
                    found.putExtra(BluetoothDevice.EXTRA_NAME, r.name);
                    found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50);
                    broadcast(found);
                }
            });
            main.postDelayed(this::cancelDiscovery, 12000);
            return true;
        }

        @Implementation
        @Override
        protected boolean cancelDiscovery() {
            boolean was = isDiscovering();
            super.cancelDiscovery();
            if (was) {
                new Handler(Looper.getMainLooper()).post(() -> broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)));
            }
            return true;
        }

        private static void broadcast(Intent intent) {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
    }
}
