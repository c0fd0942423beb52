/*
 * Pairs an income-detail list view with a presenter that pages details by cursor, exposes its
 * adapter, and reports the next cursor and whether more details remain.
 */
package unnamed;

import com.solvozo.solvozo.adapter.IncomeDetailAdapter;

public interface IncomeDetailContract {

    interface View extends BaseView {
        void hideLoading2();
    }

    interface Presenter extends StateHolder {

        /**
         * 加载收益明细列表
         *
         * @param cursorId 游标ID
         */
        void loadDetails(long cursorId);

        boolean isHasMoreData();

        IncomeDetailAdapter getAdapter();

        long getCursorId();
    }
}
