/*
 * Holds four string constants used as keys.
 */
package unnamed;

public class PrefKeys {
    public static final String KEY_ORDER_REQUEST_NUMBER = "order_request_number";
    public static final String KEY_IS_FIRST_START = "is_first_start";
    /**
     * Not final, so any code can reassign this key at run time.
     */
    public static String KEY_APP_SECRET = "app_secret_key";
    public static final String KEY_TOTAL_AMOUNT = "total_amount";
}
