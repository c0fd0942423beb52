/*
 * Defines the client-management screen's view, which shows a product list and the selected product
 * and exposes a loading layout, and its presenter, which loads products, pages clients for the
 * selected product and holds the sort and viewing settings.
 */
package unnamed;

import com.solvozo.solvozo.adapter.ClientManageAdapter;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;

/**
 * 客户管理契约类
 */
public interface ClientManageContract {

    interface View extends BaseView {
        void onProductSelected(int i, HomeProductListEntity product);

        void onProductListLoaded(HomeProductListRsp homeProductListRsp, int selectedIndex);

        void hideLoading2();

        void showLoading3();

        void dismissLoading2();

        LoadingProgressLayout getLoadingLayout();
    }

    interface Presenter extends StateHolder {

        /**
         * 加载产品列表
         */
        void loadProducts();

        void loadFirstPage();

        /**
         * 加载客户管理列表
         */
        void loadData(boolean loading);

        /**
         * 选择产品
         */
        void selectProduct(int selectedIndex);

        boolean isHasMoreData();

        ClientManageAdapter getAdapter();

        /**
         * 设置用户排序的查看类型
         */
        void setOrderType(int orderType);

        /**
         * 设置用户类型 0 代表按照成交量排序 1 代表按照时间排序
         */
        void setType(int order_num);

        /**
         * Zeroes the paging cursor so that the next load fetches the first page and replaces the
         * list.
         */
        void resetCursor();
    }
}
