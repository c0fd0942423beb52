/*
 * Drives the add-or-edit address screen. restoreState reads the mode from the launching Intent
 * and, in edit mode, the contact to edit. addAddress and updateAddress then send the typed name,
 * phone and detail together with the held contact's region fields. Both show a loading indicator,
 * and on success they toast and close the Activity with RESULT_OK. Errors go to the shared toast
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.Contact;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AddressEditPresenterImpl implements AddressEditContract.AddressEditPresenter {

    private AddressEditContract.AddressEditView view;
    private AddressEditApi api;
    /**
     * Mode read from the Intent extra; 11 selects editing, and -1 makes restoreState close the
     * screen.
     */
    private int editType = -1;
    /**
     * Starts as an empty Contact for adding and is replaced by the Intent's parcelable in edit
     * mode; its region fields, and when editing its id, are what the submit calls send.
     */
    private Contact contact;

    public AddressEditPresenterImpl(AddressEditContract.AddressEditView view) {
        this.view = view;
        api = new AddressEditApi();
        contact = new Contact();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // 修改地址或添加地址
        Bundle bundle = ((Activity) view.getContext()).getIntent().getExtras();
        editType = bundle.getInt("address_edit_type");
        // Only type 11 loads a contact; any other type keeps the empty one from the constructor.
        if (editType == 11) {
            contact = bundle.getParcelable("address_contact");
        }

        if (editType == -1) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public int getType() {
        return editType;
    }

    @Override
    public void addAddress(String name, String tel, String address) {
        // Region ids and names come from contact, not from parameters, so they are whatever the
        // held contact carries at call time.
        view.addDisposable(api.submitAddress(name, tel, contact.getAreaId(), contact.getAreaName(), contact.getCityId(),
                contact.getCityName(), contact.getProvinceId(), contact.getProvinceName(), address)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        ToastManager.INSTANCE.showTextToast("新增地址成功!");
                        ((Activity) view).setResult(Activity.RESULT_OK);
                        ((Activity) view).finish();
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    @Override
    public void updateAddress(String name, String tel, String address) {
        // Passing contact.getId() first selects the update overload of submitAddress; the rest
        // mirrors addAddress.
        view.addDisposable(api.submitAddress(contact.getId(), name, tel, contact.getAreaId(), contact.getAreaName(),
                contact.getCityId(), contact.getCityName(), contact.getProvinceId(), contact.getProvinceName(), address)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        ToastManager.INSTANCE.showTextToast("地址修改成功!");
                        ((Activity) view).setResult(Activity.RESULT_OK);
                        ((Activity) view).finish();
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    @Override
    public Contact getContact() {
        // Returns the held instance rather than a copy, so changes made through it alter what the
        // next submit sends.
        return contact;
    }
}
