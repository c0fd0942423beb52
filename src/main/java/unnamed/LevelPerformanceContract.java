/*
 * Defines a paged level-performance list. The presenter loads pages keyed by a last-row key,
 * tracks the type and pager position and owns the adapter, while the view shows the month totals,
 * the content or an error.
 */
package unnamed;

import com.solvozo.solvozo.adapter.LevelPerformanceListAdapter;
import com.solvozo.solvozo.common.entity.AchievementTeamAndPersonListEntity;

public interface LevelPerformanceContract {

    interface Presenter extends StateHolder {
        void loadData(String lastKey);

        int getPosition();

        String getLastKey();

        int getType();

        void setType(int type);

        boolean hasMoreData();

        LevelPerformanceListAdapter getAdapter();
    }

    interface View extends BaseView {
        void showMonthCount(AchievementTeamAndPersonListEntity entity);

        void showContent();

        void showError();
    }

}
