/*
 * Shows one order's details and lets the user confirm it, give feedback or finish real-name
 * verification, with an OrderDetailPresenter that restores and saves its state and loads the
 * order. Once loaded, showOrderDetail fills the binding and derives which actions are visible from
 * the order's status, sources, auth status and the agent id. Confirming goes through a dialog,
 * which routes an unverified user to RealNameActivity instead. Child screens report back through
 * onActivityResult: a successful feedback broadcasts "submit_order_success" so MyOrdersFragment
 * reloads, and a successful real-name check updates the loaded order in place.
 */
package com.solvozo.solvozo.mvp.home.home.order.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.PreviewPictureActivity;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.OrderDetail;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;

import unnamed.AppDialogs;
import unnamed.ActivityOrderDetailBinding;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.OrderDetailContract;
import unnamed.OrderDetailPresenter;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_TYPE = "order_type";
    public static final int REQUEST_CODE_BASE = 10;
    public static final int REQUEST_CODE_FEEDBACK = 11;
    public static final int REQUEST_CODE_REAL_NAME = 12;
    public static final int REQUEST_CODE_CLOSE = 13;

    public static final int ORDER_TYPE_UPGRADE = 1;
    public static final int ORDER_TYPE_PURCHASE = 2;
    public static final int ORDER_TYPE_DELIVERY = 3;

    private OrderDetailContract.Presenter presenter;
    private ActivityOrderDetailBinding binding;

    /**
     * Only the order id is put in the intent; EXTRA_ORDER_TYPE is not set here.
     */
    public static void start(Context context, String order_id){
        Intent  intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,order_id);
        context.startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == REQUEST_CODE_FEEDBACK){
                if (resultCode == RESULT_OK){
                    // MyOrdersFragment listens for this action, so the order lists reload before
                    // this screen closes.
                    LocalBroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast(new Intent("submit_order_success"));
                    finish();
                }
        }else if (requestCode == REQUEST_CODE_REAL_NAME){
            if (resultCode == RESULT_OK){
                // The order is marked verified locally (auth status 1), so the next pass tap shows
                // the confirm dialog instead of the real-name dialog, without reloading the order.
                binding.realNameLayout.getRoot().setVisibility(View.GONE);
                presenter.getOrderDetail().setAuthStatus(1);
            }
        }else if (requestCode == REQUEST_CODE_CLOSE){
                if (resultCode == RESULT_OK){
                    finish();
                }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderDetailPresenter(this);
        presenter.restoreState(savedInstanceState);
        // If the activity is already finishing once the presenter has restored its state, it
        // returns before inflating the layout, so no binding exists and no load starts.
        if (isFinishing()){
            return;
        }
        binding = DataBindingUtil.setContentView(this,R.layout.activity_order_detail);
        // The layout's view model is the concrete presenter, so this cast fails if another
        // Contract.Presenter is used.
        binding.setViewModel((OrderDetailPresenter) presenter);
        setTopTitle("订单详情");
        setupListeners();
        presenter.loadOrderDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter store what restoreState reads back on recreation.
        presenter.onSaveInstanceState(outState);
    }

    private void setupListeners() {
        binding.customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialogs.showCallServiceDialog(OrderDetailActivity.this);
            }
        });
        binding.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An auth status of 0 sends the user to real-name verification first; any other
                // value goes straight to the confirm dialog.
                if (presenter.getOrderDetail().getAuthStatus()==0){
                    ConfirmDialog dialog = new ConfirmDialog(getContext(),getContext().getString(R.string.layout_real_name_dialog_text),getContext().getString(R.string.cancel)
                            ,getContext().getString(R.string.layout_real_name_dialog_go),true);
                    dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RealNameActivity.startForResult(getContext(),REQUEST_CODE_REAL_NAME);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else {
                    // Orders with sources equal to 1 get a different confirmation message from all
                    // others.
                    ConfirmDialog dialog = new ConfirmDialog(OrderDetailActivity.this,presenter.getOrderDetail().getSources()==1?getString(R.string.pass_and_delivery_bisheng):getString(R.string.pass_and_delivery),getString(R.string.cancel),
                            getString(R.string.affirm),false);
                    dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button calls onSubmitSuccess; cancelling just
                            // closes the dialog.
                            presenter.onSubmitSuccess();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        binding.expressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that a successful feedback, handled in onActivityResult,
                // broadcasts and closes this screen.
                FeedBackActivity.startWithOrder(OrderDetailActivity.this,presenter.getOrderId(),REQUEST_CODE_FEEDBACK);
            }
        });
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }


    @Override
    public void showOrderDetail(final OrderDetail orderDetail , int agentId) {
        binding.setOrderDetail(orderDetail);
        binding.setType(agentId);
        // Confirming needs status 0 or 1 and either agent id 2 or sources 1; for example status 1
        // with agent 2 allows it, status 0 with agent 3 and sources 0 does not, and status 0 with
        // sources 1 allows it for any agent.
        binding.setCanConfirm((orderDetail.getStatus()==0||orderDetail.getStatus()==1)&&(agentId==2||orderDetail.getSources()==1));
        if (orderDetail.getSources()==1){
            // The valid-day count is wrapped in a coloured font tag and rendered through
            // Html.fromHtml so that only the number and its unit stand out.
            binding.sourceLabel.setText(Html.fromHtml(getString(R.string.order_valid_text,"<font color=\"#ba9a6c\">"+orderDetail.getValidDay()+"天</font>")));
        }
        // Refund applies only to agent id 3 on an order with status 0.
        binding.setCanRefund(agentId==3&&orderDetail.getStatus()==0);
        // Orders count as paid unless the agent id is 3 with sources other than 1.
        binding.setPaid(agentId!=3||orderDetail.getSources()==1);
        binding.orderTime.setText(TimeUtil.getTime(orderDetail.getCreateTime()));
        binding.selfPickupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voucher path from the order is appended to a fixed image base before the
                // preview opens.
                PreviewPictureActivity.start(OrderDetailActivity.this,"http://img.cdn.example/"+orderDetail.getVoucherUrl());
            }
        });
        // The deposit row appears only for agent id 1 when an upgrade voucher path exists;
        // otherwise it stays hidden although its listener is still set.
        binding.depositLayout.setVisibility(agentId == 1&&orderDetail.getUpgradeVoucherUrl()!=null?View.VISIBLE:View.GONE);
        binding.depositLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewPictureActivity.start(OrderDetailActivity.this,"http://img.cdn.example/"+orderDetail.getUpgradeVoucherUrl());
            }
        });
        // The real-name banner shows only for an unverified order that can also be confirmed, read
        // back from the canConfirm value set above.
        if (orderDetail.getAuthStatus()==0&&binding.getCanConfirm()) {
            binding.realNameLayout.getRoot().setVisibility(View.VISIBLE);
            binding.realNameLayout.tvRealName.setText(getString(R.string.layout_real_name_text, orderDetail.getAgentLevelName()));
        binding.realNameLayout.btnRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameActivity.startForResult(OrderDetailActivity.this,REQUEST_CODE_REAL_NAME);
            }
        });}
    }

    @Override
    public ViewGroup getProductContainer() {
        // Gives the presenter the view group that receives the order's product views.
        return binding.container;
    }
}
