/*
 * Callback that logs the boolean result it receives with the manager's tag, then stops the service
 * passed at construction, whatever the result.
 */
package unnamed;

import android.app.Service;

import com.igexin.sdk.GTServiceManager;

public class LoadSoErrorHandler implements com.igexin.push.util.d {
	final GTServiceManager manager;
	final Service service;
	public LoadSoErrorHandler(GTServiceManager manager, Service service) {
		this.manager = manager;
		this.service = service;
	}
	@Override
	public void a(boolean success) {
		com.igexin.b.a.c.a.b(GTServiceManager.TAG + "|load so error, report bi result = " + success + " ###########");
		service.stopSelf();
	}
}
