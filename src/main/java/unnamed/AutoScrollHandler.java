/*
 * Handler that runs a repeating tick: each MSG_TICK message notifies the listener and then reposts
 * itself delayMillis later, so a single send keeps the loop going.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class AutoScrollHandler extends Handler {

    public static final int MSG_TICK = 87108;

    public long delayMillis;
    public OnTickListener listener;

    public boolean enabled = true;

    public AutoScrollHandler( OnTickListener listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MSG_TICK == msg.what) {
            if (listener != null) {
                listener.onTick();
            }
            // Reposts even when listener is null; other message codes are ignored.
            sendEmptyMessageDelayed(MSG_TICK, delayMillis);
        }
    }

    public interface OnTickListener {
        void onTick();
    }
}
