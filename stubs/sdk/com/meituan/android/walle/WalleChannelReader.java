/*
 * Stand-in for com.meituan.android.walle.WalleChannelReader (Walle), which Maven Central does not serve. Walle reads
 * a channel name written into the APK's signing block by the release build. This build writes none (and under
 * Robolectric there is no signed APK), so there is never a channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /**
     * The channel of the installed APK, or null when it carries none.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
