/*
 * Pages five payment-detail fragments in tabs and builds a custom view for each tab, drawing the
 * first tab as selected.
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
import com.solvozo.solvozo.fragment.PaymentDetailFragment;

public class PaymentDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets getCount, so adding a title adds a page; getItem passes the page index
     * on as the fragment's first argument.
     */
    private String tabTitles[] = new String[] {"全部", "批发", "零售", "奖励", "支出"};
    private Context mContext;
    public PaymentDetailPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.mContext=context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment for its index, with 0 as the second argument on every
        // page.
        return PaymentDetailFragment.newInstance(position,0);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }


    /**
     * Inflates the shared tab layout with no parent. Only position 0 starts white and fake-bold;
     * the other tabs keep the layout's own style until other code restyles them.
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
