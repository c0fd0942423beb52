package unnamed;

import android.view.View;

/**
 * Contract for a paged, searchable agent list with pull-to-refresh and load-more.
 */
public interface AgentListContract {

    interface AgentListView extends BaseView {

        View getListView();

        void onRefreshComplete();

        void onLoadMoreComplete();

        /**
         * Turns the load-more action on or off.
         */
        void setPullLoadEnable(boolean b);

    }

    interface AgentListPresenter extends StateHolder {

        void search(String key);

        void refreshAgents();

        AgentLevelAdapter getAdapter();

        void loadAgents();

        /**
         * Page index of the data currently held by the presenter.
         */
        int getCurrentPage();

        void loadMore();

    }

}
