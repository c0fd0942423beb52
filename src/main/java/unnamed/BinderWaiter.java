/*
 * Service connection that passes the binder from the connect callback to one waiting caller
 * through a one-slot blocking queue.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderWaiter implements ServiceConnection {

    private final LinkedBlockingQueue<IBinder> binderQueue;

    boolean bound = false;

    private BinderWaiter() {
        // With capacity 1, a second onServiceConnected blocks in put until the first binder has
        // been taken.
        binderQueue = new LinkedBlockingQueue<>(1);
    }

    public BinderWaiter(AdvertisingIdFetcher fetcher) {
        this();
    }

    public IBinder takeBinder() throws InterruptedException {
        // Only one take is allowed per instance; a second call throws even while the first is
        // still waiting.
        if (bound)
            throw new IllegalStateException();

        bound = true;
        // Blocks until onServiceConnected puts a binder into the queue.
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (Exception localException) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
