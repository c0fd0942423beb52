/*
 * Runnable that sends one message carrying its isUp flag to a weakly held PaymentListHandler,
 * whose handleMessage runs on that handler's thread. If the handler has been collected, nothing is
 * sent.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.solvozo.solvozo.common.Util.MessageUtils;

import java.lang.ref.WeakReference;

public class PaymentListLoader implements Runnable {

    private WeakReference<PaymentListHandler> paymentListRef;
    private Boolean isUp;

    public PaymentListLoader(PaymentListHandler handler, boolean isUp) {
        paymentListRef = new WeakReference<>(handler);
        this.isUp = isUp;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        PaymentListHandler hander = paymentListRef.get();
        if (hander == null) return;
        Message msg = MessageUtils.getMessageObj();
        // The flag goes under "isUp", the key the handler reads back.
        bundle.putBoolean("isUp", isUp);
        msg.setData(bundle);
        hander.sendMessage(msg);
    }

}
