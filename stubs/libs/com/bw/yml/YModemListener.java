// Stand-in for com.bw.yml.YModemListener (Android YModem library, not served).
// onDataReady hands each frame to be written to the receiver; the others report the transfer.
package com.bw.yml;

public interface YModemListener {
    void onDataReady(byte[] data);

    void onProgress(int currentSent, int total);

    void onSuccess();

    void onFailed(String reason);
}
