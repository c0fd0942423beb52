/*
 * Adapts the platform ScaleGestureDetector to this package's ScaleDetector API. Each pinch step
 * reaches the listener inherited from BaseScaleDetector as a scale factor and a focus point. Every
 * touch event is also passed on to BaseScaleDetector for its own handling.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A View Specific Scale Detector
 * Wraps the framework's ScaleGestureDetector
 *
 */
@TargetApi( Build.VERSION_CODES.FROYO )
public class FroyoScaleDetector extends BaseScaleDetector
{
	protected final ScaleGestureDetector scaleDetector;

	public FroyoScaleDetector( final Context context )
	{
		super( context );
		ScaleGestureDetector.OnScaleGestureListener gestureListener = new ScaleGestureDetector.OnScaleGestureListener()
		{
			@Override
			public boolean onScale( ScaleGestureDetector detector )
			{
				final float scaleFactor = detector.getScaleFactor();
				boolean consume = false;
				// NaN or infinite factors are dropped and reported as not consumed, so the
				// listener only receives finite values.
				if ( Float.isNaN( scaleFactor ) == false && Float.isInfinite( scaleFactor ) == false )
				{
					listener.onScale( scaleFactor, detector.getFocusX(), detector.getFocusY() );
					consume = true;
				}
				return consume;
			}

			@Override
			public boolean onScaleBegin( ScaleGestureDetector detector )
			{
				// Returning true lets the platform detector keep delivering onScale for this
				// gesture.
				return true;
			}

			@Override
			public void onScaleEnd( ScaleGestureDetector detector )
			{
			}

		};
		scaleDetector = new ScaleGestureDetector( context, gestureListener );
	}

	@Override
	public boolean isScaleInProgress()
	{
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent( final MotionEvent event )
	{
		// The platform detector sees the event first; its return value is ignored, and the result
		// comes from the base class.
		scaleDetector.onTouchEvent( event );
		return super.onTouchEvent( event );
	}

}
