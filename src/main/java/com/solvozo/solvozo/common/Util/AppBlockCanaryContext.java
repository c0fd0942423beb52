package com.solvozo.solvozo.common.Util;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.solvozo.solvozo.HKApplication;

/**
 * BlockCanary settings for this app: blocks are tagged with the user id and the network type.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String provideUid() {
        String uid = HKApplication.getInstance().getUser_2().getId();
        return StringUtil.isEmpty(uid) ? "uid" : uid;
    }

    @Override
    public String provideNetworkType() {
        HKApplication app = HKApplication.getInstance();
        if (NetWorkUtil.isWifi(app)) {
            return "wifi";
        } else if (NetWorkUtil.isMobile(app)) {
            return "mobile";
        }
        return "unknown";
    }
}
