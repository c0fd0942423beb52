/*
 * Builds the order submission screen for purchase and delivery orders, which callers open through
 * one of three start helpers that pass the order type and optional product, level, deposit and
 * picture extras. An OrderSubmitPresenter is created first in onCreate, restores saved state, is
 * bound into the data-binding layout and then loads data. It calls back showSubmitOrder,
 * showRetailProduct, showProductList and setProductIndex. Results from child screens are
 * dispatched by request code in onActivityResult: picture selection, contact selection, real-name
 * verification, and code 4, which closes this screen with RESULT_OK. selectedIndex tracks the
 * current product and seeds the single-choice product dialog.
 */
package com.solvozo.solvozo.mvp.home.home.product.submitorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesContactUtil;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.OrderPurchaseEntity;
import com.solvozo.solvozo.common.entity.RetailSaleProduct;
import com.solvozo.solvozo.common.entity.SubmitOrderShowEntity;
import com.solvozo.solvozo.common.entity.TradeExpressInfoEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.OrderSubmitContract;
import unnamed.OrderSubmitPresenter;
import unnamed.SubmitOrderBinding;
import unnamed.WXPayActivity;

public class SubmitOrderActivity extends WXPayActivity implements OrderSubmitContract.View {

    /**
     * 发货订单
     */
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_SECOND = 1;
    /**
     * 进货订单
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * Keys for the intent extras written by the start helpers.
     */
    public static final String EXTRA_ORDER_TYPE = "order_type";
    public static final String EXTRA_PRODUCT_NAME = "product_name";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_TO_LEVEL_ID = "to_level_id";
    public static final String EXTRA_NEED_DEPOSIT = "need_deposit";
    public static final String EXTRA_UPLOAD_PIC = "upload_pic";
    public static final String EXTRA_SAVE_SELECT_DATA = "save_select_data";
    private OrderSubmitContract.Presenter presenter;
    private SubmitOrderBinding binding;

    /**
     * Index of the current product, set by showProductList and setProductIndex and used as the
     * checked item of the product dialog.
     */
    private int selectedIndex = 0;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Opens as TYPE_NORMAL; the context must be an Activity, since it is cast for
     * startActivityForResult and any other context throws ClassCastException.
     */
    public static void startForResult(Context context, String productName, String productId, int requestCode) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, TYPE_NORMAL);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startWithDetails(Context context, int type, String productName, String productId, String toLevelId, boolean needDeposit, String picPath, int requestCode) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, type);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_TO_LEVEL_ID, toLevelId);
        intent.putExtra(EXTRA_NEED_DEPOSIT, needDeposit);
        intent.putExtra(EXTRA_UPLOAD_PIC, picPath);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderSubmitPresenter(this);
        // State is restored before the layout is bound, so initTitle and initContent read the
        // restored type, draft and contact; savedInstanceState is null on a first launch.
        presenter.restoreState(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order);
        // The cast is needed because the binding variable is typed to the concrete presenter
        // class.
        binding.setPresenter((OrderSubmitPresenter) presenter);
        initTitle();
        initContent();
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 returns a single picture path, which is shown only when it is not empty.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("selectPic");
                if (StringUtil.isNotEmpty(path)) {
                    showPicture(path);
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                String[] pathArray = data.getStringArrayExtra("selectPic");

                // Code 1 returns an array. An empty or missing array clears the picture: the image
                // is hidden, the upload area is shown and the purchase order's path is emptied. A
                // non-empty array changes nothing here.
                if (pathArray == null || pathArray.length == 0) {
                    presenter.setPicPath(null);
                    binding.certificateImage.setVisibility(View.GONE);
                    binding.uploadLayout.setVisibility(View.VISIBLE);
                    binding.certificateImage.setImageResource(R.color.common_yellow);
                    if (presenter.getPurchaseOrder() != null) {
                        presenter.getPurchaseOrder().setPicPath("");
                    }
                }
            }
        } else if (requestCode == 100) {
            // A contact was picked
            if (resultCode == RESULT_OK) {
                // Code 100: the picked contact is shown, the verified flag follows the presenter's
                // stored contact, and the contact is saved to shared preferences. Express info and
                // the current selection are then cleared.
                Contact contact = data.getParcelableExtra("contact");
                if (contact != null) {
                    presenter.showContact(contact);
                    binding.setIsVerified(presenter.getContact() != null);
                    binding.setContact(contact);
                    SharedPreferencesContactUtil.getInstance(this).saveContact(contact);
                    presenter.showExpressInfo((TradeExpressInfoEntity) null);
                    presenter.clearSelection();
                }
            }
        } else if (requestCode == 101) {
            // Real-name verification finished
            if (resultCode == RESULT_OK) {
                // Code 101: the banner is hidden and authStatus is set to 1; since
                // showRetailProduct shows the banner only for 0, it stays hidden on a later bind.
                binding.realNameLayout.getRoot().setVisibility(View.GONE);
                presenter.getRetailProduct().setAuthStatus(1);
            }
        } else if (requestCode == 4) {
            // Code 4 passes success up to the caller and closes this screen.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    private void initTitle() {
        // Only TYPE_THIRD gets the delivery title; TYPE_NORMAL and TYPE_SECOND both get the
        // purchase title.
        setTopTitle(presenter.getType() == TYPE_THIRD ? "发货订单" : "进货订单");
    }

    private void initContent() {
        // A picture kept in a restored draft is shown again after recreation.
        if (presenter.getPurchaseOrderDraft() != null && StringUtil.isNotEmpty(presenter.getPurchaseOrderDraft().getPicPath())) {
            showPicture(presenter.getPurchaseOrderDraft().getPicPath());
        }
        // isVerified is true exactly when the presenter holds a contact.
        binding.setIsVerified(presenter.getContact() != null);
        binding.setContact(presenter.getContact());
    }

    private void showPicture(String filePath) {
        binding.certificateImage.setVisibility(View.VISIBLE);
        binding.uploadLayout.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file://" + filePath, binding.certificateImage, presenter.getImageOptions());
        presenter.setPicPath(filePath);
        // The purchase order is created on demand so the picture path always has an object to be
        // stored on.
        if (presenter.getPurchaseOrder() == null) {
            presenter.showPurchaseOrder(new OrderPurchaseEntity());
        }
        presenter.getPurchaseOrder().setPicPath(filePath);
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
    public ViewGroup getContainer() {
        return binding.container;
    }

    @Override
    public void showSubmitOrder(SubmitOrderShowEntity entity) {
        // The product image is loaded from the entity's picture path appended to a fixed image
        // host.
        ImageLoader.getInstance().displayImage("http://img.cdn.example/" + entity.getPicUrl(), binding.productImage, presenter.getImageOptions());
        binding.setOrderEntity(entity);
        // The next section is hidden for TYPE_THIRD orders and shown for every other type.
        binding.nextLayout.setVisibility(entity.getType() == TYPE_THIRD ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRetailProduct(RetailSaleProduct retailSaleProduct) {
        // authStatus 0 shows the real-name banner with the agent level name; its button opens
        // verification with code 101, handled in onActivityResult.
        if (retailSaleProduct.getAuthStatus() == 0) {
            binding.realNameLayout.getRoot().setVisibility(View.VISIBLE);
            binding.realNameLayout.tvRealName.setText(getString(R.string.layout_real_name_text, retailSaleProduct.getAgentLevelName()));
            binding.realNameLayout.btnRealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealNameActivity.startForResult(SubmitOrderActivity.this, 101);
                }
            });
        } else {
            binding.realNameLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductList(HomeProductListRsp rsp, int index) {
        selectedIndex = index;
        // The picker opens only with two or more products. With one product the icon is hidden and
        // the listener removed.
        if (rsp.getContent().size() > 1) {
            // Names are copied in list order, so a dialog index equals the content index later
            // passed to selectProduct.
            final String[] choices = new String[rsp.getContent().size()];
            for (int i = 0; i < rsp.getContent().size(); i++) {
                choices[i] = ((HomeProductListEntity) rsp.getContent().get(i)).getName();
            }
            binding.productSelectIcon.setVisibility(View.VISIBLE);
            binding.productSelectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSingleChoiceDialog(choices);
                }
            });
        } else {
            // With one product or none, the click listener is removed so the dialog can't open.
            binding.productSelectIcon.setVisibility(View.GONE);
            binding.productSelectLayout.setOnClickListener(null);
        }
    }

    @Override
    public void setProductIndex(int index) {
        selectedIndex = index;
    }

    private void showSingleChoiceDialog(final String[] choices) {
        AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(choices, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the current item only closes the dialog. Another index goes to the
                // presenter, and selectedIndex is left for setProductIndex or showProductList to
                // update.
                if (which == selectedIndex) {
                    dialog.dismiss();
                } else {
                    presenter.selectProduct(which);
                    dialog.dismiss();
                }
            }
        }).create();
        dialog.show();
    }
}
