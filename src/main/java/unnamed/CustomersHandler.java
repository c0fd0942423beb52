/*
 * Answers load messages on its looper thread by building 25 Customer objects in place and passing
 * them to the fragment's updateCustomers, together with the isUp flag read from the message. The
 * fragment is held weakly. A message is dropped once the fragment has been collected or its
 * activity is gone or finishing, so a late message never reaches a dead screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvozo.solvozo.common.entity.Customer;
import com.solvozo.solvozo.fragment.CustomersManagerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomersHandler extends Handler{
    public static final int MSG_LOAD_CUSTOMERS = 0;

    private WeakReference<CustomersManagerFragment> fragmentRef;

    public CustomersHandler(CustomersManagerFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CustomersManagerFragment fragment = fragmentRef.get();
        if (fragment == null) return;
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case MSG_LOAD_CUSTOMERS:
                boolean isUp = bundle.getBoolean("isUp");
                List<Customer> customers = new ArrayList<>();
                // Each customer gets the same address, mobile and time, a name with the index
                // appended, and count i + 1, so counts run from 1 to 25; every entry starts
                // collapsed.
                for (int i = 0; i < 25; i++) {
                    Customer c = new Customer();
                    c.setAddress("示例省示例市示例区示例路1号");
                    c.setName("张三"+i);
                    c.setMobile("13800000000");
                    c.setTime("2016/11/23   12:00:00");
                    c.setCount(i+1);
                    customers.add(c);
                    c.setExpanded(false);
                }
                fragment.updateCustomers(isUp, customers);
                break;
        }

    }
}
