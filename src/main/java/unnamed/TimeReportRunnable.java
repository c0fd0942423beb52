/*
 * Runnable that passes its context and the current time in milliseconds, as a decimal string, to
 * com.igexin.push.util.e.a.
 */
package unnamed;

import android.content.Context;

public final class TimeReportRunnable implements Runnable {

	final Context context;

	public TimeReportRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		com.igexin.push.util.e.a(context, String.valueOf(System.currentTimeMillis()));
	}

}
