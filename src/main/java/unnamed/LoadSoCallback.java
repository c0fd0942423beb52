/*
 * Records the outcome of a load in SecurityUtils' static fields and logs it.
 */
package unnamed;

import com.igexin.a.f;
import com.igexin.push.extension.mod.SecurityUtils;

public final class LoadSoCallback implements f {

	@Override
	public void a() {
		com.igexin.b.a.c.a.b(SecurityUtils.a_3 + "|load so by new success ^_^");
		SecurityUtils.b = true;
		SecurityUtils.c_3 = "";
	}

	@Override
	public void a(Throwable th) {
		com.igexin.b.a.c.a.b(SecurityUtils.a_3 + "|load so by new error = " + th.getMessage());
		SecurityUtils.b = false;
		// Errors accumulate: each failure appends toString and message, and only a later success
		// clears the text.
		SecurityUtils.c_3 += (th.toString() + " + " + th.getMessage());
	}
}
