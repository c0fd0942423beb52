/*
 * Computes a descendant view's bounds in an ancestor's coordinates, choosing an implementation
 * once based on the platform level. getDescendantRect starts from the descendant's own size and
 * offsets it. On API 11 and above, ViewRectUtils.mapRectToGroup does the mapping.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class DescendantRectUtils {

    static interface DescendantRectImpl {

        void offsetDescendantRect(ViewGroup group, View child, Rect rect);
    }

    static class HoneycombImpl implements DescendantRectImpl {

        @Override
        public void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
            ViewRectUtils.mapRectToGroup(group, child, rect);
        }
    }

    static class BaseImpl implements DescendantRectImpl {

        @Override
        public void offsetDescendantRect(ViewGroup group, View child, Rect rect) {

            group.offsetDescendantRectToMyCoords(child, rect);

            // Example: a 100x40 child at (20,30) with no scroll becomes (20,30,120,70); any scroll
            // then shifts that rectangle further.
            rect.offset(child.getScrollX(), child.getScrollY());
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= 11) {
            sImpl = new HoneycombImpl();
        } else {
            sImpl = new BaseImpl();
        }
    }

    /**
     * Must stay without an initializer. Static code runs in textual order, so an initializer here
     * would overwrite the value the block above assigned.
     */
    private static DescendantRectImpl sImpl;

    DescendantRectUtils() {
    }

    static void offsetDescendantRect(ViewGroup group, View child,
            Rect rect) {
        sImpl.offsetDescendantRect(group, child, rect);
    }

    public static void getDescendantRect(ViewGroup parent, View descendant,
            Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }
}
