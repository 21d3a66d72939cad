// Stand-in for com.bw.yml.YModem (Android YModem library, not served).
// The sending side of YModem-1K. Frames go out through YModemListener.onDataReady and the
// receiver's answers come back through onReceiveData, which drives the transfer:
//   receiver 'C'  -> block 0 (SOH, 128 bytes: file name, NUL, size in decimal, NUL)
//   ACK, then 'C' -> data blocks 1.. (STX for 1024 bytes, SOH for 128, padded with 0x1A), each
//                    sent again on NAK, the next one on ACK (onProgress after each ACK)
//   last ACK      -> EOT, sent again on NAK until ACKed
//   then 'C'      -> the empty block 0 that ends the batch; its ACK -> onSuccess
// Every block ends with a CRC-16/XMODEM, high byte first. A CAN from the receiver, or more than
// 10 NAKs in a row for one frame, ends the transfer with onFailed.
package com.bw.yml;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class YModem {
    private static final byte SOH = 0x01;
    private static final byte STX = 0x02;
    private static final byte EOT = 0x04;
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte CAN = 0x18;
    private static final byte C = 0x43;
    private static final byte PAD = 0x1A;
    private static final int MAX_RETRIES = 10;

    private static final int WAIT_START = 0;
    private static final int HEADER = 1;
    private static final int WAIT_DATA_START = 2;
    private static final int DATA = 3;
    private static final int EOT_SENT = 4;
    private static final int WAIT_END_START = 5;
    private static final int END = 6;
    private static final int STOPPED = 7;

    private String filePath;
    private String fileName;
    private String md5;
    private int sendSize;
    private YModemListener listener;

    private byte[] fileData;
    private int totalBlocks;
    private int blockIndex;
    private byte[] lastFrame;
    private int retries;
    private int state = STOPPED;

    private YModem(Builder builder) {
        filePath = builder.filePath;
        fileName = builder.fileName;
        md5 = builder.md5;
        sendSize = builder.sendSize;
        listener = builder.listener;
    }

    /** Reads the file and waits for the receiver's first 'C'. */
    public void start() {
        try {
            File file = new File(filePath);
            fileData = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = 0;
            while (read < fileData.length) {
                read += in.read(fileData, read, fileData.length - read);
            }
            in.close();
        } catch (IOException e) {
            state = STOPPED;
            listener.onFailed("read file failed: " + e.getMessage());
            return;
        }
        if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(fileData))) {
            state = STOPPED;
            listener.onFailed("md5 check failed");
            return;
        }
        totalBlocks = (fileData.length + sendSize - 1) / sendSize;
        blockIndex = 0;
        retries = 0;
        state = WAIT_START;
    }

    /** Ends the transfer: later answers from the receiver are ignored. */
    public void stop() {
        state = STOPPED;
    }

    /** Releases the file data and the listener. */
    public void onFinish() {
        state = STOPPED;
        fileData = null;
        lastFrame = null;
        listener = null;
    }

    /** The receiver's answer bytes, handled one by one in order. */
    public void onReceiveData(byte[] data) {
        for (byte b : data) {
            if (state == STOPPED) {
                return;
            }
            handle(b);
        }
    }

    private void handle(byte b) {
        if (b == CAN) {
            fail("canceled by receiver");
            return;
        }
        switch (state) {
            case WAIT_START:
                if (b == C) {
                    send(headerBlock());
                    state = HEADER;
                }
                break;
            case HEADER:
                if (b == ACK) {
                    state = WAIT_DATA_START;
                } else if (b == NAK || b == C) {
                    resend();
                }
                break;
            case WAIT_DATA_START:
                if (b == C) {
                    state = DATA;
                    sendDataBlock();
                }
                break;
            case DATA:
                if (b == ACK) {
                    blockIndex++;
                    listener.onProgress(blockIndex, totalBlocks);
                    if (blockIndex < totalBlocks) {
                        sendDataBlock();
                    } else {
                        send(new byte[]{EOT});
                        state = EOT_SENT;
                    }
                } else if (b == NAK) {
                    resend();
                }
                break;
            case EOT_SENT:
                if (b == ACK) {
                    state = WAIT_END_START;
                } else if (b == NAK) {
                    resend();
                }
                break;
            case WAIT_END_START:
                if (b == C) {
                    send(block(SOH, 0, new byte[128]));
                    state = END;
                }
                break;
            case END:
                if (b == ACK) {
                    state = STOPPED;
                    listener.onSuccess();
                } else if (b == NAK) {
                    resend();
                }
                break;
        }
    }

    private void sendDataBlock() {
        int from = blockIndex * sendSize;
        byte[] payload = new byte[sendSize];
        Arrays.fill(payload, PAD);
        System.arraycopy(fileData, from, payload, 0, Math.min(sendSize, fileData.length - from));
        send(block(sendSize == 1024 ? STX : SOH, blockIndex + 1, payload));
    }

    private byte[] headerBlock() {
        byte[] payload = new byte[128];
        byte[] name = fileName.getBytes();
        byte[] size = String.valueOf(fileData.length).getBytes();
        System.arraycopy(name, 0, payload, 0, name.length);
        System.arraycopy(size, 0, payload, name.length + 1, size.length);
        return block(SOH, 0, payload);
    }

    private static byte[] block(byte start, int number, byte[] payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = start;
        frame[1] = (byte) number;
        frame[2] = (byte) ~number;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int crc = crc16(payload);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** CRC-16/XMODEM: polynomial 0x1021, initial value 0. */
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

    private void send(byte[] frame) {
        lastFrame = frame;
        retries = 0;
        listener.onDataReady(frame);
    }

    private void resend() {
        if (++retries > MAX_RETRIES) {
            fail("too many retries");
            return;
        }
        listener.onDataReady(lastFrame);
    }

    private void fail(String reason) {
        state = STOPPED;
        listener.onFailed(reason);
    }

    private static String md5Of(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    public static class Builder {
        private Context context;
        private String filePath;
        private String fileName;
        private String md5;
        private int sendSize = 1024;
        private YModemListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder checkMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder sendSize(int sendSize) {
            this.sendSize = sendSize;
            return this;
        }

        public Builder callback(YModemListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }
}
