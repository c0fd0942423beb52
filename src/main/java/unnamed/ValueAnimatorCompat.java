/*
 * Runs a time-based animation by reposting itself on a main-thread Handler every 10 ms. start
 * records the start time, fires an update at fraction 0 and then the start event. Each frame maps
 * elapsed time over the duration to a 0..1 fraction, passes it through the interpolator and
 * notifies update listeners, which read the current int or float value from it. The animation
 * stops itself once the duration has passed, or earlier through end or cancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

class ValueAnimatorCompat extends AnimatorWrapper.BaseAnimator
{
	private static final int FRAME_DELAY = 10;
	private static final int DEFAULT_DURATION = 200;

	private final int[]		intValues = new int[2];
	private final float[]	floatValues = new float[2];

	private long			mDuration = DEFAULT_DURATION;
	private long			mStartTime;
	private boolean			running;
	private Interpolator	mInterpolator;
	private float			animatedFraction;

	/**
	 * Static and shared by all instances, so frame callbacks run on the main thread;
	 * removeCallbacks with an instance's own Runnable removes only that instance's frames.
	 */
	private static final Handler sHandler = new Handler( Looper.getMainLooper() );

	private final Runnable mRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			update();
		}
	};

	private ArrayList<AnimationUpdateListener> updateListeners;

	private ArrayList<AnimationStateListener> mListeners;

	@Override
	public void start()
	{
		// start is ignored while running, so a second call does not reset the clock.
		if ( running == false )
		{
			// The default interpolator is set only when none was given; a later setInterpolator
			// still takes effect at the next frame.
			if ( mInterpolator == null )
			{
				mInterpolator = new AccelerateDecelerateInterpolator();
			}
			running = true;
			animatedFraction = 0;
			startInternal();
		}
	}

	final void startInternal()
	{
		mStartTime = SystemClock.uptimeMillis();
		// Listeners get an update at fraction 0 before onAnimationStart.
		notifyUpdate();
		notifyStart();
		sHandler.postDelayed( mRunnable, FRAME_DELAY );
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	@Override
	public void setInterpolator( Interpolator interpolator )
	{
		mInterpolator = interpolator;
	}

	@Override
	public void addListener( AnimationStateListener listener )
	{
		if ( mListeners == null )
		{
			mListeners = new ArrayList<AnimationStateListener>();
		}
		mListeners.add( listener );

	}

	@Override
	public void addUpdateListener( AnimationUpdateListener updateListener )
	{
		if ( updateListeners == null )
		{
			updateListeners = new ArrayList<AnimationUpdateListener>();
		}
		updateListeners.add( updateListener );

	}

	@Override
	public void setIntValues( int from, int to )
	{
		intValues[0] = from;
		intValues[1] = to;
	}

	@Override
	public int getAnimatedIntValue()
	{
		return InterpolationUtils.evaluateInt( intValues[0], intValues[1], getAnimatedFraction() );
	}

	@Override
	public void setFloatValues( float from, float to )
	{
		floatValues[0] = from;
		floatValues[1] = to;
	}

	@Override
	public float getAnimatedFloatValue()
	{
		return InterpolationUtils.lerp( floatValues[0], floatValues[1], getAnimatedFraction() );
	}

	@Override
	public void setDuration( long duration )
	{
		mDuration = duration;
	}

	@Override
	public void cancel()
	{
		// cancel does not check running, unlike end: on a stopped animator it still fires
		// onAnimationCancel and onAnimationEnd, and the fraction stays where it was.
		running = false;
		sHandler.removeCallbacks( mRunnable );
		notifyCancel();
		notifyEnd();
	}

	@Override
	public float getAnimatedFraction()
	{
		return animatedFraction;
	}

	@Override
	public void end()
	{
		if ( this.running )
		{
			this.running = false;
			sHandler.removeCallbacks( this.mRunnable );
			// The fraction is set straight to 1, without the interpolator.
			animatedFraction = 1f;
			notifyUpdate();
			notifyEnd();
		}
	}

	@Override
	public long getDuration()
	{
		return mDuration;
	}

	final void update()
	{
		if ( running )
		{
			long now = SystemClock.uptimeMillis();
			// Example: a duration of 200 with 50 ms elapsed gives 0.25, which the default
			// accelerate-decelerate interpolator turns into about 0.15. Times past the end clamp
			// to 1.
			float fraction = MathUtils.constrain( ( now - mStartTime ) / (float)mDuration, 0f, 1f );
			animatedFraction = mInterpolator != null ? mInterpolator.getInterpolation( fraction ) : fraction;
			notifyUpdate();
			// The end event follows the last update in the same frame, and no further frame is
			// posted.
			if ( now >= mStartTime + mDuration )
			{
				running = false;
				notifyEnd();
			}
		}
		if ( running )
		{
			sHandler.postDelayed( mRunnable, FRAME_DELAY );
		}
	}

	private void notifyUpdate()
	{
		if ( updateListeners != null )
		{
			// The count is read once, so a listener added during a notification is first called on
			// the next one.
			for ( int i = 0, count = updateListeners.size(); i < count; i++ )
			{
				updateListeners.get( i ).onAnimationUpdate();
			}
		}
	}

	private void notifyStart()
	{
		if ( mListeners != null )
		{
			for ( int i = 0, count = mListeners.size(); i < count; i++ )
			{
				mListeners.get( i ).onAnimationStart();
			}
		}
	}

	private void notifyCancel()
	{
		if ( mListeners != null )
		{
			for ( int i = 0, count = mListeners.size(); i < count; i++ )
			{
				mListeners.get( i ).onAnimationCancel();
			}
		}
	}

	private void notifyEnd()
	{
		if ( mListeners != null )
		{
			for ( int i = 0, count = mListeners.size(); i < count; i++ )
			{
				mListeners.get( i ).onAnimationEnd();
			}
		}
	}
}
