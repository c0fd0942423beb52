/*
 * Pairs the address list view's empty, content and load-more callbacks with a presenter that
 * pages, loads and deletes addresses.
 */
package unnamed;

public interface AddressListContract {
    interface AddressListView extends BaseView {

        void showEmpty();

        void showContent();

        void setPullLoadEnable(boolean hasNextPage);
    }

    interface AddressListPresenter extends StateHolder{
        AddressListAdapter getAdapter();

        void resetPage();

        void nextPage();

        void loadAddresses();

        void deleteAddress(String id, int position);
    }
}
