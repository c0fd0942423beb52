/*
 * Holds one permission-name string constant inside a nested class.
 */
package unnamed;

public final class GetuiPermissions {
  public static final class GetuiPermission {
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.shopapp.shopapp";
  }
}
