/*
 * Touch-driven pinch detector that reports to a ScaleGestureListener.
 */
package unnamed;

import android.view.MotionEvent;

public interface ScaleDetector
{

	boolean isScaleInProgress();

	void setListener( ScaleGestureListener listener );

	boolean onTouchEvent( MotionEvent event );

}
