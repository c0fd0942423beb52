package unnamed;

import android.support.annotation.NonNull;
import android.view.MenuItem;

/**
 * An event of a menu item's action view (RxBinding's event base): the item it happened to.
 */
abstract class MenuItemActionViewEvent {
    @NonNull
    public abstract MenuItem getMenuItem();
}
