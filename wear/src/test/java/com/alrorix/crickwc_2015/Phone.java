package com.alrorix.crickwc_2015;

import com.google.android.gms.wearable.PairedDevice;

/** The phone's side of the watch's tests: the messages that reached it. */
final class Phone {

    private Phone() {
    }

    /** What reached the phone, once something has (or after five seconds); then forgets it. */
    static String received() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (PairedDevice.sentPaths().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        String sent = String.join("|", PairedDevice.sentPaths());
        PairedDevice.forget();
        return sent;
    }
}
