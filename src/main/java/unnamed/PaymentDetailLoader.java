/*
 * Runnable that sends a single message carrying its isUp flag to a weakly held
 * PaymentDetailHandler, whose handleMessage then runs on the handler's own thread. If the handler
 * has been collected, run returns without sending.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.solvozo.solvozo.common.Util.MessageUtils;

import java.lang.ref.WeakReference;

public class PaymentDetailLoader implements Runnable {

    private WeakReference<PaymentDetailHandler> paymentDetailRef;
    private Boolean isUp;

    public PaymentDetailLoader(PaymentDetailHandler handler, boolean isUp) {
        paymentDetailRef = new WeakReference<>(handler);
        this.isUp = isUp;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        PaymentDetailHandler hander = paymentDetailRef.get();
        if (hander == null) return;
        Message msg = MessageUtils.getMessageObj();
        // The flag goes under "isUp", the key the handler reads back.
        bundle.putBoolean("isUp", isUp);
        msg.setData(bundle);
        hander.sendMessage(msg);
    }

}
