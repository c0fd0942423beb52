/*
 * Contract for a paged product list. The view switches between empty and content states and turns
 * pull-to-load on or off, while the presenter loads the list, moves the page and provides the
 * adapter.
 */
package unnamed;

public interface ProductListContract {
    public interface View extends BaseView {

        void showEmptyView();

        void showContentView();

        void setPullLoadEnable(boolean enable);
    }

    public interface Presenter {
        void loadList();

        void resetPage();

        void nextPage();

        ProductListAdapter getAdapter();
    }
}
