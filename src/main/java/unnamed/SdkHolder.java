/*
 * Holds one com.igexin.assist.sdk.b instance, created when the class loads.
 */
package unnamed;

public class SdkHolder
{
    private static final com.igexin.assist.sdk.b sdk = new com.igexin.assist.sdk.b(null);

    public static com.igexin.assist.sdk.b getSdk()
    {
        return sdk;
    }
}
