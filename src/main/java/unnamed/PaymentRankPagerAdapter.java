/*
 * Pages three payment-ranking fragments in tabs and supplies a custom view for each tab, drawing
 * the first tab as selected.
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
import com.solvozo.solvozo.fragment.PaymentListFragment;

public class PaymentRankPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds one title per page; getCount uses the array length, and the page index becomes the
     * fragment's first argument.
     */
    private String tabTitles[] = new String[] { "日榜","周榜","月榜" };
    private Context mContext;
    public PaymentRankPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.mContext=context;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new list fragment for this index, passing 0 as the second argument on every
        // page.
        return PaymentListFragment.newInstance(position,0);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }


    /**
     * Inflated with no parent. Only the first tab starts white and fake-bold, so selection styling
     * after a tab change has to be applied by the caller.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text, null);
        TextView tv = (TextView) v.findViewById(R.id.layout_tab_tv);
        tv.setText(tabTitles[position]);
        if(position==0){
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.getPaint().setFakeBoldText(true);
        }
        return v;
    }
}
