/*
 * Chooses a set of performance pages from pageType and builds each page from the user id and,
 * where a page needs it, the date range given at construction. getCount and getItem must agree on
 * these sets. Type 2 has rebate, team and personal pages; type 1 has dividend and personal pages;
 * any other type has only the personal page. Because this is a state pager adapter, pages that go
 * off screen can be destroyed and rebuilt later through getItem.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.DividendFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.PersonalPerformanceFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.RebateFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.TeamPerformanceFragment;

public class PerformancePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Selects the page set; 1 and 2 are the only values that give more than one page.
     */
    private int pageType;
    /**
     * Passed to every page fragment; startDate and endDate go only to the team and dividend pages.
     */
    private long userId;
    private String startDate;
    private String endDate;

    public PerformancePagerAdapter(FragmentManager fragmentManager, int pageType, long userId, String startDate, String endDate) {
        super(fragmentManager);
        this.pageType = pageType;
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, pageType 2 with position 1 gives the team page with startDate and endDate,
        // and pageType 1 with position 1 gives the personal page.
        switch (pageType) {
            case 2:
                switch (position) {
                    case 0:
                        return RebateFragment.newInstance(userId);
                    case 1:
                        return TeamPerformanceFragment.newInstance(userId, startDate, endDate);
                    case 2:
                        return PersonalPerformanceFragment.newInstance(userId);
                }
            case 1:
                switch (position) {
                    case 0:
                        return DividendFragment.newInstance(userId, startDate, endDate);
                    case 1:
                        return PersonalPerformanceFragment.newInstance(userId);
                }
            default:
                return PersonalPerformanceFragment.newInstance(userId);
        }
    }

    /**
     * Must match the cases in getItem: 3 pages for type 2, 2 for type 1, and 1 otherwise.
     */
    @Override
    public int getCount() {
        switch (pageType) {
            case 2:
                return 3;
            case 1:
                return 2;
        }
        return 1;
    }
}
