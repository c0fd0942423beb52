/*
 * Edits an existing delivery contact or creates a new one. The static starters put the mode and,
 * for edits, the Contact into the launching intent; the presenter built in onCreate restores both
 * and owns that Contact. Tapping the area line opens SelectAreaActivity, and its result writes the
 * province, city and area names and ids into the presenter's Contact and shows them joined
 * together. The title bar's right text checks the form, then passes name, mobile and detailed
 * address to the presenter's add or update call, while the region travels in the Contact. The
 * presenter brackets its work with showLoading2 and hideLoading.
 */
package com.solvozo.solvozo.mvp.home.user.address.addressedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.mvp.home.user.address.selectarea.SelectAreaActivity;

import unnamed.ActivityAddressEditBinding;
import unnamed.AddressEditContract;
import unnamed.AddressEditPresenterImpl;
import unnamed.BaseActivity;
import unnamed.ToastManager;

public class AddressEditActivity extends BaseActivity implements AddressEditContract.AddressEditView {


    /**
     * Mode values are stored under EXTRA_EDIT_TYPE and read back through presenter.getType. Any
     * value other than TYPE_ADD gets the edit title and the update call.
     */
    public static final int TYPE_ADD = 10;
    public static final int TYPE_EDIT = 11;
    public static final String EXTRA_CONTACT = "address_contact";
    public static final String EXTRA_EDIT_TYPE = "address_edit_type";
    private AddressEditContract.AddressEditPresenter presenter;
    private ActivityAddressEditBinding binding;
    private final int REQUEST_CODE_SELECT_AREA = 0;


    /**
     * The context must be an Activity, because it is cast in order to start for a result that
     * comes back under requestCode.
     */
    public static void startAdd(Context context, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(EXTRA_EDIT_TYPE, TYPE_ADD);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Works like startAdd but also passes the Contact so initData can prefill the form. Contact
     * must be storable as an intent extra.
     */
    public static void startEdit(Context context, Contact contact, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(EXTRA_EDIT_TYPE, TYPE_EDIT);
        intent.putExtra(EXTRA_CONTACT, contact);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    presenter.getContact().setProvinceName(data.getStringExtra("province") + "");
                    presenter.getContact().setCityName(data.getStringExtra("city") + "");
                    presenter.getContact().setAreaName(data.getStringExtra("area") + "");

                    presenter.getContact().setProvinceId(data.getStringExtra("provinceId") + "");
                    presenter.getContact().setCityId(data.getStringExtra("cityId") + "");
                    presenter.getContact().setAreaId(data.getStringExtra("areaId") + "");

                    String area = presenter.getContact().getProvinceName() + presenter.getContact().getCityName() + presenter.getContact().getAreaName();
                    binding.cityText.setText(area);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddressEditPresenterImpl(this);
        presenter.restoreState(savedInstanceState);
        // If the activity is already finishing after the presenter restores state, the layout is
        // never set and binding stays null.
        if (isFinishing()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_edit);
        initTitle();
        initData();
    }


    private void initTitle() {
        binding.topTitleBar.rightText.setVisibility(View.VISIBLE);
        if (presenter.getType() == TYPE_ADD) {
            setTopTitle("新增地址");
            binding.topTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in the order name, mobile, region, detail. The first failure
                    // shows a toast and returns, so each tap gives at most one message. What
                    // counts as a valid mobile number is decided by StringUtil.isMobileNO.
                    String name = binding.nameEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        ToastManager.INSTANCE.showTextToast("请填写您的姓名");
                        return;
                    }
                    String mobile = binding.mobileEdit.getText().toString().trim();
                    if (!StringUtil.isMobileNO(mobile)) {
                        ToastManager.INSTANCE.showTextToast("手机号应该是11位数字");
                        return;
                    }
                    // The region is checked through the displayed text, not through the Contact
                    // fields.
                    if (StringUtil.isEmpty(binding.cityText.getText().toString().trim())) {
                        ToastManager.INSTANCE.showTextToast("请填写所在地区");
                        return;
                    }
                    String address = binding.addressEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(address)) {
                        ToastManager.INSTANCE.showTextToast("请填写详细地址");
                        return;
                    }
                    // Only these three strings are passed; the region reaches the presenter
                    // through its Contact.
                    presenter.addAddress(name, mobile, address);
                }
            });
        } else {
            setTopTitle("编辑地址");
            binding.topTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit mode runs the same checks in the same order with different messages,
                    // and ends in updateAddress instead of addAddress.
                    String name = binding.nameEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        ToastManager.INSTANCE.showTextToast("名字不能为空");
                        return;
                    }
                    String mobile = binding.mobileEdit.getText().toString().trim();
                    if (!StringUtil.isMobileNO(mobile)) {
                        ToastManager.INSTANCE.showTextToast("手机号码错误");
                        return;
                    }
                    if (StringUtil.isEmpty(binding.cityText.getText().toString().trim())) {
                        ToastManager.INSTANCE.showTextToast("省、市、区不能为空");
                        return;
                    }
                    String address = binding.addressEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(address)) {
                        ToastManager.INSTANCE.showTextToast("详细地址不能为空");
                        return;
                    }
                    presenter.updateAddress(name, mobile, address);

                }
            });
        }
    }

    private void initData() {
        if (presenter.getType() == TYPE_EDIT) {
            binding.addressEdit.setText(presenter.getContact().getAddress());
            // emptyIfNull keeps a missing part out of the text, and the parts are joined the same
            // way as in onActivityResult.
            binding.cityText.setText(StringUtil.emptyIfNull(presenter.getContact().getProvinceName())
                    + StringUtil.emptyIfNull(presenter.getContact().getCityName()) + StringUtil.emptyIfNull(presenter.getContact().getAreaName()));
            binding.nameEdit.setText(presenter.getContact().getName());
            binding.mobileEdit.setText(presenter.getContact().getPhone());
        }
        // The listener is set in both modes, so the region can always be picked again. The request
        // code 0 matches the case in onActivityResult.
        binding.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAreaActivity.startForResult(AddressEditActivity.this, 0);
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
}
