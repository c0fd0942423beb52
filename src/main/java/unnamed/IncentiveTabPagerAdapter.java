/*
 * Backs a two-tab fragment pager whose tab labels come from the titles array. Each getItem call
 * returns a new IncentiveSchemeFragment with no position argument, so both tabs begin as the same
 * kind of fragment. createTabView inflates a label for one tab and makes only position 0 white and
 * fake-bold. Positions beyond the array's two entries throw.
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
import com.solvozo.solvozo.fragment.IncentiveSchemeFragment;

public class IncentiveTabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"个人", "团队"};
    private Context mContext;

    public IncentiveTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        IncentiveSchemeFragment fragment = IncentiveSchemeFragment.newInstance();
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text, null);
        TextView tv = (TextView) view.findViewById(R.id.layout_tab_tv);
        tv.setText(titles[position]);
        if (position==0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.getPaint().setFakeBoldText(true);
        }
        return view;
    }
}
