/*
 * Contract for a paged order list. The view switches between empty and content states and turns
 * pull-to-load on or off, while the presenter loads orders, moves the page, filters by status and
 * provides the list adapter.
 */
package unnamed;

public interface OrderQueryContract {
    public interface View extends BaseView {
        void showEmptyView();
        void showContentView();
        void setPullLoadEnable(boolean enable);
    }

    public interface Presenter {
        void loadOrders();

        void resetPage();

        void nextPage();

        OrderListAdapter getAdapter();

        void setStatus(int status);
    }
}
