/*
 * Chooses a ScaleDetector by platform version and then attaches the listener. Below ECLAIR it
 * picks the legacy detector, below FROYO the base detector, and otherwise the one backed by
 * ScaleGestureDetector.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ScaleDetectorFactory
{

	public static ScaleDetector create(final Context context, final ScaleGestureListener listener)
	{
		final ScaleDetector scaleDetector;
		// For example, SDK 7 is at least ECLAIR but below FROYO, so it gets BaseScaleDetector.
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR )
		{
			scaleDetector = new LegacyScaleDetector( context );
		}
		else if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO )
		{
			scaleDetector = new BaseScaleDetector( context );
		}
		else
		{
			scaleDetector = new FroyoScaleDetector( context );
		}
		scaleDetector.setListener( listener );
		return scaleDetector;
	}

}
