// Stand-in for Facebook's ad settings: keeps the test device hashes.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> sTestDevices = new LinkedHashSet<>();

    /**
     * Hashes are only stored here; Facebook's SDK sends test ads to them.
     */
    public static void addTestDevice(String deviceHash) {
        sTestDevices.add(deviceHash);
    }
}
