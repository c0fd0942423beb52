/*
 * WeChat app ID used when creating and registering the SDK API.
 */
package unnamed;

public class WXConstants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
