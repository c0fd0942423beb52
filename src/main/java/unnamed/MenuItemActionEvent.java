package unnamed;

import android.support.annotation.NonNull;
import android.view.MenuItem;

/**
 * An action event of a menu item (RxBinding's event base): the item it happened to.
 */
abstract class MenuItemActionEvent {
    @NonNull
    public abstract MenuItem getMenuItem();
}
