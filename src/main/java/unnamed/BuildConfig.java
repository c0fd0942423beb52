package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.shopapp.shopapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.1.3";
  public static final String API_BASE_URL = "https://www.cloud-api.example:8443/v1.1.3/";
  public static final String APP_TYPE = "1";
  public static final String WEB_BASE_URL = "https://web.cloud-api.example:8445/";
  public static final String INDEX_PAGE_URL = "http://api.partner-site.example/appindex.html?";
  public static final boolean ENABLE_FLAG = true;
}
