package unnamed;

import android.view.View;

/**
 * Contract for a paged, searchable agent list with pull-to-refresh and load-more.
 */
public interface AgentListContract {

    interface AgentListView extends BaseView {

        View getSearchButton();

        void showEmptyView();

        void hideEmptyView();

        /**
         * Turns the load-more action on or off.
         */
        void setPullLoadEnable(boolean b);

    }

    interface AgentListPresenter extends StateHolder {

        void search(String key);

        void clearAgents();

        AgentLevelAdapter getAdapter();

        void loadAgents();

        /**
         * The query type the screen was opened with, from its query_type extra.
         */
        int getQueryType();

        void nextPage();

    }

}
