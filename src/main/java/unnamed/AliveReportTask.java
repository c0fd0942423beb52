/*
 * Task whose a() hook passes the stored context and the current time in milliseconds, as a decimal
 * string, to e.a.
 */
package unnamed;

import android.content.Context;

import com.igexin.push.f.a_2;
import com.igexin.push.util.e;

public final class AliveReportTask extends a_2 {

	final Context context;

	public AliveReportTask(Context context) {
		this.context = context;
	}

	@Override
	protected void a() {
		e.a(context, String.valueOf(System.currentTimeMillis()));
	}
}
