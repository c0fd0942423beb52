/*
 * Holds one PushManager, built with a null argument at class load, and returns it.
 */
package unnamed;

import com.igexin.sdk.PushManager;

public class PushManagerHolder {

    private static final PushManager pushManager = new PushManager(null);

    public static PushManager getPushManager() {
        return pushManager;
    }

}
