/*
 * Lets the user pan and pinch-zoom a picture under a fixed square frame and cut out the part
 * inside it. The matrix field holds the image transform. onLayout places the frame and, after a
 * new drawable or a size change, fitImage resets the matrix so the image just covers it. Drags and
 * scale gestures edit the matrix, and each change goes through applyMatrix, which pushes the image
 * back over any gap before handing the matrix to imageView.
 */
package com.solvozo.solvozo.common.controls.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Image clipper: the image (set through imageView) can be dragged and pinch-zoomed under a fixed
 * square frame, and clip() returns the part of the image inside the frame. The frame spans the
 * shorter side minus a margin and sits in the centre; the image always covers it.
 */
public class ClipImageLayout extends FrameLayout {
    private static final int FRAME_MARGIN_DP = 20;
    private static final float MAX_ZOOM = 4f;
    private static final int SHADE_COLOR = 0xAA000000;

    public final ImageView imageView;

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int frameMargin;

    /** Scale at which the image just covers the frame; the lower zoom limit. */
    private float minScale = 1f;
    /**
     * Cleared only once fitImage actually runs, so a fit that had to wait for a view size or
     * drawable size is retried on the next layout.
     */
    private boolean needsFit;
    private float lastX, lastY;
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        frameMargin = (int) (FRAME_MARGIN_DP * density);

        // Fitting needs the frame, which is only known after layout, so setting a drawable only
        // marks needsFit and asks for a new layout.
        imageView = new ImageView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                super.setImageDrawable(drawable);
                needsFit = true;
                ClipImageLayout.this.requestLayout();
            }
        };
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shadePaint.setColor(SHADE_COLOR);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        setWillNotDraw(false);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale to between minScale and 4 × minScale and rescales the
                // factor to match: with minScale 0.5, current 1.8 and factor 1.2, the target 2.16
                // is cut to 2.0 and the applied factor becomes 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For a 1080 × 1920 view with a 60 px margin (20 dp at density 3), side is 960, so the
        // frame runs from (60, 480) to (1020, 1440).
        float side = Math.min(getWidth(), getHeight()) - 2 * frameMargin;
        float frameLeft = (getWidth() - side) / 2f;
        float frameTop = (getHeight() - side) / 2f;
        frame.set(frameLeft, frameTop, frameLeft + side, frameTop + side);
        // A size change refits and so drops any zoom or pan the user made.
        if (changed || needsFit) {
            fitImage();
        }
    }

    /**
     * Scales the image so that it just covers the frame and centres it on the frame.
     */
    private void fitImage() {
        Drawable d = imageView.getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        needsFit = false;
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame: a 2000 × 1000 image under a 960 px
        // frame gets max(0.48, 0.96) = 0.96, giving 1920 × 960.
        minScale = Math.max(frame.width() / dw, frame.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - dw * minScale / 2f, frame.centerY() - dh * minScale / 2f);
        applyMatrix();
    }

    /**
     * Reading only the x scale is enough because the matrix only ever receives uniform scales and
     * translations.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so it leaves no gap inside the frame, then shows it.
     */
    private void applyMatrix() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0, dy = 0;
            // Since the scale never drops below minScale, the mapped image is at least as wide and
            // tall as the frame, so at most one side per axis can show a gap.
            if (rect.left > frame.left) dx = frame.left - rect.left;
            if (rect.right < frame.right) dx = frame.right - rect.right;
            if (rect.top > frame.top) dy = frame.top - rect.top;
            if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers; it restarts whenever a finger goes down or up.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // During a pinch the scale detector moves the image, so panning pauses, but lastX
                // and lastY still follow the fingers to avoid a jump when it ends.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next touch differ from the stored count, so its first position
                // becomes the new drag start.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * Returns the image part under the frame, at screen resolution.
     */
    public Bitmap clip() {
        // Only imageView is drawn into the full-size bitmap, so neither the shade nor the border
        // ends up in the result.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageView.draw(canvas);
        Bitmap clipped = Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top,
                (int) frame.width(), (int) frame.height());
        // Bitmap.createBitmap can return the source itself when the crop covers all of it, in
        // which case it must not be recycled.
        if (clipped != bitmap) {
            bitmap.recycle();
        }
        return clipped;
    }
}
