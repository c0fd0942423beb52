/*
 * Pages through addresses for a list screen and deletes them one at a time. The view calls
 * resetPage or nextPage to set pageNum, then loadAddresses fetches 20 per page into mData, the
 * list given to the adapter. Page 1 replaces the list and later pages append to it. restoreState
 * reads the address type that getAdapter passes into the adapter, so it must run before
 * getAdapter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.httprsp.ContactGetContactsRsp;
import com.solvozo.solvozo.mvp.home.user.address.addressmanager.AddressManagerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddressListPresenterImpl implements AddressListContract.AddressListPresenter {
    private AddressListContract.AddressListView view;
    private AddressListApi api;

    private AddressListAdapter adapter;
    /**
     * Taken from the Intent extra address_type; -1 makes restoreState close the screen.
     */
    private int addressType = -1;

    private List<Contact> mData = new ArrayList<>();
    /**
     * 1-based page to fetch next; it changes only through resetPage, nextPage and the error
     * rollback in loadAddresses.
     */
    private int pageNum;

    public AddressListPresenterImpl(AddressListContract.AddressListView view) {
        this.view = view;
        api = new AddressListApi();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // 获取地址管理类型
        Bundle bundle = ((Activity) view.getContext()).getIntent().getExtras();
        addressType = bundle.getInt("address_type");

        if (addressType == -1) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public AddressListAdapter getAdapter() {
        // Created once, on the first call; loadAddresses and deleteAddress call
        // notifyDataSetChanged on it, so this must have run before their responses arrive.
        if (adapter == null) {
            adapter = new AddressListAdapter(view.getContext(), mData, addressType, this);
        }
        return adapter;
    }

    @Override
    public void resetPage() {
        this.pageNum = 1;
    }

    @Override
    public void nextPage() {
        this.pageNum = pageNum + 1;
    }

    @Override
    public void loadAddresses() {
        view.addDisposable(api.fetchAddresses(pageNum, 20)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<ContactGetContactsRsp>() {
                    @Override
                    public void accept(ContactGetContactsRsp contactGetContactsRsp) throws Exception {
                        List<Contact> content = contactGetContactsRsp.getContent();
                        if (content != null && content.size() > 0) {
                            view.showContent();
                            // Page 1 is a refresh, so old rows are dropped before the new ones are
                            // added.
                            if (pageNum == 1) {
                                mData.clear();
                            }
                            mData.addAll(content);
                            // A full page hints that more may follow: 20 rows enables
                            // pull-to-load, 7 rows disables it.
                            view.setPullLoadEnable(content.size() == 20);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 means there are no addresses at all; an empty later
                            // page only ends paging.
                            if (pageNum == 1) {
                                if (mData.size() != 0) {
                                    mData.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                view.showEmpty();
                            } else {
                                view.setPullLoadEnable(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMsg());
                        }
                        // Rolls pageNum back by one so a following nextPage asks for the failed
                        // page again; for example, if page 3 fails, pageNum returns to 2 and
                        // nextPage makes it 3 again.
                        pageNum--;
                    }
                }));
    }

    @Override
    public void deleteAddress(String id, final int position) {
        view.addDisposable(api.deleteAddressRequest(id).compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                ((AddressManagerActivity) view).showLoading();
            }

            @Override
            public void onTerminate() {
                view.hideLoading();
            }
        }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        // position must still index the same row in mData when the delete
                        // succeeds; the row is removed only after the server responds.
                        mData.remove(position);
                        adapter.notifyDataSetChanged();
                        if (mData.size() == 0) {
                            view.showEmpty();
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }
}
