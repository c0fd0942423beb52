package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@RequiresApi(11)
@TargetApi(11)
class ViewRectUtils {

    /**
     * One Matrix and one RectF per thread, reused so repeated mapping allocates nothing, and calls
     * on different threads never share them.
     */
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();

    private static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    /**
     * This will change the coordinates of rect such that they are mapped to the group via its transform matrix.
     *
     * @param group the parent to map into
     * @param view the child view
     * @param rect rectangle to transform
     */
    public static void mapRectToGroup(ViewGroup group, View view, Rect rect) {

        // fetch cached stuff
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // The cached matrix still holds the previous call's transform. transformMatrixToGroup
            // only pre-multiplies onto it, so skipping the reset would stack both transforms.
            matrix.reset();
        }
        transformMatrixToGroup(group, view, matrix);

        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }

        // do the actual mapping
        rectF.set(rect);
        matrix.mapRect(rectF);

        // Adding 0.5 before the int cast rounds positive edges to the nearest pixel: 10.6 becomes
        // 11 and 10.4 becomes 10.
        rect.set((int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f));
    }

    /**
     * Recurses to the topmost ancestor below group first, so outer transforms end up applied last.
     * Each ancestor's scroll is subtracted, then the view's left/top offset and any non-identity
     * matrix are added. If group is never reached, the walk stops at the first parent that isn't a
     * View.
     */
    static void transformMatrixToGroup(ViewParent group, View view, Matrix matrix) {
        ViewParent parent = view.getParent();

        if (parent instanceof View && parent != group) {
            View vp = (View) parent;

            transformMatrixToGroup(group, vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
