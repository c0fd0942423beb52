/*
 * Runnable that sends one message carrying its isUp flag to a CustomersHandler, whose
 * handleMessage then runs on that handler's own thread. The handler is held weakly; if it has been
 * collected, run sends nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.solvozo.solvozo.common.Util.MessageUtils;

import java.lang.ref.WeakReference;

public class CustomersLoader implements Runnable {

    private WeakReference<CustomersHandler> handlerRef;
    private Boolean isUp;

    public CustomersLoader(CustomersHandler handler, boolean isUp) {
        handlerRef = new WeakReference<>(handler);
        this.isUp = isUp;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        CustomersHandler hander = handlerRef.get();
        if (hander == null) return;
        Message msg = MessageUtils.getMessageObj();
        // The flag goes under "isUp", the key the handler reads back.
        bundle.putBoolean("isUp", isUp);
        msg.setData(bundle);
        hander.sendMessage(msg);
    }

}
