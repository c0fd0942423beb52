/*
 * Connection callback for one key, acting only while c.b(owner) is d_2.active: a connect wraps the
 * binder, registers the client in c.e(owner) and reports the connection, and a disconnect
 * unregisters the client and clears the task ids that c.a returns for it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d_2;
import com.igexin.push.core.f;
import com.igexin.push.core.g;
import com.igexin.push.d.c.n;
import com.igexin.push.e.b;
import com.igexin.push.e.c;
import com.igexin.sdk.aidl.a;

import java.util.List;

public class ServiceConnector implements ServiceConnection {

	/**
	 * 外部类
	 */
	final c owner;

	final b client;
	final String key;
	
	public ServiceConnector(c owner, b client, String key) {
		this.owner = owner;
		this.client = client;
		this.key = key;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		if (c.b(owner) == d_2.active) {
			try {
				client.a(a.a(iBinder));
				// The client is registered before onASNLConnected, so it is already in the map
				// during that call.
				c.e(owner).put(key, client);
				int re = client.c().onASNLConnected(client.a(), client.b(), key, 0L);
				// A return of -1, like any exception, undoes the registration.
				if (re == -1) {
					c.e(owner).remove(key);
				} else {
					// 绑定成功，通知扩展网络已经连接。
					if (g.l) {
						client.c().onASNLNetworkConnected();
					}
				}
			} catch (Exception e) {
				c.e(owner).remove(key);
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		if (c.b(owner) == d_2.active) {
			b cli = (b) c.e(owner).get(key);
			if (cli == null) {
				return;
			}
			c.e(owner).remove(key);
			List<String> list = c.a(owner, cli.e());
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					String taskId = list.get(i);
					// For an "S-" id the suffix is parsed as a long, for example "S-42" gives 42,
					// and is rebuilt as "S-42" for the g().a call; every listed id is then removed
					// from c.f(owner).
					if (taskId.startsWith("S-")) {
						n bi = new n();
						bi.a = Long.valueOf(taskId.substring(2));
						f.a().g().a("S-" + String.valueOf(bi.a), bi, true);
					}
					c.f(owner).remove(taskId);
				}
			}
		}
	}

}
