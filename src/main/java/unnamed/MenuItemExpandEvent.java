/*
 * Immutable event carrying one non-null MenuItem, with equality and hashing based on that item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.MenuItem;

final class MenuItemExpandEvent extends MenuItemActionViewEvent {

    private final MenuItem menuItem;

    MenuItemExpandEvent(@NonNull MenuItem menuItem) {
        // The explicit check makes a null item fail at construction, because @NonNull is not
        // enforced at run time.
        if (menuItem == null) {
            throw new NullPointerException("Null menuItem");
        }

        this.menuItem = menuItem;
    }

    @NonNull
    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public String toString() {
        return "MenuItemActionViewExpandEvent{"
            + "menuItem=" + menuItem
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any MenuItemActionViewEvent whose item is equal, so events of that type compare
        // by item alone.
        if (o instanceof MenuItemActionViewEvent) {
            MenuItemActionViewEvent that = (MenuItemActionViewEvent) o;
            return menuItem.equals(that.getMenuItem());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash is (1 * 1000003) ^ item hash, so two events of this class with equal items hash
        // alike, as equals requires.
        result *= 1000003;
        result ^= menuItem.hashCode();
        return result;
    }
}
