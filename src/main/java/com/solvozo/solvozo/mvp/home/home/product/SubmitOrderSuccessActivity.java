/*
 * Shows the result page after an order is submitted. Launchers supply an order id, an order type
 * or both; readExtras prefers saved state and ends the page unless the type is 2 or an id is
 * present. The page has a done button that finishes, a back button to the home screen and a look
 * button to order detail that is hidden for type 2.
 */
package com.solvozo.solvozo.mvp.home.home.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;

import unnamed.BaseActivity;
import unnamed.ToastManager;

public class SubmitOrderSuccessActivity extends BaseActivity {

    private static final String ORDER_ID_KEY = "order_id";
    private static final String ORDER_TYPE_KEY = "order_type";

    private String orderId;
    private int orderType;

    /**
     * Without an order id this launch passes readExtras only when orderType is 2.
     */
    public static void startWithType(Context context, int orderType) {
        Intent intent = new Intent(context, SubmitOrderSuccessActivity.class);
        intent.putExtra(ORDER_TYPE_KEY, orderType);
        context.startActivity(intent);
    }

    /**
     * With no type given, orderType reads back as -1, so the look button stays visible.
     */
    public static void startWithOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, SubmitOrderSuccessActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        context.startActivity(intent);
    }

    public static void start(Context context, String orderId, int orderType) {
        Intent intent = new Intent(context, SubmitOrderSuccessActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(ORDER_TYPE_KEY, orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras(savedInstanceState);
        if (!isFinishing()) {
            setContentView(R.layout.activity_order_submit_success);
            initTitle();
            initViews();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ORDER_ID_KEY, orderId);
        outState.putInt(ORDER_TYPE_KEY, orderType);
    }

    private void readExtras(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID_KEY);
            // -1 marks an absent type, distinct from the special value 2.
            orderType = bundle.getInt(ORDER_TYPE_KEY, -1);
        }
        // Example: startWithType with 3 has no id, so it toasts and finishes; startWithOrderId
        // with any non-empty id passes; startWithType with 2 passes with a null id.
        if (orderType != 2 && !StringUtil.isNotEmpty(orderId)) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            finish();
        }
    }

    private void initTitle() {
        setTitleWithBack("提交结果", false);
        TextView done = (TextView) findViewById(R.id.top_title_right_tv);
        done.setVisibility(View.VISIBLE);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // 查看
        View look = findViewById(R.id.look);
        // Type 2 may come without an order id, so the detail link is hidden rather than opened
        // with null.
        if (orderType == 2)
            look.setVisibility(View.GONE);
        // 返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen without finishing this page.
                HKHomeActivity.start(SubmitOrderSuccessActivity.this);
            }
        });

        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(getContext(), orderId);
                // Finishing after launching detail keeps this result page out of the back stack.
                finish();
            }
        });
    }


}
