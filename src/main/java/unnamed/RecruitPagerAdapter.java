/*
 * A two-page pager: position 0 builds the recruit agents fragment and position 1 builds the
 * recruit record fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitAgentsFragment;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitRecordFragment;

public class RecruitPagerAdapter extends FragmentPagerAdapter {
    public RecruitPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two
        // positions.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = RecruitAgentsFragment.newInstance();
                break;
            case 1:
                fragment = RecruitRecordFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two cases in getItem.
        return 2;
    }

}
