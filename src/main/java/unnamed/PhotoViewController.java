package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * 照片查看器控制器接口
 */
public interface PhotoViewController {
    /**
     * The double-tap cycle in PhotoViewGestureListener steps from minimum to medium to maximum.
     * Keep minimum below medium and medium below maximum, or the cycle skips levels.
     */
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 0.5f;
    /**
     * Length of an animated zoom in milliseconds. setZoomTransitionDuration changes it.
     */
    public static final int DEFAULT_ZOOM_DURATION = 200;

    /**
     * Older name for the minimum-scale setter. New code should use setMinimumScale.
     */
    @Deprecated
    public void setMinScaleDeprecated(float minScale);

    /**
     * 设置允许的最小缩放比例
     *
     * @param minimumScale
     *            最小的缩放比例
     */
    public void setMinimumScale(float minimumScale);

    /**
     * Older name for the medium-scale setter. New code should use setMediumScale.
     */
    @Deprecated
    public void setMidScaleDeprecated(float midScale);

    /**
     * 设置缩放的中等比例
     *
     * @param mediumScale
     *            中间缩放比例
     */
    public void setMediumScale(float mediumScale);

    /**
     * Older name for the maximum-scale setter. New code should use setMaximumScale.
     */
    @Deprecated
    public void setMaxScaleDeprecated(float maxScale);

    /**
     * 设置缩放最大比例
     *
     * @param maximumScale
     *            最大的缩放比例
     */
    public void setMaximumScale(float maximumScale);


    /**
     * 设置显示图片的缩放类型
     */
    public void setScaleType(ImageView.ScaleType scaleType);

    /**
     * 旋转显示图片
     */
    public void rotateBy(float degrees);

    /**
     * 设置显示图片的旋转角度
     */
    public void setRotationTo(float degrees);

    /**
     * 以指定焦点缩放到目标比例
     */
    public void zoomTo(float scale, float focalX, float focalY, boolean letAnim);

    /**
     * 设置缩放比例
     *
     * @param scale
     *            目标缩放
     */
    public void setScale(float scale, boolean animate);

    /**
     * 设置照片的显示矩阵
     */
    public boolean setDisplayMatrix(Matrix finalMatrix);

    /**
     * 设置缩放被执行的时间
     *
     * @param milliseconds
     *            时间毫秒
     */
    public void setZoomTransitionDuration(int milliseconds);

    /**
     * 返回当前缩放比例
     */
    public float getScale();

    /**
     * 返回当前缩放类型
     */
    public ImageView.ScaleType getScaleType();

    /**
     * 是否可以缩放
     */
    public boolean isZoomable();

    /**
     * 返回显示图片的矩形
     */
    public RectF getDisplayRect();

    /**
     * 返回照片的显示矩阵
     */
    public Matrix getDisplayMatrix();

    /**
     * Older name of getMinimumScale. New code should read the level through getMinimumScale.
     */
    @Deprecated
    public float getMinScaleDeprecated();

    /**
     * @return - The current minimum scale level.
     */
    public float getMinimumScale();

    /**
     * Older name of getMediumScale. PhotoViewGestureListener reads this level through
     * getMediumScale.
     */
    @Deprecated
    public float getMidScaleDeprecated();

    /**
     * @return - The current middle scale level.
     */
    public float getMediumScale();

    /**
     * Older name of getMaximumScale. PhotoViewGestureListener reads this level through
     * getMaximumScale.
     */
    @Deprecated
    public float getMaxScaleDeprecated();

    /**
     * @return - The current maximum scale level.
     */
    public float getMaximumScale();

    /**
     * 返回当前点击事件侦听器
     */
    public PhotoAttacher.OnPhotoTapListener getPhotoTapListener();

    /**
     * This listener receives single taps that miss the photo, or any single tap when no photo
     * listener is set. Coordinates are in view pixels, not relative to the photo.
     */
    PhotoAttacher.OnViewTapListener getViewTapListener();

    /**
     * 导出可见区域的图片
     */
    public Bitmap getVisibleRectangleBitmap();

    public void setOnLongClickListener(View.OnLongClickListener l);

    /**
     * 注册显示矩阵变化的回调
     *
     * @param listener
     *            - 处理回调监听.
     */
    public void setOnMatrixChangeListener(PhotoAttacher.OnMatrixChangedListener listener);

    /**
     * Register a callback to be invoked when the Photo is tapped with a single
     * tap
     *
     * @param listener
     *            - 处理回调监听.
     */
    public void setOnPhotoTapListener(PhotoAttacher.OnPhotoTapListener listener);

    /**
     * 注册一个回调，在视图被单击时调用
     *
     * @param listener
     *            - 处理回调监听.
     */
    public void setOnViewTapListener(PhotoAttacher.OnViewTapListener listener);

    /**
     * 设置是否可以旋转
     *
     * @param rotatable
     *            - 是否可以设置旋转？
     */
    public void setRotatable(boolean rotatable);

    /**
     * 设置是否可以缩放
     *
     * @param zoomable
     *            - 是否可以设置缩放？
     */
    public void setZoomable(boolean zoomable);
}
