package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * The detector from API 5 on: drags follow one finger of several, and when that finger lifts
 * the drag goes on with another one.
 */
@TargetApi( 5 )
public class BaseScaleDetector extends LegacyScaleDetector
{

	private int activePointerId = -1;

	public BaseScaleDetector( final Context context )
	{
		super( context );
	}

	@Override
	protected float getX( final MotionEvent event )
	{
		final int index = event.findPointerIndex( activePointerId );
		return event.getX( index < 0 ? 0 : index );
	}

	@Override
	protected float getY( final MotionEvent event )
	{
		final int index = event.findPointerIndex( activePointerId );
		return event.getY( index < 0 ? 0 : index );
	}

	@Override
	public boolean onTouchEvent( final MotionEvent event )
	{
		switch ( event.getAction() & MotionEvent.ACTION_MASK )
		{
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId( 0 );
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				final int index = event.getActionIndex();
				if ( event.getPointerId( index ) == activePointerId )
				{
					// Go on from the other finger's position, so the drag does not jump.
					final int newIndex = index == 0 ? 1 : 0;
					activePointerId = event.getPointerId( newIndex );
					lastX = event.getX( newIndex );
					lastY = event.getY( newIndex );
				}
				break;
		}
		return super.onTouchEvent( event );
	}

}
