/*
 * Declares both sides of the home product list screen. The view can show a product list response
 * with its filter type, update one item at a position, show current stock details and turn
 * load-more on or off. The presenter covers loading, filtering, refreshing, tab choice and the
 * empty and loading states.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.StockCurrentDetail;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;

import java.util.List;

public interface HomeProductListContract {

    interface HomeProductListView extends BaseView {
        void showProductList(HomeProductListRsp rsp, int filterType);

        void updateItem(int pos, HomeProductListEntity entity);

        void showCurrentDetails(List<StockCurrentDetail> detail);

        void setPullLoadEnable(boolean isLoadMore);
    }

    interface HomeProductListPresenter extends StateHolder {
        void loadData();

        StockFlowAdapter getFilter();

        void onFilterChanged();

        void setRefreshing(boolean isRefreshing);

        void selectTab(int position);

        void showEmpty();

        void hideLoading();
    }

}
