package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * The scroller before API 9: the framework's Scroller, which cannot fling past the bounds, so
 * the overscroll distances are not used.
 */
public class ScrollerLegacy extends ScrollerCompat {

	private final Scroller mScroller;

	public ScrollerLegacy(final Context context)
	{
		mScroller = new Scroller( context );
	}

	@Override
	public boolean computeScrollOffset()
	{
		return mScroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
	{
		mScroller.fling( startX, startY, velocityX, velocityY, minX, maxX, minY, maxY );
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
