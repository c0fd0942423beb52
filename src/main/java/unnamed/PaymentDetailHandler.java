/*
 * Answers load messages on its looper thread by building 25 Payment objects in place and handing
 * them to the fragment's onDataLoaded, together with the isUp flag from the message. The fragment
 * is held weakly. The message is dropped if the fragment has been collected or its activity is
 * missing or finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvozo.solvozo.common.entity.Payment;
import com.solvozo.solvozo.fragment.PaymentDetailFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetailHandler extends Handler{
    public static final int MSG_LOAD_PAYMENTS = 0;

    private WeakReference<PaymentDetailFragment> fragmentRef;

    public PaymentDetailHandler(PaymentDetailFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PaymentDetailFragment fragment = fragmentRef.get();
        if (fragment == null) return;
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case MSG_LOAD_PAYMENTS:
                boolean isUp = bundle.getBoolean("isUp");
                List<Payment> payments = new ArrayList<>();

                for (int i = 0; i < 25; i++) {
                    Payment p = new Payment();
                    p.setCount(30);
                    p.setName("云南白药眼罩");
                    // The type cycles through 0, 1, 2 by index (i % 3), the payment value equals
                    // the index from 0 to 24, and every entry has count 30 and the same name and
                    // time.
                    p.setType(i%3);
                    p.setTime("2016/11/14  12:00:30");
                    p.setPayment(i);
                    payments.add(p);
                }
                fragment.onDataLoaded(isUp, payments);
                break;
        }

    }
}
