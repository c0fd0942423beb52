/*
 * Builds four order-list fragments up front, with arguments 1 to 4 in the same order as the four
 * titles, and getItem hands back the stored instance. getCount reads titles.length while getItem
 * reads the fragment list, so both must hold the same number of entries or a position fails.
 * createTabView labels a tab with no highlighting for any position.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.mvp.home.home.order.myorders.MyOrdersFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"全部", "进行中", "交易成功", "交易失败"};
    private List<MyOrdersFragment> fragments = new ArrayList<>();
    private Context mContext;

    public MyOrdersPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        // Page n gets argument n + 1, for example page 0 gets 1 and page 3 gets 4.
        fragments.add(MyOrdersFragment.newInstance(1));
        fragments.add(MyOrdersFragment.newInstance(2));
        fragments.add(MyOrdersFragment.newInstance(3));
        fragments.add(MyOrdersFragment.newInstance(4));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text, null);
        TextView tv = (TextView) view.findViewById(R.id.layout_tab_tv);
        tv.setText(titles[position]);
        return view;
    }
}
