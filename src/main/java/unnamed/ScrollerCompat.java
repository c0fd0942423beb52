/*
 * Version-selected scroller facade: create returns ScrollerLegacy below GINGERBREAD, ScrollerApi9
 * below ICE_CREAM_SANDWICH and ScrollerApi14 otherwise. Callers then use only the abstract
 * methods.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat
{

	public static ScrollerCompat create(final Context context)
	{
		// SDK 10, for example, is at least GINGERBREAD but below ICE_CREAM_SANDWICH, so it gets
		// ScrollerApi9.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? new ScrollerLegacy( context ) : Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new ScrollerApi9( context ) : new ScrollerApi14( context );
	}

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean computeScrollOffset();

	public abstract int getCurrY();

	public abstract int getCurrX();

	public abstract boolean isFinished();

}
