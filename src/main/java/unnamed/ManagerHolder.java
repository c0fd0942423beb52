/*
 * Holds one GTServiceManager, built with a null argument at class load, and returns it.
 */
package unnamed;

import com.igexin.sdk.GTServiceManager;

public class ManagerHolder {
    private static final GTServiceManager manager = new GTServiceManager(null);

    public static GTServiceManager getManager() {
        return manager;
    }

}
