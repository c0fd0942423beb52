/*
 * Runs scrolling and flinging on API 9 and later by handing every call to one framework
 * OverScroller made from the context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * The scroller from API 9 on: the framework's OverScroller.
 */
@TargetApi(9)
public class ScrollerApi9 extends ScrollerCompat {

	protected final OverScroller mScroller;

	public ScrollerApi9(final Context context)
	{
		mScroller = new OverScroller( context );
	}

	@Override
	public boolean computeScrollOffset()
	{
		// Advances the current position; call it each frame before getCurrX and getCurrY. It
		// returns false once the scroll has ended.
		return mScroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
	{
		// overX and overY are passed on, so the fling may run past its bounds by up to those
		// distances.
		mScroller.fling( startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY );
	}

	@Override
	public void forceFinished(boolean finished)
	{
		mScroller.forceFinished( finished );
	}

	@Override
	public boolean isFinished()
	{
		return mScroller.isFinished();
	}

	@Override
	public int getCurrX()
	{
		return mScroller.getCurrX();
	}

	@Override
	public int getCurrY()
	{
		return mScroller.getCurrY();
	}

}
