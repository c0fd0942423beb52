/*
 * Defines a material-management view, which shows the loaded products and controls the refresh,
 * load-more and loading states, and a presenter that pages by page number rather than by cursor,
 * selects a product and exposes its adapter.
 */
package unnamed;

import com.solvozo.solvozo.adapter.MaterialManagementAdapter;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;

public interface MaterialManagementContract {

    interface View extends BaseView {

        void setLoadingLayoutVisible(boolean visible);

        void onMaterialsLoaded(HomeProductListRsp material);

        void setSelectedIndex(int selectedIndex);

        void enableRefreshAndLoadMore();

        void showLoadingDialog();

        void stopRefreshing();
    }

    interface Presenter extends StateHolder {

        void setRefreshEnabled(boolean refreshEnabled);

        void updateState(boolean hasData, boolean showRefreshBtn);

        void setPage(int currentPage);

        void selectProduct(int selectedPos);

        int getPage();

        boolean isHasMoreData();

        MaterialManagementAdapter getAdapter();

        void loadFirstPage();
    }
}
