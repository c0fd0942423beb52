/*
 * Answers load messages on its looper thread by building 25 PaymentList entries in place and
 * passing them to the fragment's onDataLoaded, together with the isUp flag from the message. The
 * fragment is held weakly. The message is dropped if the fragment has been collected or its
 * activity is missing or finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvozo.solvozo.common.entity.PaymentList;
import com.solvozo.solvozo.fragment.PaymentListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaymentListHandler extends Handler{
    public static final int MSG_LOAD_PAYMENT_LIST = 0;

    private WeakReference<PaymentListFragment> fragmentRef;

    public PaymentListHandler(PaymentListFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PaymentListFragment fragment = fragmentRef.get();
        if (fragment == null) return;
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case MSG_LOAD_PAYMENT_LIST:
                boolean isUp = bundle.getBoolean("isUp");
                List<PaymentList> payments = new ArrayList<>();

                // Names get the index appended, every amount is 100000, and the ranking is i + 1,
                // so rankings run from 1 to 25 in list order.
                for (int i = 0; i < 25; i++) {
                    PaymentList p = new PaymentList();
                    p.setName("张三"+i);
                    p.setAmount(100000);
                    p.setRanking(i+1);
                    payments.add(p);
                }
                fragment.onDataLoaded(isUp, payments);
                break;
        }

    }
}
