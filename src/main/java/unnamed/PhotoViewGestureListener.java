/*
 * Turns double taps into a zoom cycle and single taps into photo-relative or view-relative tap
 * callbacks on a PhotoAttacher, reading scale levels, display rectangle and listeners from it.
 * Each callback does nothing and returns false while no attacher is set.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 点击事件时间监听类
 */
public class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoAttacher attacher;

    public PhotoViewGestureListener(PhotoAttacher attacher) {
        setAttacher(attacher);
    }

    public void setAttacher(PhotoAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (attacher == null)
            return false;

        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Cycles medium, maximum, minimum: with scales 0.5, 1.75 and 3.0, a tap at 1.0 zooms
            // to 1.75, at 1.75 to 3.0 and at 3.0 back to 0.5, animated and centered on the tap
            // point.
            if (scale < attacher.getMediumScale()) {
            	attacher.zoomTo(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
            	attacher.zoomTo(attacher.getMaximumScale(), x, y, true);
            } else {
            	attacher.zoomTo(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        // The tap counts as handled even when the zoom threw.
        return true;
    }

    /**
     * 双击事件回调方法
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * 单击事件回调事件
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher != null) {
            ImageView imageView = attacher.getImageView();
            if (null != attacher.getPhotoTapListener()) {
                RectF displayRect = attacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {
                        // Coordinates become fractions of the displayed image: a tap at (300, 350)
                        // on a rect from (100, 200) sized 400 by 300 gives (0.5, 0.5).
                        float xResult = (x - displayRect.left) / displayRect.width();
                        float yResult = (y - displayRect.top) / displayRect.height();
                        attacher.getPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            // Reached when no photo listener is set or the tap missed the image; raw view
            // coordinates are passed and false is returned.
            if (null != attacher.getViewTapListener()) {
                attacher.getViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
        }

        return false;
    }

}
