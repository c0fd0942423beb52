package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The detector before API 5: one finger, no pinch. Each move is reported as a drag from the last
 * position and as the scroll offset between the two.
 */
public class LegacyScaleDetector implements ScaleDetector
{

	protected ScaleGestureListener listener;

	protected float lastX;
	protected float lastY;

	public LegacyScaleDetector( final Context context )
	{
	}

	@Override
	public void setListener( final ScaleGestureListener listener )
	{
		this.listener = listener;
	}

	@Override
	public boolean isScaleInProgress()
	{
		return false;
	}

	protected float getX( final MotionEvent event )
	{
		return event.getX();
	}

	protected float getY( final MotionEvent event )
	{
		return event.getY();
	}

	@Override
	public boolean onTouchEvent( final MotionEvent event )
	{
		switch ( event.getAction() & MotionEvent.ACTION_MASK )
		{
			case MotionEvent.ACTION_DOWN:
				lastX = getX( event );
				lastY = getY( event );
				break;
			case MotionEvent.ACTION_MOVE:
				final float x = getX( event );
				final float y = getY( event );
				// No drag while two fingers pinch.
				if ( listener != null && isScaleInProgress() == false )
				{
					listener.onDrag( lastX, lastY, x, y );
					listener.onScroll( x - lastX, y - lastY );
				}
				lastX = x;
				lastY = y;
				break;
		}
		return true;
	}

}
