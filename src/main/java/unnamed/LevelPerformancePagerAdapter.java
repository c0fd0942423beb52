package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvozo.solvozo.mvp.home.home.performance.levelperformance.LevelPerformanceFragment;

/**
 * Serves two pages. Each page is a LevelPerformanceFragment that receives its own position and the
 * date fixed when the adapter was built.
 */
public class LevelPerformancePagerAdapter extends FragmentPagerAdapter {

    private long date;

    public LevelPerformancePagerAdapter(FragmentManager fragmentManager, long date) {
        super(fragmentManager);
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        LevelPerformanceFragment fragment = LevelPerformanceFragment.newInstance(position, date);
        return fragment;
    }

    @Override
    public int getCount() {
        // A fixed two pages, so getItem only ever sees positions 0 and 1.
        return 2;
    }
}
