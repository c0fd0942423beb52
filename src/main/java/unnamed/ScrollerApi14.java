/*
 * ScrollerApi9 variant whose computeScrollOffset calls the inherited mScroller directly.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class ScrollerApi14 extends ScrollerApi9 {

	public ScrollerApi14(final Context context)
	{
		super( context );
	}

	@Override
	public boolean computeScrollOffset()
	{
		return mScroller.computeScrollOffset();
	}

}
